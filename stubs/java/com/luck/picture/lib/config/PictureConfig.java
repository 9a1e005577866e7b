// Stand-in for PictureSelector 2.x (not served at a fitting version): its request code and option values.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
    public static final int SYSTEM_COMPRESS_MODE = 1;
    public static final int LUBAN_COMPRESS_MODE = 2;
    /** Result extra with the picked file paths, read when the result has no content uris. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
