/*
 * Base activity: on KitKat (API 19) and later it makes the status bar translucent, then tints it
 * with the app's main color through SystemBarTintManager, and in every case loads the shared base
 * layout. The activity itself is stored in context for subclasses to use.
 */
package com.belvevio.xingye.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.belvevio.xingye.R;
import com.belvevio.xingye.view.SystemBarTintManager;

public class BaseActivity extends FragmentActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, which is why this block, and the
        // @TargetApi(19) helper it calls, run only on KITKAT or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            // enable status bar tint
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.app_main_color);
        }

        setContentView(R.layout.activity_base);
    }

    /**
     * Sets or clears only the translucent-status bit and leaves every other window flag as it was;
     * the change takes effect only once the attributes are written back with setAttributes.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
