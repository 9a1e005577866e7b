/*
 * Holds the app's fixed settings: Api carries the service host plus a key and a secret, and Paths
 * builds a chain of image cache folders, each made by appending one segment to the folder before
 * it, starting at external storage.
 */
package com.belvevio.xingye.api;

import android.os.Environment;

/**
 * 常量类
 */
public class ApiConstants {

    /**
     * API 接口地址
     */
    public final static class Api {

        private static final String DEBUG_HOST = "http://api.example/v1_1/";

        /**
         * Not final, so it can be reassigned at run time; it starts as the debug host.
         */
        public static String HOST = DEBUG_HOST;

        public static final String KEY = "YOUR_API_KEY";

        public static final String SECRET = "SECRET";
    }


    /**
     * 应用缓存目录
     */
    public final static class Paths {

        public final static String BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();

        /** 图片缓存路径 */
        public final static String IMAGE_LOADER_CACHE_PATH = Paths.BASE_PATH + "/com.belvevio.xingye/image";

        /** 图片上传缓存路径 */
        public final static String IMAGE_UPLOAD_TEMP_PATH = Paths.IMAGE_LOADER_CACHE_PATH + "/upload";

        /** 图片拍照缓存路径 */
        public final static String IMAGE_PHOTO_CACHE_PATH = Paths.IMAGE_LOADER_CACHE_PATH + "/photo";

    }
}
