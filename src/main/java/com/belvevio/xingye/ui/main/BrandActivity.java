/*
 * Shows a full-screen brand image for five seconds, then closes itself and opens MainActivity.
 * SplashActivity launches it with the cached brand logo URL.
 */
package com.belvevio.xingye.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belvevio.xingye.R;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.glideTransform.GlideUtils;

public class BrandActivity extends BaseActivity {
    /**
     * Intent extra key shared by launch and initData for passing the image URL.
     */
    private static final String URL = "url";

    @BindView(R.id.ivBg)
    ImageView ivBg;

    public static void launch(Context context, String url) {
        context.startActivity(new Intent(context, BrandActivity.class)
                .putExtra(URL, url));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_brand);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        Glide.with(context).load(getIntent().getStringExtra(URL)).apply(GlideUtils.Options).into(ivBg);
        // The delay of 5000 ms sets how long the brand image stays visible. Finishing before
        // starting MainActivity keeps this screen out of the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                startActivity(new Intent(context, MainActivity.class));
            }
        }, 5000);
    }

    @Override
    public void initListeners() {
    }
}
