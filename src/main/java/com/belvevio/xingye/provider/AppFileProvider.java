package com.belvevio.xingye.provider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 7.0 起应用间共享文件要用 content:// uri
 */
public class AppFileProvider extends FileProvider {
    /**
     * Must equal the authority this provider is declared with, or getUriForFile throws.
     */
    private static final String AUTHORITY = "com.belvevio.xingye.fileprovider";

    public static Uri getUriForFileCompact(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, AUTHORITY, file);
        }
        return Uri.fromFile(file);
    }

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        intent.setDataAndType(getUriForFileCompact(context, file), type);
        // Grant flags matter only for content Uris; the write grant is added only when writeAble
        // is true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }
}
