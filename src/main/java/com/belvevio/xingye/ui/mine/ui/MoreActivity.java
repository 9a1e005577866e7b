/*
 * A settings screen whose five clickable views all go to one onClick handler, which switches on
 * the view id. The choices are change password, feedback, two web pages whose addresses come from
 * stored system strings, and logout. The screen has no listeners or data of its own to set up, so
 * initListeners and initData stay empty.
 */
package com.belvevio.xingye.ui.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belvevio.xingye.R;
import com.belvevio.xingye.activity.ChangePasswordActivity;
import com.belvevio.xingye.activity.FeedbackActivity;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.utils.SharedPref;

/**
 * 设置
 */
public class MoreActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, MoreActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_more);
    }

    @Override
    public void initViews() {
        initTitle("设置");
        // Runs after initTitle; this call is what attaches the @OnClick handlers, through
        // MoreActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tvPassword, R.id.tvFeedback, R.id.tvAgreement, R.id.tvAbout, R.id.btnLogout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPassword:
                startActivity(new Intent(context, ChangePasswordActivity.class));
                break;
            case R.id.tvFeedback:
                FeedbackActivity.launch(context);
                break;
            //用户协议
            case R.id.tvAgreement:
                // The address is looked up in SharedPref at click time, not when the screen opens.
                WebActivity.launch(context, SharedPref.getSysString("regUrl"), "用户协议");
                break;
            //关于我们
            case R.id.tvAbout:
                WebActivity.launch(context, SharedPref.getSysString("aboutme"), "关于我们");
                break;
            case R.id.btnLogout:
                Logout.logout();
                break;
        }
    }
}
