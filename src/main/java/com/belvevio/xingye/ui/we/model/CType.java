/*
 * String codes compared with an item's ctype to pick its list row.
 */
package com.belvevio.xingye.ui.we.model;

public class CType {
    /**
     * 圈子类型
     */
    public static final String WEB = "0";

    public static final String CIRCLE = "1";

    public static final String VOTE = "2";
}
