/*
 * Shows a group's picture, name, admin and date from the launching intent, and sends a join
 * request for the intent's classId when the add button is pressed. The annotated view fields are
 * null until ButterKnife.bind in initViews has run. The result is only reported by toast, and a
 * 401 reply also logs the user out.
 */
package com.belvevio.xingye.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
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

public class AddGroupActivity extends BaseActivity {

    @BindView(R.id.ivPic)
    ImageView ivPic;
    @BindView(R.id.tvTeam)
    TextView tvTeam;
    @BindView(R.id.tvAdmin)
    TextView tvAdmin;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.btnAdd)
    Button btnAdd;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_add_group);
    }

    @Override
    public void initViews() {
        initTitle("");
        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {
        btnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addTeam();
            }
        });
    }

    @Override
    public void initData() {
        // The "pic" extra is passed to the shared ImageLoader, which loads it into ivPic.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("pic"), ivPic);
        tvTeam.setText(getIntent().getStringExtra("title"));
        tvAdmin.setText(getIntent().getStringExtra("admin"));
        tvDate.setText(getIntent().getStringExtra("date"));
    }

    private void addTeam() {
        // Posts App.joinClasses with the stored user id and the "classId" extra; the request
        // parameters come from HttpSort.sort over this map.
        HashMap<String, String> paraMap = new HashMap<String, String>();
        paraMap.put("service", "App.joinClasses");
        paraMap.put("userId", SharedPref.getString("USER_ID"));
        paraMap.put("classId", getIntent().getStringExtra("classId"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.example/v1_1/", HttpSort.sort(paraMap), new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String result = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(result);
                    // On ret 200 the server message is shown whatever the code is. On ret 401 the
                    // login-off message is shown and Logout.logout is called. Other ret values are
                    // ignored.
                    if (jsonObject.getInt("ret") == 200) {
                        JSONObject jsonData = jsonObject.getJSONObject("data");
                        jsonData.getInt("code");
                        ToastUtils.showMessage(jsonData.getString("message"));
                    }
                    else if (jsonObject.getInt("ret") == 401) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                }
                catch (Exception e) {
                    // A body that is not valid JSON, or lacks the expected keys, is only logged.
                    MyLog.e("getLevelList error=" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {}
        });
    }
}
