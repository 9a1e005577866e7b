// Stand-in for NoHttp (not served by any registry): a no-op initialiser; the app makes no NoHttp request.
package com.yolanda.nohttp;

import android.content.Context;

public class NoHttp {
    public static void initialize(Context context) {
    }
}
