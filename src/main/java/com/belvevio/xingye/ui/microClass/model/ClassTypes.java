/*
 * String codes for four class kinds: video, audio, book and web.
 */
package com.belvevio.xingye.ui.microClass.model;

public class ClassTypes {
    public final static String VIDEO = "0";
    public final static String AUDIO = "1";
    public final static String BOOK = "2";
    public final static String WEB = "3";
}
