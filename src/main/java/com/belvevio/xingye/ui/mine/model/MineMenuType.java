/*
 * Keyword strings that name the entries of the mine menu. MineAdapterItem and MineTopAdapterItem
 * switch on an item's keyword against these constants to pick the screen to open. Keywords with no
 * case there, such as CLASS_SCHEDULE and INFO, reach the default branch, which opens the item's
 * web URL when it has one.
 */
package com.belvevio.xingye.ui.mine.model;

public class MineMenuType {
    public static final String WALLET = "wodexuebi";// 我的学币

    public static final String ORDER = "wodedingdan";// 我的订单

    public static final String CIRCLE = "dongtai";

    public static final String CLASS_SCHEDULE = "wodekebiao";// 我的课表

    public static final String MESSAGE = "xiaoxi";// 消息

    public static final String FRIEND = "tongzuo"; // 同座

    public static final String COLLECTION = "shouchang"; // 收藏

    public static final String NOTE = "biji"; // 笔记

    public static final String FOLLOW = "guanzhu"; // 关注

    public static final String LIVE = "zibo";// 直播

    public static final String SETTING = "shezi";// 设置

    public static final String MISSION = "xuexirenwu";// 学习任务

    public static final String SHARE = "gongxiang";//共享中心

    public static final String MEDAL = "xunzhang";//勋章

    public static final String BOOK = "tushu";//我的图书

    public static final String JIFEN = "jifen";//我的积分

    public static final String FEED_BACK = "feedback";//意见反馈

    public static final String MINE_CLASS = "wodebanji";

    public static final String TEAM = "wodexuetuan";

    public static final String INFO = "xueyuanxuzi";
}
