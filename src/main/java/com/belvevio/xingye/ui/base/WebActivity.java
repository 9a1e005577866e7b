/*
 * Adds start helpers to the shared web screen. The url goes in extra "linkUrl" and the title in
 * "title"; launch without a title passes null.
 */
package com.belvevio.xingye.ui.base;

import android.content.Context;
import android.content.Intent;

/**
 * 网页，界面同 activity.WebActivity，这里只加启动方法
 */
public class WebActivity extends com.belvevio.xingye.activity.WebActivity {

    public static Intent createIntent(Context context, String url, String title) {
        return new Intent(context, WebActivity.class).putExtra("linkUrl", url).putExtra("title", title);
    }

    public static void launch(Context context, String url) {
        launch(context, url, null);
    }

    public static void launch(Context context, String url, String title) {
        context.startActivity(createIntent(context, url, title));
    }
}
