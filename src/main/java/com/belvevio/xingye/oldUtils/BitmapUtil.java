/*
 * Turns an image file into an in-memory JPEG stream for upload. The image is scaled through
 * BitmapHelper.decodeScaled so its longest side is at most 800, then compressed at quality 80; the
 * file itself is left unchanged.
 */
package com.belvevio.xingye.oldUtils;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * 上传图片压缩
 */
public class BitmapUtil {

    /**
     * 缩小到最长边不超过 800 并压成 jpeg，返回可直接上传的流
     */
    public static InputStream compressUploadImage(String path) {
        Bitmap bitmap = BitmapHelper.decodeScaled(path, 800);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // Recycled right after compress, since the byte buffer already holds the image.
        bitmap.recycle();
        return new ByteArrayInputStream(out.toByteArray());
    }
}
