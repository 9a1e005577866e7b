/*
 * Downscales images read from files and crops bitmaps to circles. decodeScaled reads only the
 * image bounds first, picks a power-of-two sample size, then decodes. compressBitmap uses it to
 * shrink a file in place as JPEG at quality 80, and BitmapUtil uses it for uploads.
 */
package com.belvevio.xingye.oldUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理
 */
public class BitmapHelper {
    private static final int MAX_SIDE = 800;

    /**
     * 按最长边不超过 MAX_SIDE 缩小图片，压缩后写回原文件
     */
    public static void compressBitmap(String path) throws IOException {
        Bitmap bitmap = decodeScaled(path, MAX_SIDE);
        // The file is opened for writing only after decoding finishes, because opening it
        // truncates the source image.
        FileOutputStream out = new FileOutputStream(path);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            out.close();
            // finally closes the stream and recycles the bitmap even if compress throws.
            bitmap.recycle();
        }
    }

    /**
     * 按 2 的幂缩小到最长边不超过 maxSide 读入
     */
    static Bitmap decodeScaled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Example: a 3000×2000 image with maxSide 800 → 3000, then 1500, then 750 ≤ 800, so sample
        // 4 gives about 750×500.
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 裁成圆形（取中间的正方形）
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Shifts the shader so the centre square lines up with the output; for 300×200, size is
        // 200 and the offset is (−50, 0).
        matrix.setTranslate(-(bitmap.getWidth() - size) / 2f, -(bitmap.getHeight() - size) / 2f);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
