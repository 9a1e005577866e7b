/*
 * Opens a tapped live banner: a value starting with "http" (so "https" too) opens in the web
 * activity, and any other value opens the live detail screen with an empty extra argument.
 */
package com.belvevio.xingye.ui.banner;

import android.content.Context;

import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.ui.live.ui.LiveDetailActivity;

public class LiveADRepository {
    public static void parseAD(Context context, ADBean b) {
        if (b.getOutLinkOrId().startsWith("http")) {
            WebActivity.launch(context, b.getOutLinkOrId());
        } else {
            LiveDetailActivity.launch(context, b.getOutLinkOrId(), "");
        }
    }
}
