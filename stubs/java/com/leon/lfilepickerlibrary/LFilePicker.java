// Stand-in for LFilePicker (not served by any registry): start() opens the system's document picker; the host is expected to answer with the paths in Constant.RESULT_INFO (a String ArrayList extra), as the library's own screen did.
package com.leon.lfilepickerlibrary;

import android.app.Activity;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.List;

public class LFilePicker {
    private Activity activity;
    private int requestCode;
    private String[] fileFilter;
    private boolean mutilyMode = true;

    public LFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public LFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    /**
     * File extensions such as ".pdf"; the picker offers the matching mime types.
     */
    public LFilePicker withFileFilter(String[] fileFilter) {
        this.fileFilter = fileFilter;
        return this;
    }

    /**
     * The style of the library's own title bar, which the system picker replaces.
     */
    public LFilePicker withBackIcon(int backStyle) {
        return this;
    }

    public LFilePicker withMutilyMode(boolean mutilyMode) {
        this.mutilyMode = mutilyMode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mutilyMode);
        if (fileFilter != null) {
            List<String> types = new ArrayList<>();
            for (String extension : fileFilter) {
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.replace(".", ""));
                if (type != null) {
                    types.add(type);
                }
            }
            if (!types.isEmpty()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[types.size()]));
            }
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
