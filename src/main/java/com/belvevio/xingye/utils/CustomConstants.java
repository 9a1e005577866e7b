/*
 * Shared constants: result codes, some as ints and some as strings, user-facing message texts, an
 * upload limit and a notification tag. Several string codes share a value: "02" is both FAIL_CODE
 * and LOGIN_DISABLE_CODE, and "03" is both NO_POWER_CODE and LOGIN_V_CODE. A received code
 * therefore only has a meaning in the context of the request that returned it.
 */
package com.belvevio.xingye.utils;

/*
 * Describe:静态常量类
 */
public class CustomConstants {

    //无效值
    public static final int INVALID_CODE = -1;
    //登陆成功
    public static final String LOGIN_SUCCESS_CODE = "01";

    /**
     * String codes must be compared with equals, not ==.
     */
    public static final String REQUEST_SUCCESS_CODE = "200";

    // 数据操作成功标记
    public static final int SUCCESS_CODE = 0;
    // 数据操作失败标记
    public static final String FAIL_CODE = "02";
    //token过期
    public static final String TOKEN_CODE = "401";

    /**
     * 登录后后台返回值
     */
    public static final String LOGIN_DISABLE_CODE = "02";//"被禁用"
    /**
     * Same value as LOGIN_V_CODE on the next line.
     */
    public static final String NO_POWER_CODE = "03";//"不符合登录条件"
    public static final String LOGIN_V_CODE = "03";//验证失败
    public static final String LOGIN_PASSWORD_FILL_CODE = "04";//密码未填写
    public static final String LOGIN_EXISTENT_NOT_CODE = "05";//该手机号不存在

    /**
     * Message texts for display, used as they stand.
     */
    public static final String INSTALL_FAIL = "很抱歉,您下载的安装包有异常,请您重新更新或联系客服!";
    public static final String DOWNLOAD_FAIL = "更新中断,请检查网络环境!";
    public static final String DIALOD_HINT = "3s后自动关闭";
    public static final String ERROR_HINT_1 = "网络异常,请求网络失败";
    public static final String ERROR_HINT_2 = "请求失败";
    public static final String ERROR_HINT_3 = "当前暂无可有网络,请您稍后再试";
    public static final String ERROR_HINT_4 = "请求失败,请您稍后再试";
    public static final String EMPTY_HINT_5 = "后台无返回,请稍后再试";
    public static final String NO_LOGIN_HINT = "您还没有登录";
    public static final int START_IMAGE_MAXCOUNT = 3;// 图像上传最大允许的数量

    public static final String ERROR_TIME_OUT = "请求超时.....";
    public static final String ERROR_CONNECT = "没有可用网络,请检查网络连接";
    public static final String NO_NETWORK = "暂无可用网络连接";
    // 通知标签
    public static final String NOTIFI_TAG = "notifi_tag";
}
