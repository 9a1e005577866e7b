/*
 * Carries the details of one live video (text fields, a nested VcloudBean of stream addresses, two
 * int flags and a list of BriefPicsBean pictures) and makes the whole tree parcelable so it can be
 * passed between Android components. writeToParcel and the Parcel constructor walk the fields in
 * one fixed order: twelve strings, the nested bean, two ints, one more string, then the picture
 * list. The nested bean and each list element write their own contents through their own
 * writeToParcel and CREATOR, so the three classes must stay in step.
 */
package com.belvevio.xingye.ui.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LiveInfo implements Parcelable {
    private String status;
    private String videoId;
    private String pushUserId;
    private String videoTitle;
    private String videoDesc;
    /**
     * Counts are kept as strings rather than ints, so they are parceled with writeString and any
     * numeric parsing is left to callers.
     */
    private String limitNum;
    private String videoLogo;
    private String author;
    private String autorDes;
    private String authorLogo;
    private String startTime;
    private String viedoLength;
    /**
     * Nested parcelable holding this video's pull, push, name and cid strings; it is parceled as
     * one object, not field by field.
     */
    private VcloudBean vcloud;
    /**
     * Plain int flags; when nothing sets them they stay 0, and that 0 is what an unparceled copy
     * receives too.
     */
    private int isJoin;
    private int canPush;
    private String enrollCount;
    /**
     * May stay null on an object built with the no-argument constructor; only the Parcel
     * constructor always assigns a list.
     */
    private List<BriefPicsBean> briefPics;

    public String getViedoLength() {
        return viedoLength;
    }

    public void setViedoLength(String viedoLength) {
        this.viedoLength = viedoLength;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getPushUserId() {
        return pushUserId;
    }

    public void setPushUserId(String pushUserId) {
        this.pushUserId = pushUserId;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getVideoDesc() {
        return videoDesc;
    }

    public void setVideoDesc(String videoDesc) {
        this.videoDesc = videoDesc;
    }

    public String getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(String limitNum) {
        this.limitNum = limitNum;
    }

    public String getVideoLogo() {
        return videoLogo;
    }

    public void setVideoLogo(String videoLogo) {
        this.videoLogo = videoLogo;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAutorDes() {
        return autorDes;
    }

    public void setAutorDes(String autorDes) {
        this.autorDes = autorDes;
    }

    public String getAuthorLogo() {
        return authorLogo;
    }

    public void setAuthorLogo(String authorLogo) {
        this.authorLogo = authorLogo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public VcloudBean getVcloud() {
        return vcloud;
    }

    public void setVcloud(VcloudBean vcloud) {
        this.vcloud = vcloud;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getCanPush() {
        return canPush;
    }

    public void setCanPush(int canPush) {
        this.canPush = canPush;
    }

    public String getEnrollCount() {
        return enrollCount;
    }

    public void setEnrollCount(String enrollCount) {
        this.enrollCount = enrollCount;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object.
     */
    public List<BriefPicsBean> getBriefPics() {
        return briefPics;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setBriefPics(List<BriefPicsBean> briefPics) {
        this.briefPics = briefPics;
    }

    public LiveInfo() {
    }

    /**
     * Stream endpoints of a live video: three pull URLs, a push URL, a name and a cid, all plain
     * strings parceled in declaration order.
     */
    public static class VcloudBean implements Parcelable {
        private String httpPullUrl;
        private String hlsPullUrl;
        private String rtmpPullUrl;
        private String name;
        private String pushUrl;
        private String cid;

        public String getHttpPullUrl() {
            return httpPullUrl;
        }

        public void setHttpPullUrl(String httpPullUrl) {
            this.httpPullUrl = httpPullUrl;
        }

        public String getHlsPullUrl() {
            return hlsPullUrl;
        }

        public void setHlsPullUrl(String hlsPullUrl) {
            this.hlsPullUrl = hlsPullUrl;
        }

        public String getRtmpPullUrl() {
            return rtmpPullUrl;
        }

        public void setRtmpPullUrl(String rtmpPullUrl) {
            this.rtmpPullUrl = rtmpPullUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public void setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
        }

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public VcloudBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the wire format; the Parcel constructor below must read the six strings in
         * exactly this sequence or the values land in the wrong fields.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.httpPullUrl);
            dest.writeString(this.hlsPullUrl);
            dest.writeString(this.rtmpPullUrl);
            dest.writeString(this.name);
            dest.writeString(this.pushUrl);
            dest.writeString(this.cid);
        }

        protected VcloudBean(Parcel in) {
            this.httpPullUrl = in.readString();
            this.hlsPullUrl = in.readString();
            this.rtmpPullUrl = in.readString();
            this.name = in.readString();
            this.pushUrl = in.readString();
            this.cid = in.readString();
        }

        /**
         * Found by reflection when LiveInfo calls readParcelable, so it must stay public, static
         * and named CREATOR.
         */
        public static final Creator<VcloudBean> CREATOR = new Creator<VcloudBean>() {
            @Override
            public VcloudBean createFromParcel(Parcel source) {
                return new VcloudBean(source);
            }

            @Override
            public VcloudBean[] newArray(int size) {
                return new VcloudBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializes in the fixed order that the Parcel constructor reads back; flags are passed on so
     * the nested bean is written with the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.status);
        dest.writeString(this.videoId);
        dest.writeString(this.pushUserId);
        dest.writeString(this.videoTitle);
        dest.writeString(this.videoDesc);
        dest.writeString(this.limitNum);
        dest.writeString(this.videoLogo);
        dest.writeString(this.author);
        dest.writeString(this.autorDes);
        dest.writeString(this.authorLogo);
        dest.writeString(this.startTime);
        dest.writeString(this.viedoLength);
        // writeParcelable records the class name before the fields, which is why the reader needs
        // a class loader able to find VcloudBean.
        dest.writeParcelable(this.vcloud, flags);
        dest.writeInt(this.isJoin);
        dest.writeInt(this.canPush);
        dest.writeString(this.enrollCount);
        // writeList tags each element with its type, so every BriefPicsBean is written through its
        // own writeToParcel.
        dest.writeList(this.briefPics);
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; a swapped pair of strings
     * would not fail, it would silently put values in the wrong fields.
     */
    protected LiveInfo(Parcel in) {
        this.status = in.readString();
        this.videoId = in.readString();
        this.pushUserId = in.readString();
        this.videoTitle = in.readString();
        this.videoDesc = in.readString();
        this.limitNum = in.readString();
        this.videoLogo = in.readString();
        this.author = in.readString();
        this.autorDes = in.readString();
        this.authorLogo = in.readString();
        this.startTime = in.readString();
        this.viedoLength = in.readString();
        this.vcloud = in.readParcelable(VcloudBean.class.getClassLoader());
        this.isJoin = in.readInt();
        this.canPush = in.readInt();
        this.enrollCount = in.readString();
        // readList fills a list the caller supplies instead of returning one, so an empty
        // ArrayList is created first; after unparceling, briefPics is therefore an ArrayList
        // whatever List type the sender held.
        this.briefPics = new ArrayList<BriefPicsBean>();
        in.readList(this.briefPics, BriefPicsBean.class.getClassLoader());
    }

    /**
     * Looked up by reflection when a LiveInfo is read from a Parcel or Intent extra, so the field
     * must keep this name and stay public static.
     */
    public static final Creator<LiveInfo> CREATOR = new Creator<LiveInfo>() {
        @Override
        public LiveInfo createFromParcel(Parcel source) {
            return new LiveInfo(source);
        }

        @Override
        public LiveInfo[] newArray(int size) {
            return new LiveInfo[size];
        }
    };
}
