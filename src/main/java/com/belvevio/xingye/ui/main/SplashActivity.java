/*
 * Startup screen that shows a date label and requests config, then routes after two seconds. With
 * no cached user id it opens the guide on first run and login afterwards. With a user id it opens
 * MainActivity, or BrandActivity when a brand is cached, and then refreshes the profile through
 * GetUserInfo. The splash always finishes after routing.
 */
package com.belvevio.xingye.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.belvevio.xingye.R;
import com.belvevio.xingye.base.BaseActivity;
import com.belvevio.xingye.oldUtils.ConfigInfo;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.login.LoginActivity;
import com.belvevio.xingye.ui.login.model.GetUserInfo;
import com.belvevio.xingye.ui.mine.model.BrandInfo;
import com.belvevio.xingye.utils.DateConvertor;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.oldUtils.TimeUtils;

public class SplashActivity extends BaseActivity {

    /**
     * Kept so the delayed Runnable can start activities and read preferences after onCreate
     * returns.
     */
    private Context context;
    private TextView tvDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_splash);
        ConfigInfo.getConfigInfo();
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvDate.setText("地球历" + DateConvertor.formatStr(TimeUtils.getDate()));


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(SharedPref.getString(context, "USER_ID"))) {
                    if (SharedPref.getSysInt("first") == 0) {
                        GuideActivity.launch(context);
                    } else {
                        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
                    }

                } else {
                    // The choice uses the brandInfo cached by an earlier GetUserInfo run. The
                    // refresh below is asynchronous and started afterwards, so it only affects the
                    // next launch.
                    if (SharedPref.getString("brandInfo").isEmpty() || Integer.valueOf(GsonUtils.parseJson(SharedPref.getString("brandInfo"), BrandInfo.class).getBrandId()) == 0) {
                        startActivity(new Intent(context, MainActivity.class));
                    } else {
                        BrandActivity.launch(context, GsonUtils.parseJson(SharedPref.getString("brandInfo"), BrandInfo.class).getLogo());
                    }
                    GetUserInfo.getUserInfo();
                }
                // Finishing after the next screen starts keeps Back from returning to the splash.
                finish();
            }
        }, 2000);
    }
}
