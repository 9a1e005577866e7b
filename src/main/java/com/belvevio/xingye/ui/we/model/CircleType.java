/*
 * Codes for CIRCLE versus CLASS, sent or compared when loading and publishing.
 */
package com.belvevio.xingye.ui.we.model;

public class CircleType {
    public static final String CIRCLE = "0";

    public static final String CLASS = "1";
}
