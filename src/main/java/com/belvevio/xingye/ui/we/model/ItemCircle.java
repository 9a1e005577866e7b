/*
 * Holds one circle post as parsed data. The post kind in ctype decides which of pics, files, link
 * or the vote fields (qusList, endTime, endTimeInt, qusId) matter. Only the collection flag, the
 * vote option list and the chosen option id have setters. Those three can therefore be changed in
 * place after loading, for example after the user collects a post or casts a vote.
 */
package com.belvevio.xingye.ui.we.model;

import java.util.List;

/**
 * 圈子帖子，ctype：1 普通，2 投票，其他为链接
 */
public class ItemCircle {
    private String msgId;
    private String ctype;
    private String userId;
    private String userName;
    private String userPhoto;
    private String isCertified;//"0" 不显示大V
    private String postTime_str;
    private String title;
    private String content;
    private List<LabelNameBean> labelName;
    private String viewCount;
    private String commentCount;
    /**
     * An integer flag, unlike the string flags around it; setIsCollection lets a screen flip it
     * without reloading the post.
     */
    private int isCollection;
    private int isTop;
    private List<String> pics;
    private List<String> files;
    private String link;
    /**
     * Vote options, used by vote posts; the field stays null when the data has no such array.
     */
    private List<QuesBean> qusList;
    private String endTime;
    private String endTimeInt;//小于 0 时投票未截止
    /**
     * This is an int while QuesBean.qusId is a String, so matching the voted option against the
     * list needs a conversion on one side.
     */
    private int qusId;//已投的选项，0 为未投

    public String getMsgId() {
        return msgId;
    }

    public String getCtype() {
        return ctype;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public String getIsCertified() {
        return isCertified;
    }

    public String getPostTime_str() {
        return postTime_str;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<LabelNameBean> getLabelName() {
        return labelName;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public int getIsCollection() {
        return isCollection;
    }

    public void setIsCollection(int isCollection) {
        this.isCollection = isCollection;
    }

    public int getIsTop() {
        return isTop;
    }

    public List<String> getPics() {
        return pics;
    }

    public List<String> getFiles() {
        return files;
    }

    public String getLink() {
        return link;
    }

    public List<QuesBean> getQusList() {
        return qusList;
    }

    public void setQusList(List<QuesBean> qusList) {
        this.qusList = qusList;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndTimeInt() {
        return endTimeInt;
    }

    public int getQusId() {
        return qusId;
    }

    public void setQusId(int qusId) {
        this.qusId = qusId;
    }

    /**
     * Label entry in which only codeName is read, so each element of labelName is just a display
     * name.
     */
    public static class LabelNameBean {
        private String codeName;

        public String getCodeName() {
            return codeName;
        }
    }
}
