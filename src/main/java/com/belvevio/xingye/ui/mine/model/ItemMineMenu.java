/*
 * Holds one menu entry's name, image address, local image resource, keyword, web address and badge
 * text; only the badge text can change after creation, through setMessage.
 */
package com.belvevio.xingye.ui.mine.model;

/**
 * "我的"菜单项，按 keyWord（见 MineMenuType）跳转，picRes 大于 0 时用本地图片，message 为角标
 */
public class ItemMineMenu {
    private String name;
    private String pic;
    /**
     * Stays 0 when unset, which does not pass the greater-than-zero test.
     */
    private int picRes;
    private String keyWord;
    private String webUrl;
    private String message;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getPicRes() {
        return picRes;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
