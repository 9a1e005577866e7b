/*
 * Signs a user in with a mobile number and password, but only after the user has ticked the
 * agreement checkbox. Taps on the login button and a successful return from the password-reset
 * screen both go through loginClick, which calls login. On a code-0 reply, login posts a signed
 * request, stores the returned profile fields in SharedPref, opens MainActivity as a fresh task,
 * finishes this screen and then signs into the EMClient chat service. The agree flag is the only
 * state shared between the checkbox handler and loginClick.
 */
package com.belvevio.xingye.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.belvevio.xingye.R;
import com.belvevio.xingye.activity.ConfigSecretActivity;
import com.belvevio.xingye.activity.WebActivity;
import com.belvevio.xingye.entity.ItemUserTag;
import com.belvevio.xingye.utils.EncryptUtils;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.MainActivity;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.microClass.ClassTypeUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.utils.TLog;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    /**
     * Request code that lets onActivityResult recognise the result coming back from the
     * password-reset screen.
     */
    private static final int RESET_PSWD = 1;

    /**
     * LoginActivity_ViewBinding fills these view fields when ButterKnife.bind runs and sets them
     * back to null on unbind, so they can only be used between those two calls.
     */
    @BindView(R.id.etAccount)
      EditText etAccount;
    @BindView(R.id.etPassword)
      EditText etPassword;
    @BindView(R.id.tv_forget_assert)
      TextView tvForgetAssert;
    @BindView(R.id.btnLogin)
      Button btnLogin;
    @BindView(R.id.tvRegister)
      TextView tvRegister;
    @BindView(R.id.ivBox)
      ImageView ivBox;
    @BindView(R.id.tvAgreement)
      TextView tvAgreement;

    /**
     * Whether the agreement has been accepted; it starts false for each new instance, and
     * loginClick refuses to log in while it is false.
     */
    private boolean agree = false;

    /**
     * Static entry point, so callers only need a Context; no extras are passed.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_login);
    }
    @Override
    public void initViews() {
        // Fills the @BindView fields and wires btnLogin to loginClick; the listeners set up in
        // initListeners dereference these fields, so they depend on this binding having already
        // run.
        ButterKnife.bind(this);
    }
    @Override
    public void initData() {
    }


    @Override
    public void initListeners() {

        //忘记密码
        tvForgetAssert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started for a result so that onActivityResult can prefill the credentials under
                // RESET_PSWD and log in automatically.
                startActivityForResult(new Intent(LoginActivity.this, ConfigSecretActivity.class), RESET_PSWD);
            }
        });

        //注册
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));

            }
        });

        //是否同意
        ivBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the icon for the opposite of the current state and then flips the flag;
                // for example, from false it shows login_chosen and agree becomes true.
                if (agree) {
                    ivBox.setImageResource(R.drawable.login_unchosen);
                } else {
                    ivBox.setImageResource(R.drawable.login_chosen);
                }
                agree = !agree;
            }
        });
        //其他注册协议
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the agreement page using the link stored in system settings under
                // "regUrl".
                startActivity(new Intent(context, WebActivity.class)
                        .putExtra("linkUrl", SharedPref.getSysString("regUrl")));
            }
        });
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return triggers auto-login; the "account" and "password" extras are
        // written into the fields so that loginClick reads them back from there.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RESET_PSWD:
                    etAccount.setText(data.getStringExtra("account"));
                    etPassword.setText(data.getStringExtra("password"));
                    // Goes through loginClick rather than calling login directly, so the agreement
                    // check still applies; if the box is unticked, the user only sees the toast.
                    loginClick();
                    break;
            }
        }
    }

    @OnClick(R.id.btnLogin)
    void loginClick() {
        if (!agree) {
            ToastUtils.showMessage(R.string.register_please_agree);
        } else {
            // Passes the raw field text with no trimming and no empty check, so empty fields reach
            // the request as empty strings.
            login(etAccount.getText().toString(), etPassword.getText().toString());
        }
    }

    /*登录*/
    public void login(final String mobile,final String pwd) {
          HashMap<String,String> params=new HashMap<>();
          params.put("service","User.login");
          params.put("mobile",mobile);
          // Only the MD5 hash of the password goes into the request map.
          params.put("passwd",EncryptUtils.md5(pwd));
          AsyncHttpClient client=new AsyncHttpClient();
         final String url="https://service.example/v1_1/";
          RequestParams requestParams=HttpSort.sort(getApplication(),params);
          // onSuccess handles both accepted and rejected logins, because an HTTP success only
          // means the server answered.
          client.post(url, requestParams, new AsyncHttpResponseHandler() {
              @Override
              public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                  try {
                      String result = new String(responseBody, "UTF-8");
                      Log.e("TAG","登陆----"+statusCode);
                      JSONObject jRoot=new JSONObject(result);
                      // The status has two levels: "ret" 200 means the envelope is valid, and
                      // data.code 0 means the credentials were accepted; any other code skips the
                      // storing and navigation.
                      if(jRoot.getInt("ret")==200){
                          JSONObject jData=jRoot.getJSONObject("data");
                          int code=jData.getInt("code");
                          if(code==0){
                              // Each getString throws JSONException if its key is absent, which
                              // aborts every later store, the navigation and the chat sign-in, and
                              // is caught below; so every key read here must be present in info.
                              JSONObject info=jData.getJSONObject("info");
                              String userid=info.getString("userId");
                              String secret=info.getString("secret");
                              // Values are copied into SharedPref under local key names, and some
                              // of these differ from the server's names (for example photo becomes
                              // avatar, grade_name becomes level, cashBalance becomes balance).
                              SharedPref.putString("USER_ID",userid);
                              SharedPref.putString("SECRET",secret);
                              SharedPref.putString("sex",info.getString("sex"));
                              SharedPref.putString("nickname",info.getString("nickname"));
                              SharedPref.putString("avatar",info.getString("photo"));
                              SharedPref.putString("isCertified",info.getString("isCertified"));//是否认证、
                              SharedPref.putString("userCode",info.getString("userCode"));
                              SharedPref.putString("sign",info.getString("personalSign"));//个性签名
                              SharedPref.putString("area",info.getString("areaName"));//地区信息
                              SharedPref.putString("title",info.getString("title"));
                              SharedPref.putString("brief", info.getString("brief"));//简单介绍
                              SharedPref.putString("grade", info.getString("grade"));
                              SharedPref.putString("email", info.getString("email"));//电子邮箱
                              SharedPref.putString("level", info.getString("grade_name"));//认证等级
                              SharedPref.putString("balance", info.getString("cashBalance"));//余额
                              SharedPref.putString("teacherId", info.getString("teacherId"));//教师id
                              // The chat login id comes from the nested hxAccount object and is
                              // kept in imId for the chat sign-in further down.
                              String imId=info.getJSONObject("hxAccount").getString("username");
                              SharedPref.putString("imId",imId);//用户当前登陆的环信Id
                              SharedPref.putString("vhId", info.getString("vhUserId"));//用户当前登陆的vh_id
                              SharedPref.putString("request", info.getString("label_need"));
                              SharedPref.putString("resource", info.getString("label_have"));
                              SharedPref.putString("link_tel", info.getString("linkTel"));//联系电话
                              SharedPref.putString("hobby", info.getString("hobby"));//爱好信息
                              SharedPref.putString("knowledge", info.getString("knowledge"));
                              SharedPref.putString("runing_city", info.getString("runingCity"));//运营城市
                              SharedPref.putString("inviteCode", info.getString("myInviteCode"));
                              //个人中心菜单
                              SharedPref.putString("menusCenterList", info.getString("menusCenterList"));
                              //首页菜单
                              SharedPref.putString("menusTopList", info.getString("menusTopList"));
                              SharedPref.putString("brandInfo", info.getString("brandInfo"));//品牌信息

                              SharedPref.putString("isAppSign", info.getString("isSign"));//是否签到


                              // The industry id and name are packed into one ItemUserTag and
                              // stored as a single JSON string, so readers must parse it back with
                              // Gson.
                              ItemUserTag userTag=new ItemUserTag();
                              userTag.setCodeId(info.getString("industryId"));//行业标签id
                              userTag.setCodeName(info.getString("industryName"));//行业标签名字
                              SharedPref.putString("industry", new Gson().toJson(userTag, ItemUserTag.class));

                              //获取课程分类
                              ClassTypeUtils.getTypes();

                              //登录成功后跳转到主页面
                              startActivity(new Intent(context, MainActivity.class)
                                      .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                              // finish does not stop this callback, so the chat sign-in below
                              // still starts after MainActivity has been launched with the back
                              // stack cleared.
                              finish();
                              //登录环信
                              EMClient.getInstance().login(imId, EncryptUtils.md5(EncryptUtils.md5(pwd)), new EMCallBack() {
                                  @Override
                                  public void onSuccess() {
                                      // Fetching joined groups from the server can throw; it is
                                      // caught so that loading local groups and conversations
                                      // below still runs.
                                      try {
                                          EMClient.getInstance().groupManager().getJoinedGroupsFromServer();
                                      } catch (Exception e) {
                                          MyLog.e("get Groups error=" + e);
                                      }
                                      EMClient.getInstance().groupManager().loadAllGroups();
                                      EMClient.getInstance().chatManager().loadAllConversations();
                                      MyLog.d("login, Easemob login success!");

                                  }

                                  @Override
                                  public void onError(int i, String s) {
                                      // A chat sign-in failure is only logged; by this point the
                                      // user is already on the main screen and no retry is made.
                                      TLog.d("login, Easemob login failed! code=" + String.valueOf(i) + " String:" + s);
                                  }

                                  @Override
                                  public void onProgress(int i, String s) {

                                  }
                              });
                          }
                    // Runs for every data code once ret is 200, so the server message is shown
                    // after a success as well as after a rejection.
                    ToastUtils.showMessage(jData.getString("message"));
                      }
                  } catch (Exception e) {
                      // Parse errors and missing keys end up here and are only printed, so the
                      // user sees no toast for them.
                      e.printStackTrace();
                  }

              }

              @Override
              public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

              }
          });
    }


}
