/*
 * Shows one video lesson and its teacher from the fragment's arguments, and lets the user follow
 * the teacher, collect the video and send a reward. The arguments carry a JSON "info" string for
 * the teacher plus plain strings for the video and its collection state. initData fills the bound
 * views, so it relies on initViews having bound them first, and it then builds the pay dialog. The
 * follow, collect and reward actions each post a parameter map passed through HttpSort.sort to the
 * same endpoint and handle the reply alike: ret 200 with data code 0 updates the screen and the
 * hasFollow/hasCollection flags; ret 401 shows a notice and logs out. The preset radio buttons and
 * the free-amount field both write the shared payMoney that pay() sends.
 */
package com.belvevio.xingye.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.belvevio.xingye.R;
import com.belvevio.xingye.oldUtils.DensityUtil;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseFragment;
import com.belvevio.xingye.ui.contracts.PersonActivity;
import com.belvevio.xingye.utils.SharedPref;

import cz.msebera.android.httpclient.Header;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ClassDetailFragment extends BaseFragment{
    @BindView(R.id.tvInfo)
    TextView tvInfo;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvLaud)
    TextView tvLaud;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.ivAuthor)
    ImageView ivAuthor;
    @BindView(R.id.tvAuthor)
    TextView tvAuthor;
    @BindView(R.id.btnFollow)
    Button btnFollow;
    @BindView(R.id.rlAuthor)
    RelativeLayout rlAuthor;
    @BindView(R.id.tvAuthorInfo)
    TextView tvAuthorInfo;
    @BindView(R.id.ivCollect)
    ImageView ivCollect;
    @BindView(R.id.tvCollect)
    TextView tvCollect;
    @BindView(R.id.ivPay)
    ImageView ivPay;
    @BindView(R.id.llPay)
    LinearLayout llPay;

    /**
     * Teacher data parsed from the "info" argument and read only inside initData.
     */
    private JSONObject info;
    private String teacherId;
    /**
     * Last follow state the server confirmed; onClick asks for its negation, and only a successful
     * reply changes it.
     */
    private Boolean hasFollow = false;
    private Boolean hasCollection = false;
    private String videoId;
    /**
     * Built once by initPayDialog and shown when ivPay is tapped.
     */
    private DialogPlus payDialog;
    /**
     * Amount to send, as text; null until a preset is checked or something is typed, and then
     * holds whichever of the two happened last.
     */
    private String payMoney;
    /**
     * Rounded avatar with a 20dp corner radius converted to pixels, cached in memory and on disk;
     * RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .displayer(new RoundedBitmapDisplayer(DensityUtil.dip2px(20)))
            .build();

    @Override
    protected void initViews() {
        ButterKnife.bind(this, rootView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_detail;
    }

    @Override
    protected void initData() {
        try {
            // Every read here can throw JSONException (bad JSON, missing key); the catch logs it
            // and skips the rest of this block.
            info = new JSONObject(getArguments().getString("info"));
            videoId = getArguments().getString("videoId");
            teacherId = info.getString("teacherId");
            // Collection state comes from its own argument; "1".equals is false for null or any
            // other value, which leaves the not-collected default.
            if ("1".equals(getArguments().getString("isCollection"))) {
                ivCollect.setImageResource(R.drawable.collection_selected);
                tvCollect.setText(R.string.class_have_collected);
                hasCollection = true;
            }
            if ("1".equals(info.getString("isFollow"))) {
                btnFollow.setText(R.string.class_have_followed);
                hasFollow = true;
            }
            ImageLoader.getInstance().displayImage(info.getString("photo"), ivAuthor, options);
            // Label format: teacherName "<name>" and position "<pos>" give "<name>(<pos>)".
            tvAuthor.setText(info.getString("teacherName") + "(" + info.getString("position") + ")");
            tvAuthorInfo.setText(info.getString("remark"));
            tvInfo.setText(getArguments().getString("videoTitle"));
            tvDetail.setText(getArguments().getString("videoDesc"));
            tvDate.setText(getArguments().getString("addTime"));
            tvLaud.setText(getArguments().getString("videoLaud"));
            // getInt also parses a numeric string, so "0" counts. At 0 the follow button and pay
            // row are hidden and the avatar gets no click listener; otherwise tapping the avatar
            // opens PersonActivity for this info's userId.
            if (info.getInt("teacherId") == 0) {
                btnFollow.setVisibility(View.GONE);
                llPay.setVisibility(View.GONE);
            } else {
                // Declared final so the anonymous listener below can capture it.
                final String userId = info.getString("userId");
                ivAuthor.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        context.startActivity(new Intent(context, PersonActivity.class)
                                .putExtra("userId",userId));
                    }
                });
            }
        } catch (Exception e) {
            MyLog.e("class detail error=" + e);
        }
        // Sits after the catch, so the dialog is built even when argument parsing failed.
        initPayDialog();
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Each case asks for the opposite of the confirmed state. Because the flags only change on a
     * successful reply, taps made before that reply arrives send the same request again.
     */
    @OnClick({R.id.btnFollow, R.id.ivCollect, R.id.ivPay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnFollow:
                setFollow(!hasFollow);
                break;
            case R.id.ivCollect:
                setCollection(!hasCollection);
                break;
            case R.id.ivPay:
                payDialog.show();
                break;
        }
    }

    /**
     * Builds a centered dialog 320dp wide. The three presets come from the system preference "pay"
     * as a JSON string list, so that list needs at least three entries. For example,
     * ["5","10","20"] labels the buttons "5", "10" and "20", each followed by the currency unit
     * string.
     */
    private void initPayDialog() {
        ViewHolder holder = new ViewHolder(R.layout.dialog_pay);
        payDialog = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.drawable.btn_blank)
                .setContentWidth(DensityUtil.dip2px(320))
                .create();
        final RadioGroup rgPay = (RadioGroup) payDialog.getHolderView().findViewById(R.id.rgPay);
        RadioButton rbOne = (RadioButton) payDialog.getHolderView().findViewById(R.id.rbOne);
        RadioButton rbTwo = (RadioButton) payDialog.getHolderView().findViewById(R.id.rbTwo);
        RadioButton rbThree = (RadioButton) payDialog.getHolderView().findViewById(R.id.rbThree);
        Button btnPay = (Button) payDialog.getHolderView().findViewById(R.id.btnPay);
        final EditText etPay = (EditText) payDialog.getHolderView().findViewById(R.id.etPay);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<String> generic type at runtime, so Gson
        // can fill a typed list.
        Type type1 = new TypeToken<List<String>>() {
        }.getType();
        final List<String> payList = gson.fromJson(SharedPref.getSysString("pay"), type1);
        rbOne.setText(payList.get(0) + getString(R.string.yuan_unit));
        rbTwo.setText(payList.get(1) + getString(R.string.yuan_unit));
        rbThree.setText(payList.get(2) + getString(R.string.yuan_unit));
        // Checking a preset overwrites payMoney with the matching list entry. clearCheck fires
        // this with -1, which matches no case, so a typed amount is left in place.
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbOne:
                        payMoney = payList.get(0);
                        break;
                    case R.id.rbTwo:
                        payMoney = payList.get(1);
                        break;
                    case R.id.rbThree:
                        payMoney = payList.get(2);
                        break;
                }
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requires text that parses to a nonzero float: "5" calls pay(), while "0" or
                // "0.0" shows the select-amount toast.
                if (!TextUtils.isEmpty(payMoney) && Float.valueOf(payMoney) != 0) {
                    pay();
                } else {
                    ToastUtils.showMessage(R.string.pay_select);
                }
            }
        });
        etPay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Non-empty input replaces the preset choice. Emptying the field leaves payMoney
                // at its last value.
                if (!TextUtils.isEmpty(charSequence)) {
                    // Must run before the assignment below, because clearCheck calls the radio
                    // listener synchronously.
                    rgPay.clearCheck();
                    payMoney = String.valueOf(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Posts a reward request with the current videoId, payMoney and stored USER_ID. The dialog
     * closes only when data code is 0, but the server's message is shown for any code under ret
     * 200. Other ret values and transport failures produce no visible result.
     */
    private void pay() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "App.doReward");
        map.put("videoId", videoId);
        map.put("doMoney", payMoney);
        map.put("userId", SharedPref.getString("USER_ID"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.service.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    // The body is decoded as UTF-8 before JSON parsing; any decode or parse error
                    // is caught and logged.
                    String str = new String(bytes, "UTF-8");
                    JSONObject object = new JSONObject(str);
                    if (object.getInt("ret") == 200) {
                        JSONObject info = object.getJSONObject("data");
                        if (info.getInt("code") == 0) {
                            payDialog.dismiss();
                        }
                        ToastUtils.showMessage(info.getString("message"));
                    } else if (object.getInt("ret") == 401) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    MyLog.e("getDetail error=" + e);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Picks the add or delete service from the requested direction and sends videoId as pId with
     * ctype "1". On code 0 it restyles the icon, label and label color, then records the new
     * state.
     */
    private void setCollection(final Boolean addCollection) {
        HashMap<String, String> map = new HashMap<>();
        if (addCollection) {
            map.put("service", "User.addCollectoins");
        } else {
            map.put("service", "User.deleteUserCollection");
        }
        map.put("pId", videoId);
        map.put("ctype", "1");
        map.put("userId", SharedPref.getString("USER_ID"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.service.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String str = new String(bytes, "UTF-8");
                    JSONObject object = new JSONObject(str);
                    if (object.getInt("ret") == 200) {
                        JSONObject info = object.getJSONObject("data");
                        if (info.getInt("code") == 0) {
                            // addCollection is captured final, so the reply is applied in the
                            // direction that was requested even if more taps happened meanwhile.
                            if (addCollection) {
                                ivCollect.setImageResource(R.drawable.collection_selected);
                                tvCollect.setTextColor(getResources().getColor(R.color.app_main_color));
                                tvCollect.setText(R.string.class_have_collected);
                            } else {
                                ivCollect.setImageResource(R.drawable.collection);
                                tvCollect.setTextColor(getResources().getColor(R.color.d));
                                tvCollect.setText(R.string.class_collect);
                            }
                            // Set only after server confirmation, keeping the next toggle in line
                            // with what is shown.
                            hasCollection = addCollection;
                        }
                        ToastUtils.showMessage(info.getString("message"));
                    } else if (object.getInt("ret") == 401) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    MyLog.e("getDetail error=" + e);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Same flow as setCollection, but sends teacherId as pId and changes only the follow button's
     * text.
     */
    private void setFollow(final Boolean addFollow) {
        HashMap<String, String> map = new HashMap<>();
        if (addFollow) {
            map.put("service", "User.addFollows");
        } else {
            map.put("service", "User.deleteUserFollow");
        }
        map.put("pId", teacherId);
        map.put("ctype", "1");
        map.put("userId", SharedPref.getString("USER_ID"));
        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.service.example/v1_1/", HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                try {
                    String str = new String(bytes, "UTF-8");
                    JSONObject object = new JSONObject(str);
                    if (object.getInt("ret") == 200) {
                        JSONObject info = object.getJSONObject("data");
                        if (info.getInt("code") == 0) {
                            if (addFollow) {
                                btnFollow.setText(R.string.class_have_followed);
                            } else {
                                btnFollow.setText(R.string.class_follow);
                            }
                            // Updated only on code 0; a failed or rejected request leaves the
                            // button and flag unchanged.
                            hasFollow = addFollow;
                        }
                        ToastUtils.showMessage(info.getString("message"));
                    } else if (object.getInt("ret") == 401) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    MyLog.e("getDetail error=" + e);
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }
}
