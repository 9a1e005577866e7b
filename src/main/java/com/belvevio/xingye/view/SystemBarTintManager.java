/*
 * Lays a plain View across the top of the activity's decor view, as tall as the status bar, and
 * lets the caller show it and set its background. The view starts GONE and stays attached for as
 * long as the decor view holds it.
 */
package com.belvevio.xingye.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 在透明状态栏下面铺一块与状态栏等高的着色View
 */
public class SystemBarTintManager {

    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity));
        // The decor view is a FrameLayout, so TOP gravity pins the tint to the window's top edge.
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintResource(int res) {
        statusBarTintView.setBackgroundResource(res);
    }

    private static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The height comes from the framework's status_bar_height dimension; if that resource is
        // not found, the height is 0 and the tint takes no space even when visible.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
