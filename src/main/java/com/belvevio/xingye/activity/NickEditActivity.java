/*
 * Lets the user set a note name for a friend. The friend's id arrives as the "userId" intent
 * extra, and initViews fills the text box with the name DBManager.getFriendCall returns for that
 * id. Tapping OK rejects an empty entry with a toast; otherwise it posts Circle.setFriendNoteName
 * with the stored user id, the friend id and the new name. On code 0 the name is saved locally
 * through DBManager.setFriendNick and the screen closes. ret 401 logs the user out.
 */
package com.belvevio.xingye.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.im.db.DBManager;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.SharedPref;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

//修改昵称
public class NickEditActivity extends  BaseActivity{

    @BindView(R.id.etChange) EditText etChange;
    @BindView(R.id.btnOk) Button btnOk;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mine_info_edit);
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        initTitle(R.string.mine_info_set_nick);
        etChange.setText(DBManager.getFriendCall(getIntent().getStringExtra("userId")));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    /**
     * ButterKnife attaches this handler to btnOk during bind in initViews, which is why
     * initListeners is empty.
     */
    @OnClick(R.id.btnOk)
    public void onClick() {
        if (TextUtils.isEmpty(etChange.getText().toString())) {
            ToastUtils.showMessage(R.string.mine_info_input_blank);
        } else {
            setNick(etChange.getText().toString());
        }
    }

    //修改好友昵称
    private void setNick(final String nick) {
        // nick is final so the response handler can save it once the server accepts it.
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Circle.setFriendNoteName");
        map.put("userId", SharedPref.getString("USER_ID"));
        // The friend id is read again from the same intent extra that was used to fill the text
        // box.
        map.put("friendId", getIntent().getStringExtra("userId"));
        map.put("nickname", nick);

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://app-api.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody,"UTF-8");
                    JSONObject json = new JSONObject(str);
                    if (json.getInt("ret") == 200) {
                        JSONObject data = json.getJSONObject("data");
                        if (data.getInt("code") == 0) {
                            // The local name changes only after the server reports code 0, so a
                            // refused change leaves the database as it was. The server message is
                            // toasted in both cases, even right after finish.
                            DBManager.setFriendNick(getIntent().getStringExtra("userId"),nick);
                            finish();
                        }
                        ToastUtils.showMessage(data.getString("message"));
                    } else if (json.getInt("ret") == 401) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
}
