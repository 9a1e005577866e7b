/*
 * First registration step: the user enters a mobile number, requests a verification code, ticks
 * the agreement and moves on to CompleteInformationActivity, carrying the mobile number and the
 * code. A successful code request starts a 60-second countdown on the request button, driven by a
 * Handler that re-posts runnable once per second. seconds, handler and runnable are the state
 * shared between getCaptcha and that countdown. Clicks from four views go through the single
 * onClick switch.
 */
package com.belvevio.xingye.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belvevio.xingye.R;
import com.belvevio.xingye.activity.WebActivity;
import com.belvevio.xingye.base.BaseActivity;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.utils.SharedPref;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 注册第一步界面
 */
public class RegisterActivity extends BaseActivity {

  @BindView(R.id.ivBox)
  ImageView ivBox;
  @BindView(R.id.btn_next)
  Button btn_next;
  @BindView(R.id.etAccount)
   EditText etAccount;
  @BindView(R.id.tvAgreement)
   TextView tvAgreement;
  @BindView(R.id.et_text_code)
   EditText et_text_code;
    @BindView(R.id.btn_obtion_secret)
    Button btn_obtion_secret;
  /**
   * Agreement flag; it starts false for each new instance, and pressRegister will not advance
   * while it is false.
   */
  private boolean agree = false;
  /**
   * Seconds left in the countdown; it is set back to 60 each time a code request succeeds.
   */
  private int seconds=60;
  /**
   * Created while the activity is constructed on the main thread, so runnable runs there and can
   * update the button.
   */
  private Handler handler=new Handler();
  @OnClick(R.id.ivBack)
  void backClick() {
    finish();
  }
  /**
   * Assigned in onCreate before any click can arrive, and used as the Context for starting
   * activities.
   */
  private Context context;

  Runnable runnable = new Runnable() {

    @Override
    public void run() {
      // Each tick decrements the count, shows the remaining seconds on the button and schedules
      // the next tick; starting from 60, the first tick shows 59 and the sixtieth tick reaches 0.
      seconds--;
      btn_obtion_secret.setText(getString(R.string.get_again)+getString(R.string.bracket_just)+ seconds +getString(R.string.bracket_lose));
      handler.postDelayed(this,1000);
      if (seconds <=0){
        btn_obtion_secret.setText(getResources().getString(R.string.get_captcha));
        btn_obtion_secret.setClickable(true);
        // Removes the tick posted just above, which ends the countdown; the label and clickability
        // have already been restored.
        handler.removeCallbacks(runnable);
      }
    }
  };


  /**
   * Sends the number currently in etAccount, with checkExists set to "1", to the User.getToken
   * service.
   */
  private void getCaptcha(String phone){
    HashMap<String,String> params=new HashMap<>();
    params.put("service","User.getToken");
    params.put("mobile",etAccount.getText().toString());
    params.put("checkExists","1");
    AsyncHttpClient client = new AsyncHttpClient();
    final String url= "http://service.example/v1_1/";
    RequestParams requestParams= HttpSort.sort(this.getApplication(),params);
    client.post(url, requestParams, new AsyncHttpResponseHandler() {

      @Override
      public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
          String result = new String(bytes, "UTF-8");
          JSONObject jsonObject = new JSONObject(result);
          // ret 200 with data.code 0 locks the button and schedules the first tick one second
          // later; other codes only show the server message, and a non-200 ret shows the top-level
          // "msg" instead.
          if (jsonObject.getInt("ret") == 200) {
            JSONObject data = jsonObject.getJSONObject("data");
            int code = data.getInt("code");
            if (code == 0) {
              btn_obtion_secret.setClickable(false);
              seconds=60;
              handler.postDelayed(runnable, 1000);
            }
            ToastUtils.showMessage(data.getString("message"));
          } else {
            ToastUtils.showMessage((String) jsonObject.get("msg"));
          }
        } catch (Exception e) {

        }
      }

      @Override
      public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        MyLog.i("getCaptcha fail, statusCode=" + i);
      }
    });

  }



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context=this;
    setContentView(R.layout.activity_register);
    ButterKnife.bind(this);
    initView();
  }

  private void initView() {

  }

  /**注册*/
  private void pressRegister() {
    // Checks run in the order account, code, agreement, and only the first failure is reported;
    // for example, an empty code with the box unticked shows only the code hint.
    if(TextUtils.isEmpty(etAccount.getText().toString())){
      ToastUtils.showMessage(getString(R.string.account_register_hint));
    }else{
     if(TextUtils.isEmpty(et_text_code.getText().toString())){
       ToastUtils.showMessage(getString(R.string.captcha_hint));
     }else{
       if (!agree) {
        ToastUtils.showMessage(R.string.register_please_agree);
      } else {
        // The typed code is forwarded under the "token" key; this screen does not check it with
        // the server.
        startActivity(new Intent(context, CompleteInformationActivity.class)
            .putExtra("mobile", etAccount.getText().toString())
            .putExtra("token",et_text_code.getText().toString()));
       }
     }

    }
  }

  @OnClick({R.id.ivBox, R.id.tvAgreement, R.id.btn_next ,R.id.btn_obtion_secret})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.ivBox:
        if (agree) {
          ivBox.setImageResource(R.drawable.login_unchosen);
        } else {
          ivBox.setImageResource(R.drawable.login_chosen);
        }
        agree = !agree;
        break;
      case R.id.tvAgreement:
        startActivity(new Intent(context, WebActivity.class)
            .putExtra("linkUrl", SharedPref.getSysString("regUrl")));
        break;
      case R.id.btn_next:
        pressRegister();
        break;
      case R.id.btn_obtion_secret:
        // A blank number is rejected before any request is sent.
        if(TextUtils.isEmpty(etAccount.getText().toString())){
            ToastUtils.showMessage(R.string.account_should_not_blank);
        }else {
            getCaptcha(etAccount.getText().toString());
        }
        break;
    }
  }
}
