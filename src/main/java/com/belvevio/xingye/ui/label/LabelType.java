/*
 * String constants passed as the type to LabelModel.getLabel and LabelPopWindow, choosing which
 * label category is fetched.
 */
package com.belvevio.xingye.ui.label;

/**
 * 用来标识标签的类型类别，请求接口的ctype的值
 */
public class LabelType {
    public static final String SHARE = "100";
    public static final String ASK = "101";
    public static final String CIRCLE = "102";
    public static final String DEPARTMENT = "103";
}
