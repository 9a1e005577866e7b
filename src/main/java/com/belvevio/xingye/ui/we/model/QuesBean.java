/*
 * One vote option as parsed data; counts and the vote rate stay strings for display. check and pic
 * are the only settable fields, so a list can mark the locally picked option or swap its image
 * without reloading.
 */
package com.belvevio.xingye.ui.we.model;

/**
 * 投票选项，voteLI 为得票率，check 时显示
 */
public class QuesBean {
    private String qusId;
    private String question;
    private String voteCount;
    private String voteLI;
    private String pic;
    private boolean check;

    public String getQusId() {
        return qusId;
    }

    public String getQuestion() {
        return question;
    }

    public String getVoteCount() {
        return voteCount;
    }

    public String getVoteLI() {
        return voteLI;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
