// Stand-in for LFilePicker (not served by any registry): the result extra that carries the picked file paths.
package com.leon.lfilepickerlibrary.utils;

public class Constant {
    public static final String RESULT_INFO = "paths";
}
