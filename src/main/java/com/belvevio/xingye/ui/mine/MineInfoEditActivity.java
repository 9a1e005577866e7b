/*
 * Lets the user edit one profile value, chosen by the "type" string in the launching intent, and
 * saves it to the server and then to local preferences. initViews binds the views, reads type,
 * sets the title and pre-fills the text box from SharedPref. onClick, bound to btnOk, reads the
 * text and picks one of four request helpers by the same type. Each helper posts a form to the
 * same endpoint with a different service name. On a successful reply it writes the new value under
 * the preference key initViews reads for that type and closes the screen. The type string is the
 * state both switches share, so initViews must run before onClick.
 */
package com.belvevio.xingye.ui.mine;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.SharedPref;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

public class MineInfoEditActivity extends BaseActivity {

  @BindView(R.id.etChange)
  EditText etChange;
  @BindView(R.id.btnOk)
  Button btnOk;

  /**
   * Set once in initViews from the intent and read again by onClick; the same eight strings must
   * appear in both switches.
   */
  private String type;

  @Override
  public void setContentView() {
    setContentView(R.layout.activity_mine_info_edit);
  }

  @Override
  public void initViews() {
    // Binding must happen before the switch below, which writes into etChange.
    ButterKnife.bind(this);

    type = getIntent().getStringExtra("type");

    // Each case pairs a title string with the SharedPref key holding the current value. A type
    // that matches no case sets neither, leaving the title and text box as the layout defines
    // them.
    switch (type) {
      case "nick":
        initTitle(R.string.mine_info_set_nick);
        etChange.setText(SharedPref.getString("nickname"));
        break;
      case "sign":
        initTitle(R.string.mine_info_set_sign);
        etChange.setText(SharedPref.getString("sign"));
        break;
      case "title":
        initTitle(R.string.mine_info_set_title);
        etChange.setText(SharedPref.getString("title"));
        break;
      // For tel and city the preference key differs from the type ("link_tel" and "runing_city").
      // These same keys are what setValue sends as the field name and stores under, so they must
      // stay in step with onClick.
      case "tel":
        initTitle(R.string.mine_info_set_tel);
        etChange.setText(SharedPref.getString("link_tel"));
        break;
      case "hobby":
        initTitle(R.string.mine_info_set_hobby);
        etChange.setText(SharedPref.getString("hobby"));
        break;
      case "knowledge":
        initTitle(R.string.mine_info_set_knowledge);
        etChange.setText(SharedPref.getString("knowledge"));
        break;
      case "city":
        initTitle(R.string.mine_info_set_city);
        etChange.setText(SharedPref.getString("runing_city"));
        break;
      case "email":
        initTitle(getString(R.string.mine_info_set_email));
        etChange.setText(SharedPref.getString("email"));
        break;
    }
  }

  @Override
  public void initListeners() {
  }

  @Override
  public void initData() {

  }

  @OnClick(R.id.btnOk)
  public void onClick() {
    // The blank check uses the raw text; trimming happens only after it passes, so surrounding
    // spaces are removed from what is sent and saved.
    if (TextUtils.isEmpty(etChange.getText().toString())) {
      ToastUtils.showMessage(R.string.mine_info_input_blank);
    } else {
      String s = etChange.getText().toString().trim();
      // nick, sign and title each have a dedicated service. The other five types share setValue,
      // which passes its preference key as the server field name.
      switch (type) {
        case "nick":
          setNick(s);
          break;
        case "sign":
          setSign(s);
          break;
        case "title":
          setUserTitle(s);
          break;
        case "tel":
          setValue("link_tel", s);
          break;
        case "hobby":
          setValue("hobby", s);
          break;
        case "knowledge":
          setValue("knowledge", s);
          break;
        case "city":
          setValue("runing_city", s);
          break;
        case "email":
          setValue("email", s);
          break;
      }
    }
  }

  /**
   * Posts the new nickname with the stored USER_ID. The reply handling below is repeated unchanged
   * in all four helpers.
   */
  private void setNick(final String nick) {
    HashMap<String, String> params = new HashMap<>();
    params.put("service", "User.setNickname");
    params.put("userId", SharedPref.getString("USER_ID"));
    params.put("nickname", nick);
    AsyncHttpClient client = new AsyncHttpClient();
    // The parameter map goes through HttpSort.sort before posting, and a new AsyncHttpClient is
    // created for each request.
    client.post("https://api.example/v1_1/", HttpSort.sort(params), new AsyncHttpResponseHandler() {
      @Override
      public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
          String afterStr = new String(bytes, "UTF-8");
          JSONObject jsonObject = new JSONObject(afterStr);
          // ret is the outer status. At 200 the call was processed and data.code says whether the
          // change took, and 401 means the session is no longer valid. Any other value shows the
          // top-level msg, or empty text when msg is absent.
          if (jsonObject.getInt("ret") == 200) {
            JSONObject data = jsonObject.getJSONObject("data");
            // Only code 0 stores the value locally and finishes. The server's message is shown
            // whichever code came back, so a rejected edit keeps the screen open with its reason
            // on display.
            if (data.getInt("code") == 0) {
              SharedPref.putString("nickname", nick);
              finish();
            }
            ToastUtils.showMessage(data.getString("message"));
          } else if (jsonObject.getInt("ret") == 401) {
            ToastUtils.showMessage(R.string.login_off_message);
            // After the notice the user is logged out and the value is not stored.
            Logout.logout();
          } else {
            ToastUtils.showMessage(jsonObject.optString("msg"));
          }
        } catch (Exception e) {
          // A body that cannot be decoded or parsed, or lacks ret, data, code or message, only
          // prints the stack trace; the user sees no message and nothing is stored.
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        // On a failed request the value is not stored and the screen stays open, so the user can
        // tap OK again.
        ToastUtils.showMessage(R.string.mine_info_save_failed);
      }
    });
  }

  /**
   * Same request and reply handling as setNick, with service User.setPersonalSign and the value
   * stored under "sign".
   */
  private void setSign(final String sign) {
    HashMap<String, String> params = new HashMap<>();
    params.put("service", "User.setPersonalSign");
    params.put("userId", SharedPref.getString("USER_ID"));
    params.put("personalSign", sign);
    AsyncHttpClient client = new AsyncHttpClient();
    client.post("https://api.example/v1_1/", HttpSort.sort(params), new AsyncHttpResponseHandler() {
      @Override
      public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
          String afterStr = new String(bytes, "UTF-8");
          JSONObject jsonObject = new JSONObject(afterStr);
          if (jsonObject.getInt("ret") == 200) {
            JSONObject data = jsonObject.getJSONObject("data");
            if (data.getInt("code") == 0) {
              SharedPref.putString("sign", sign);
              finish();
            }
            ToastUtils.showMessage(data.getString("message"));
          } else if (jsonObject.getInt("ret") == 401) {
            ToastUtils.showMessage(R.string.login_off_message);
            Logout.logout();
          } else {
            ToastUtils.showMessage(jsonObject.optString("msg"));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        ToastUtils.showMessage(R.string.mine_info_save_failed);
      }
    });
  }

  /**
   * Same as setNick, but the server parameter is "Title" with a capital T while the local key is
   * "title".
   */
  private void setUserTitle(final String title) {
    HashMap<String, String> params = new HashMap<>();
    params.put("service", "User.setTitle");
    params.put("userId", SharedPref.getString("USER_ID"));
    params.put("Title", title);
    AsyncHttpClient client = new AsyncHttpClient();
    client.post("https://api.example/v1_1/", HttpSort.sort(params), new AsyncHttpResponseHandler() {
      @Override
      public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
          String afterStr = new String(bytes, "UTF-8");
          JSONObject jsonObject = new JSONObject(afterStr);
          if (jsonObject.getInt("ret") == 200) {
            JSONObject data = jsonObject.getJSONObject("data");
            if (data.getInt("code") == 0) {
              SharedPref.putString("title", title);
              finish();
            }
            ToastUtils.showMessage(data.getString("message"));
          } else if (jsonObject.getInt("ret") == 401) {
            ToastUtils.showMessage(R.string.login_off_message);
            Logout.logout();
          } else {
            ToastUtils.showMessage(jsonObject.optString("msg"));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        ToastUtils.showMessage(R.string.mine_info_save_failed);
      }
    });
  }

  /**
   * Shared setter for tel, hobby, knowledge, city and email. field is both the server's
   * "fildValue" parameter and the SharedPref key. For example, city sends fildValue=runing_city
   * and, on code 0, stores the text under runing_city, which initViews reads back the next time.
   */
  private void setValue(final String field, final String value) {
    HashMap<String, String> params = new HashMap<>();
    params.put("service", "User.setMoreInfo");
    params.put("userId", SharedPref.getString("USER_ID"));
    params.put("fildValue", field);
    params.put("setValue", value);
    AsyncHttpClient client = new AsyncHttpClient();
    client.post("https://api.example/v1_1/", HttpSort.sort(params), new AsyncHttpResponseHandler() {
      @Override
      public void onSuccess(int i, Header[] headers, byte[] bytes) {
        try {
          String afterStr = new String(bytes, "UTF-8");
          JSONObject jsonObject = new JSONObject(afterStr);
          if (jsonObject.getInt("ret") == 200) {
            JSONObject data = jsonObject.getJSONObject("data");
            if (data.getInt("code") == 0) {
              SharedPref.putString(field, value);
              finish();
            }
            ToastUtils.showMessage(data.getString("message"));
          } else if (jsonObject.getInt("ret") == 401) {
            ToastUtils.showMessage(R.string.login_off_message);
            Logout.logout();
          } else {
            ToastUtils.showMessage(jsonObject.optString("msg"));
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        ToastUtils.showMessage(R.string.mine_info_save_failed);
      }
    });
  }
}
