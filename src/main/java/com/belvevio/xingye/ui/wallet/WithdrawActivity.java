/*
 * Collects a withdrawal request for the payout type passed in the "type" extra, checks the form
 * and posts it to the server. initViews reads the type, and initData sets the title and hints for
 * "alipay" or "wxpay" and shows the stored balance and minimum. onClick either fills the amount
 * with the full stored balance or validates the form and calls applyWithdraw. After a reply with
 * code 0 the stored "balance" preference is reduced by the amount.
 */
package com.belvevio.xingye.ui.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.oldUtils.Arith;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.SharedPref;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.etAccount)
    EditText etAccount;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCash)
    EditText etCash;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.tvCash)
    TextView tvCash;
    @BindView(R.id.tvMin)
    TextView tvMin;

    /**
     * type comes from the launching intent and is sent as-is; balance is the stored balance
     * string, used only for the hint.
     */
    private String type, balance;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_withdraw);
    }

    @Override
    public void initViews() {
        type = getIntent().getStringExtra("type");
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // A missing type extra is null and makes this string switch throw NullPointerException;
        // any other unknown value leaves the default title and hints.
        switch (type) {
            case "alipay":
                initTitle(R.string.mine_wallet_alipay_withdraw);
                etAccount.setHint(R.string.mine_wallet_alipay_hint);
                etName.setHint(R.string.mine_wallet_alipay_name);
                break;
            case "wxpay":
                initTitle(R.string.mine_wallet_wxpay_withdraw);
                etAccount.setHint(R.string.mine_wallet_wxpay_hint);
                etName.setHint(R.string.mine_wallet_wxpay_name);
                break;
        }
        balance = SharedPref.getString("balance");
        etCash.setHint(getString(R.string.mine_wallet_max_withdraw) + balance);
        // The minimum comes from the system setting "withdraw", the same value the submit check
        // uses.
        tvMin.setText(getString(R.string.mine_wallet_min_withdraw) + SharedPref.getSysString("withdraw"));
    }

    @Override
    public void initListeners() {

    }

    @OnClick({R.id.tvCash, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCash:
                // Fills the amount with the full stored balance, read fresh rather than taken from
                // the balance field.
                etCash.setText(SharedPref.getString("balance"));
                break;
            case R.id.btnSubmit:
                // Checks run in the order account, name, amount, minimum, and only the first
                // failing one shows a message; any type other than "wxpay" gets the Alipay
                // prompts.
                if (TextUtils.isEmpty(etAccount.getText().toString())) {
                    if ("wxpay".equals(type)) {
                        ToastUtils.showMessage(R.string.mine_wallet_wxpay_hint);
                    } else {
                        ToastUtils.showMessage(R.string.mine_wallet_alipay_hint);
                    }
                } else if (TextUtils.isEmpty(etName.getText().toString())) {
                    if ("wxpay".equals(type)) {
                        ToastUtils.showMessage(R.string.mine_wallet_wxpay_name);
                    } else {
                        ToastUtils.showMessage(R.string.mine_wallet_alipay_name);
                    }
                } else if (TextUtils.isEmpty(etCash.getText().toString())) {
                    ToastUtils.showMessage(R.string.mine_wallet_input_recharge);
                } else if (Float.valueOf(Arith.sub(SharedPref.getSysString("withdraw"), etCash.getText().toString())) > 0) {
                        ToastUtils.showMessage(R.string.mine_wallet_withdraw_too_little);
                } else {
                    applyWithdraw(type);
                }
                break;
        }
    }

    /**
     * Amount, account and name are sent exactly as typed; the type parameter shadows the field of
     * the same name.
     */
    private void applyWithdraw(String type) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("service", "User.applyWithdraw");
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("amount", etCash.getText().toString());
        map.put("type", type);
        map.put("toAccount", etAccount.getText().toString());
        map.put("name", etName.getText().toString());
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("https://api.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(str);
                    // getInt compares numerically and also accepts a numeric string, so 200 and
                    // "200" both pass.
                    if (jsonObject.getInt("ret") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getInt("code") == 0) {
                            // The stored balance is reduced using the amount field's text as it
                            // reads when the reply arrives, not when the request was sent.
                            SharedPref.putString("balance", Arith.sub(SharedPref.getString("balance"), etCash.getText().toString()));
                        }
                        // Shown for every 200 reply whether the withdrawal succeeded or not; ret
                        // values other than 200 and 401 are ignored.
                        ToastUtils.showMessage(data.getString("message"));
                    } else if (jsonObject.getInt("ret") == 401) {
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
