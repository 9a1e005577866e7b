/*
 * Holds one picture string and lets it travel through Android Parcels; the parcel carries just
 * that single string, written and read back in the same slot, and CREATOR rebuilds instances on
 * the receiving side.
 */
package com.belvevio.xingye.ui.live.model;

import android.os.Parcel;
import android.os.Parcelable;

public class BriefPicsBean implements Parcelable {
    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public BriefPicsBean() {
    }

    /**
     * Reads the one string that writeToParcel wrote, so adding a field means changing both methods
     * in the same order.
     */
    protected BriefPicsBean(Parcel in) {
        this.pic = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pic);
    }

    public static final Creator<BriefPicsBean> CREATOR = new Creator<BriefPicsBean>() {
        @Override
        public BriefPicsBean createFromParcel(Parcel source) {
            return new BriefPicsBean(source);
        }

        @Override
        public BriefPicsBean[] newArray(int size) {
            return new BriefPicsBean[size];
        }
    };
}
