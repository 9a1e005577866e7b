/*
 * Lets the user change the password: the title button checks three fields locally and, if they
 * pass, posts the old and new passwords after running each through EncryptUtils.md5. Checks run in
 * order (old empty, new empty, confirmation empty, new and confirmation differing) and stop at the
 * first failure with its message. The screen closes only when the server answers ret 200 with code
 * 0.
 */
package com.belvevio.xingye.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.utils.EncryptUtils;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.SharedPref;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity {
  @BindView(R.id.etOld)
  EditText etOld;
  @BindView(R.id.etNew)
  EditText etNew;
  @BindView(R.id.etAffirm)
  EditText etAffirm;
  
  @Override
  public void setContentView() {
    setContentView(R.layout.activity_change_password);
  }
  
  @Override
  public void initViews() {
    initTitle(R.string.change_password, R.string.submit);
    ButterKnife.bind(this);
  }
  
  @Override
  public void initListeners() {
    tvTitleButton.setOnClickListener(new View.OnClickListener() {
      
      @Override
      public void onClick(View v) {
        // The checks use the raw text, so input made only of spaces counts as filled.
        if (TextUtils.isEmpty(etOld.getText().toString())) {
          ToastUtils.showMessage(R.string.old_password_hint);
        }
        else if (TextUtils.isEmpty(etNew.getText().toString())) {
          ToastUtils.showMessage(R.string.new_password_hint);
        }
        else if (TextUtils.isEmpty(etAffirm.getText().toString())) {
          ToastUtils.showMessage(R.string.affirm_password_hint);
        }
        else if (!etNew.getText().toString().equals(etAffirm.getText().toString())) {
          ToastUtils.showMessage(R.string.affirm_password_error);
        }
        else {
          setPassword();
        }
      }
    });
  }
  
  @Override
  public void initData() {}
	
	private void setPassword() {
		  HashMap<String, String> paraMap = new HashMap<String, String>();
      // Sends User.setPwd with the stored user id; the confirmation field is checked locally only
      // and is never sent.
      paraMap.put("service", "User.setPwd");
      paraMap.put("userId", SharedPref.getString("USER_ID"));
      paraMap.put("oldPwd", EncryptUtils.md5(etOld.getText().toString()));
      paraMap.put("newPwd", EncryptUtils.md5(etNew.getText().toString()));
      AsyncHttpClient client = new AsyncHttpClient();
      client.post("http://api.example/v1_1/", HttpSort.sort(paraMap), new AsyncHttpResponseHandler() {
        
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
          try {
            String result = new String(responseBody, "UTF-8");
            JSONObject jsonObject = new JSONObject(result);
            // ret and code are read with getString, so numeric JSON values 200 and 0 still match
            // "200" and "0". The server message is shown for any code, after finish() when the
            // code is 0.
            if (jsonObject.getString("ret").equals("200")) {
              JSONObject jsonData = jsonObject.getJSONObject("data");
              if (jsonData.getString("code").equals("0")) {
                finish();
              }
              ToastUtils.showMessage(jsonData.getString("message"));
            }
          }
          catch (Exception e) {
          	e.printStackTrace();
          }
        }
        
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {}
      });
	}

}
