/*
 * One row in a vote editor: either an option with text and an optional picture, or the add row
 * marked by isAdd. All fields are settable, so a row can be edited or turned from the add row into
 * an option in place.
 */
package com.belvevio.xingye.ui.we.ui.circleBase.model;

/**
 * 发布投票时的选项，isAdd 为"添加选项"一行，其 content 为已有的选项数
 */
public class ItemVote {
    private boolean isAdd;
    private String content;
    private String pic;

    public ItemVote(boolean isAdd, String content) {
        this.isAdd = isAdd;
        this.content = content;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean add) {
        this.isAdd = add;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
