/*
 * String status codes that LiveAdapterItem matches in its switch to pick a label.
 */
package com.belvevio.xingye.ui.live.model;

public class LiveStatus {
    public static final String LIVE   = "1";
    public static final String APPOINT   = "2";
    public static final String END   = "3";
    public static final String LIVING   = "4";
}
