/*
 * Sends free-text feedback for the logged-in user. launch starts the screen, and initViews sets
 * the title and finds the text box and submit button. The click listener calls feedBack only when
 * the text is non-empty. feedBack posts User.feedback with the stored USER_ID and the text, toasts
 * the server message on success, and on ret 401 shows the logged-off message and calls
 * Logout.logout.
 */
package com.belvevio.xingye.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.SharedPref;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {
    private EditText etOpinion;
    private Button btnSubmit;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    public void initViews() {
        initTitle(getString(R.string.feed_back));
        etOpinion = (EditText) findViewById(R.id.etOpinion);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
    }

    @Override
    public void initListeners() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text does nothing, with no toast. Text of only spaces is not empty, so it
                // is still sent.
                if (!etOpinion.getText().toString().isEmpty()) {
                    feedBack();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    //提交反馈意见
    private void feedBack() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.feedback");
        // USER_ID is read from SharedPref at send time.
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("content", etOpinion.getText().toString());

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://app-api.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody, "UTF-8");
                    JSONObject json = new JSONObject(str);
                    MyLog.i("getProductInfo", "getProductInfo=  " + json.toString());
                    // ret 200 with code 0 is success; the screen stays open and the text stays in
                    // place. ret 401 is treated as logged off. Any other ret or code shows
                    // nothing.
                    if (json.getInt("ret") == 200) {
                        JSONObject data = json.getJSONObject("data");
                        if (data.getInt("code") == 0) {
                            ToastUtils.showMessage(data.getString("message"));
                        }
                    } else if (json.getInt("ret") == 401) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    // Bad JSON or a missing key ends up here and is only logged.
                    MyLog.e("feedBack error=" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
}
