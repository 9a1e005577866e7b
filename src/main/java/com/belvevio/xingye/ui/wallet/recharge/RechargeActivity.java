/*
 * Lets the user pick one of six fixed top-up amounts in a three-column grid, accept the service
 * terms and choose Alipay or WeChat Pay, then posts an order to the server and hands the returned
 * parameters to the chosen payment SDK. initViews builds the list and adapter, and the item click
 * listener keeps one entry checked while mirroring its amount into curCash and the amount label.
 * onViewClicked receives clicks through RechargeActivity_ViewBinding, blocks payment while agree
 * is false, and passes curCash to recharge. recharge's response handler checks the server's ret
 * and code fields before starting either SDK.
 */
package com.belvevio.xingye.ui.wallet.recharge;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.belvevio.xingye.R;
import com.belvevio.xingye.alipay.ALiPayUtils;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.base.WebActivity;
import com.belvevio.xingye.ui.baseAdapter.AdapterItem;
import com.belvevio.xingye.ui.baseAdapter.BaseRvAdapter;
import com.belvevio.xingye.ui.baseAdapter.OnItemSimpleClickListener;
import com.belvevio.xingye.utils.DensityUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.belvevio.xingye.widget.ItemOffsetDecoration;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class RechargeActivity extends BaseActivity {

    /**
     * Extra key that launch writes the balance under and initViews reads it back from.
     */
    private final static String BALANCE = "balance";
    @BindView(R.id.tvCash)
    TextView tvCash;
    @BindView(R.id.rvRecharge)
    RecyclerView rvRecharge;
    @BindView(R.id.tvRecharge)
    TextView tvRecharge;
    @BindView(R.id.ivBox)
    ImageView ivBox;
    @BindView(R.id.tvAgreement)
    TextView tvAgreement;
    /**
     * Starts true, so payment is allowed until the user taps ivBox; each tap on ivBox flips it.
     */
    private boolean agree = true;
    /**
     * Backs the grid; the click listener changes these items' check flags in place, so the adapter
     * redraws from this same list.
     */
    private List<ItemRecharge> list;
    /**
     * Amount sent to recharge; set to "50" in initViews to match the one item created checked,
     * then replaced on each grid tap.
     */
    private String curCash;

    /**
     * The balance string is shown exactly as passed, with no formatting.
     */
    public static void launch(Context context, String balance) {
        context.startActivity(new Intent(context, RechargeActivity.class)
                .putExtra(BALANCE, balance));
    }

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    public void initViews() {
        // Must run first: tvCash, tvRecharge and rvRecharge stay null until ButterKnife fills
        // them.
        ButterKnife.bind(this);
        initTitle("充值中心");
        // getStringExtra returns null when the extra is absent.
        tvCash.setText(getIntent().getStringExtra(BALANCE));
        list = new ArrayList<>();
        // Only this entry starts checked, so the highlighted cell and curCash agree before any
        // tap.
        list.add(new ItemRecharge("50", true));
        list.add(new ItemRecharge("98", false));
        list.add(new ItemRecharge("198", false));
        list.add(new ItemRecharge("518", false));
        list.add(new ItemRecharge("998", false));
        list.add(new ItemRecharge("2998", false));
        curCash = "50";
        tvRecharge.setText("支付金额：" + curCash + "元");
        // Three columns give two rows for the six amounts.
        rvRecharge.setLayoutManager(new GridLayoutManager(context, 3));
        rvRecharge.addItemDecoration(new ItemOffsetDecoration(DensityUtils.dp2px(7)));
        rvRecharge.setAdapter(new BaseRvAdapter<ItemRecharge>(list) {
            @NonNull
            @Override
            public AdapterItem createItem(@NonNull Object type) {
                // Every cell shares one listener that reads and writes list, curCash and
                // tvRecharge.
                return new RechargeAdapterItem(new OnItemSimpleClickListener<ItemRecharge>() {
                    @Override
                    public void onItemClick(ItemRecharge data) {
                        // Clearing every flag before setting the tapped one leaves a single
                        // checked item; tapping the already checked item keeps the same state.
                        for (ItemRecharge itemRecharge : list) {
                            itemRecharge.setCheck(false);
                        }
                        data.setCheck(true);
                        // A full redraw is needed because the previously checked cell can be
                        // anywhere in the grid.
                        notifyDataSetChanged();
                        curCash = data.getCash();
                        tvRecharge.setText("支付金额：" + curCash + "元");
                    }
                });
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    /**
     * Asks the server to create a third-party top-up order for the stored user and, on success,
     * starts the payment SDK named by payType ("alipay" or "wxpay"); any other value matches no
     * switch case and nothing happens. topupAmount is the grid string, for example "98".
     */
    private void recharge(final String payType, String topupAmount) {
        HashMap<String, String> parms = new HashMap<>();
        parms.put("service", "User.topupByThird");
        parms.put("userId", SharedPref.getString("USER_ID"));
        parms.put("topupAmount", topupAmount);
        parms.put("topupVirtual", "0");
        parms.put("otherType", payType);
        AsyncHttpClient client = new AsyncHttpClient();
        // The handler's callbacks run later, after this method has returned.
        client.post("https://api.example/v1_1/", HttpSort.sort(parms), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String responseStr = new String(responseBody, "UTF-8");
                    JSONObject responseJSON = new JSONObject(responseStr);
                    MyLog.i("topupByThird", "topupByThird=" + responseJSON.toString());
                    // Two levels of status: ret 200 means the request was handled and data.code 0
                    // means an order was created. ret 401 logs the user out, and any other ret or
                    // code is dropped without a message.
                    if (responseJSON.getInt("ret") == 200) {
                        JSONObject jsonData = responseJSON.getJSONObject("data");
                        if (jsonData.getInt("code") == 0) {
                            JSONObject info;
                            switch (payType) {
                                case "alipay":
                                    info = jsonData.getJSONObject("info");
                                    info = info.getJSONObject("tradeNo");
                                    // The order string and its signature come from
                                    // data.info.tradeNo. Only the success callback closes this
                                    // screen; the other two callbacks just show a toast.
                                    new ALiPayUtils(info.getString("parmsstr"),
                                            info.getString("sign"),
                                            context, new ALiPayUtils.PaySucceed() {
                                        @Override
                                        public void onSuccess() {
                                            ToastUtils.showMessage("支付成功");
                                            finish();
                                        }
                                    }, new ALiPayUtils.PayAffirm() {
                                        @Override
                                        public void onAffirm() {
                                            ToastUtils.showMessage("支付失败");
                                        }
                                    }, new ALiPayUtils.PayDefeated() {
                                        @Override
                                        public void onDefeated() {
                                            ToastUtils.showMessage("支付失败");
                                        }
                                    }).submitSign();
                                    break;
                                case "wxpay":
                                    info = jsonData.getJSONObject("info");
                                    info = info.getJSONObject("tradeNo");
                                    PayReq request = new PayReq();
                                    // openWXApp must return true before the request is filled and
                                    // sent; if it returns false, nothing is sent and no message is
                                    // shown.
                                    IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
                                    wxApi.registerApp("YOUR_WX_APP_ID");
                                    if (wxApi.openWXApp()) {
                                        // Each PayReq field is read from the lowercase key of the
                                        // same name in tradeNo, for example partnerid into
                                        // partnerId. A missing key throws JSONException, which
                                        // ends in the catch below.
                                        request.appId = info.getString("appid");
                                        request.partnerId = info.getString("partnerid");
                                        request.prepayId = info.getString("prepayid");
                                        request.packageValue = info.getString("package");
                                        request.nonceStr = info.getString("noncestr");
                                        request.timeStamp = info.getString("timestamp");
                                        request.sign = info.getString("sign");
                                        wxApi.sendReq(request);
                                    }
                                    break;
                            }
                        }
                    } else if (responseJSON.getInt("ret") == 401) {
                        Logout.logout();
                    }
                } catch (Exception e) {
                    MyLog.e("topupByThird error=" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * Single handler for the three clickable views; the binding class forwards each click here
     * with the clicked view.
     */
    @OnClick({R.id.ivBox, R.id.tvAgreement, R.id.btnRecharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBox:
                // The icon is chosen from the old value and then the flag is flipped, so the icon
                // after the tap matches the new value of agree.
                if (agree)
                    ivBox.setImageResource(R.drawable.login_unchosen);
                else
                    ivBox.setImageResource(R.drawable.login_chosen);
                agree = !agree;
                break;
            case R.id.tvAgreement:
                // The agreement page address comes from the system settings key topup_url.
                WebActivity.launch(context, SharedPref.getSysString("topup_url"), "平台充值服务协议");
                break;
            case R.id.btnRecharge:
                // While agree is false the dialog never opens, so recharge cannot be reached.
                if (!agree) {
                    ToastUtils.showMessage("请确认阅读《平台充值服务协议》");
                    return;
                }
                new MaterialDialog.Builder(context)
                        .title("支付方式")
                        .items(new ArrayList<String>() {{
                            add("支付宝");
                            add("微信");
                        }}).itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        String payType;
                        // Index 0 is the first listed option, Alipay; the only other index, 1,
                        // maps to wxpay.
                        if (which == 0)
                            payType = "alipay";
                        else
                            payType = "wxpay";
                        // curCash is read when the option is selected, so the amount charged is
                        // whichever grid cell was last tapped.
                        recharge(payType, curCash);
                        return true;
                    }
                }).positiveText("确认").negativeText("取消").show();
                break;
        }
    }
}
