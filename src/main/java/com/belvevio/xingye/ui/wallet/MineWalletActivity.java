/*
 * Shows the user's wallet, a cash balance and a list of bill records fetched from the server, plus
 * a bottom dialog for starting a withdrawal. initData creates the record list and adapter once,
 * and onResume calls getData on every resume. getData posts a balance-and-records request and, on
 * a good reply, refills that same list in place and notifies the adapter, so it depends on
 * initData having run before the first onResume. The title button opens the withdrawal dialog,
 * whose item taps launch WithdrawActivity with a type extra.
 */
package com.belvevio.xingye.ui.wallet;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnItemClickListener;
import com.belvevio.xingye.R;
import com.belvevio.xingye.adapter.MineWalletAdapter;
import com.belvevio.xingye.adapter.SelectAdapter;
import com.belvevio.xingye.entity.ItemWallet;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.utils.SharedPref;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MineWalletActivity extends BaseActivity {

    @BindView(R.id.rvWallet)
    RecyclerView rvWallet;

    private MineWalletAdapter adapter;
    /**
     * Shared with MineWalletAdapter by reference; getData clears and refills it instead of
     * replacing it so the adapter keeps seeing the same list.
     */
    private List<ItemWallet> list;
    /**
     * Latest cashBalance string from the server; empty until the first successful getData.
     */
    private String balance = "";
    private DialogPlus withdrawDialog;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_mine_wallet);
    }

    @Override
    public void initViews() {
        initTitle(R.string.mine_wallet, R.string.mine_wallet_withdraw);

        ButterKnife.bind(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here means returning from WithdrawActivity shows the server's current balance
        // and records.
        getData();
    }

    @Override
    public void initData() {
        list = new ArrayList<>();
        adapter = new MineWalletAdapter(context, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvWallet.setLayoutManager(layoutManager);
        rvWallet.setAdapter(adapter);
        // One-pixel dividers between rows, drawn in the line colour resource.
        rvWallet.addItemDecoration(new HorizontalDividerItemDecoration
                .Builder(context)
                .size(1)
                .color(R.color.line)
                .build());
        // The dialog is built once here and only shown later from onClick.
        initDialog();
    }

    private void initDialog() {
        List<String> list = new ArrayList<>();
        list.add("支付宝");
        list.add("微信");

        withdrawDialog = DialogPlus.newDialog(context)
                .setAdapter(new SelectAdapter(context, list))
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(DialogPlus dialog, Object item, View view, int position) {
                        switch (position) {
                            case 1:
                                startActivity(new Intent(context, WithdrawActivity.class).putExtra("type", "alipay"));
                                break;
                            case 2:
                                startActivity(new Intent(context, WithdrawActivity.class).putExtra("type", "wxpay"));
                                break;
                        }
                        // The dialog is dismissed after any item tap, whether or not a case
                        // matched.
                        withdrawDialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * Only tvTitleButton is bound, so the switch has a single case.
     */
    @OnClick(R.id.tvTitleButton)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleButton:
                withdrawDialog.show();
                break;
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("service", "User.getBalanceAndRecords");
        map.put("userId", SharedPref.getString("USER_ID"));
        AsyncHttpClient client = new AsyncHttpClient();
        // Request parameters pass through HttpSort.sort before posting; the handler created on the
        // main thread delivers its callbacks back on that thread, so it may update the adapter
        // directly.
        client.post("http://api.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String str = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(str);
                    // getString turns a numeric ret into text too, so 200 and "200" both match.
                    // Only a 200 reply with data code 0 updates the balance and records, the
                    // message is shown for any 200 reply, and 401 logs the user out.
                    if (jsonObject.getString("ret").equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getString("code").equals("0")) {
                            JSONObject info = data.getJSONObject("info");
                            balance = info.getString("cashBalance");
                            adapter.updateCash(balance);
                            // Cleared only after code is 0 and cashBalance was read, so any other
                            // reply leaves the previous records on screen.
                            list.clear();
                            JSONArray recordsArray = info.getJSONArray("records");
                            // Each record maps billTime, cashAmount, note and amountLog onto one
                            // ItemWallet; a record missing any of these makes getString throw,
                            // which stops the loop before notifyDataSetChanged and lands in the
                            // catch below.
                            for (int i = 0; i < recordsArray.length(); i++) {
                                JSONObject object = recordsArray.getJSONObject(i);
                                ItemWallet itemWallet = new ItemWallet();
                                itemWallet.setTime(object.getString("billTime"));
                                itemWallet.setCash(object.getString("cashAmount"));
                                itemWallet.setType(object.getString("note"));
                                itemWallet.setAmountLog(object.getString("amountLog"));
                                list.add(itemWallet);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtils.showMessage(data.getString("message"));
                    } else if (jsonObject.getString("ret").equals("401")) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    MyLog.e("lian order error=" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
}
