// Stand-in for PictureSelector 2.x (not served at a fitting version): a picked picture file.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Pictures are handed back as picked; no compressed copy is made.
     */
    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return path;
    }
}
