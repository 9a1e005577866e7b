/*
 * Resets a forgotten password in two steps. The captcha button sends the account to User.getToken
 * and, on success, disables itself and starts a 60-second countdown driven by a Handler and a
 * Runnable that posts itself again. The finish button checks that the account and captcha are
 * filled in, then sends the account, the new password and the captcha to User.resetPwd. On success
 * it returns RESULT_OK with the account and password as extras and closes.
 */
package com.belvevio.xingye.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

public class ConfigSecretActivity extends BaseActivity{
    @BindView(R.id.etAccount) EditText etAccount;
    @BindView(R.id.etCaptcha) EditText etCaptcha;
    @BindView(R.id.btnGetCaptcha) Button btnGetCaptcha;
    @BindView(R.id.etPassword) EditText etPassword;
    @BindView(R.id.btnFinish) Button btnFinish;

    /**
     * Seconds left in the countdown. It is reset to 60 on each successful captcha request and
     * lowered by one on each tick of runnable.
     */
    private int seconds = 60;
    /**
     * Created on the main thread, so runnable runs there and can change the button.
     */
    private Handler handler = new Handler();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_config_secret);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        initTitle("重置密码");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The account is checked before the captcha, so when both are empty only the
                // account hint is shown.
                if (TextUtils.isEmpty(etAccount.getText().toString())) {
                    ToastUtils.showMessage(getString(R.string.account_register_hint));
                } else if (TextUtils.isEmpty(etCaptcha.getText().toString())) {
                    ToastUtils.showMessage(getString(R.string.captcha_hint));
                } else {
                    resetPwd();

                }
            }
        });

        btnGetCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(etAccount.getText().toString())) {
                    ToastUtils.showMessage(getString(R.string.account_register_hint));
                } else {
                    getCaptcha(etAccount.getText().toString());
                }
            }
        });
    }

    private void getCaptcha(String mobile) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service","User.getToken");
        map.put("mobile", mobile);

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://app-api.example/v1_1/", HttpSort.sort(getApplication(), map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody,"UTF-8");
                    JSONObject json = new JSONObject(str);
                    // When ret is 200, the message from data is toasted whether or not code is 0.
                    // Any other ret toasts the top-level "msg".
                    if (json.getInt("ret") == 200) {
                        JSONObject data = json.getJSONObject("data");
                        if (data.getInt("code") == 0) {
                            //点击过获取验证码后计时
                            btnGetCaptcha.setClickable(false);
                            seconds = 60;
                            // The 1000 ms delay puts the first tick one second after success, so
                            // the label first reads 59.
                            handler.postDelayed(runnable, 1000);
                        }
                        ToastUtils.showMessage(data.getString("message"));
                    }else{
                        ToastUtils.showMessage((String) json.get("msg"));
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Only the status code is logged, and the button stays usable.
                MyLog.i("getCaptcha fail, statusCode="+statusCode);
            }
        });
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each tick lowers the count first, then shows the number between the bracket strings
            // after the "get again" text.
            seconds--;
            btnGetCaptcha.setText(getString(R.string.get_again) +
                    getString(R.string.bracket_just) + seconds + getString(R.string.bracket_lose));
            // The tick is posted again before the check. When seconds reaches 0, the label is
            // restored, the button is re-enabled, and removeCallbacks drops the callback just
            // posted, which ends the loop after 60 ticks.
            handler.postDelayed(this, 1000);
            if (seconds <= 0) {
                btnGetCaptcha.setText(getResources().getString(R.string.get_captcha));
                btnGetCaptcha.setClickable(true);
                handler.removeCallbacks(runnable);
            }
        }
    };

    private void resetPwd() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.resetPwd");
        map.put("mobile", etAccount.getText().toString());
        map.put("newPwd", etPassword.getText().toString());
        // The captcha field's text is sent under the key "token".
        map.put("token", etCaptcha.getText().toString());

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://app-api.example/v1_1/", HttpSort.sort(getApplication(), map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody,"UTF-8");
                    JSONObject json = new JSONObject(str);
                    if (json.getInt("ret") == 200) {
                        JSONObject data = json.getJSONObject("data");
                        if (data.getInt("code") == 0) {
                            // The caller gets the account and new password in the result intent. A
                            // nonzero code keeps the screen open and toasts the server message.
                            setResult(RESULT_OK, new Intent().putExtra("account", etAccount.getText().toString()).
                                    putExtra("password", etPassword.getText().toString()));
                            finish();
                        } else {
                            ToastUtils.showMessage(data.getString("message"));
                        }
                    }
                } catch (Exception e) {
                    MyLog.e("resetPwd error" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
}
