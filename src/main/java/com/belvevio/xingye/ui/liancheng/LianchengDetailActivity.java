/*
 * Shows an item's web page in a WebView and lets the user book that item over a date range; the
 * item is named by the intent extras "linkUrl" and "id". getDetail fetches the item's details. On
 * success it sets up the phone and chat buttons, stores price and unit, and builds the booking
 * dialog and the date-picker dialog. The two bottom dialogs pass control back and forth. A date
 * tap sets a flag and dismisses the booking dialog, whose dismiss listener opens the picker, and
 * any dismissal of the picker reopens the booking dialog. order() then posts the chosen dates,
 * buyAmount and note to the order service.
 */
package com.belvevio.xingye.ui.liancheng;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.widgets.WheelDatePicker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.belvevio.xingye.R;
import com.belvevio.xingye.im.ui.ChatActivity;
import com.belvevio.xingye.oldUtils.Arith;
import com.belvevio.xingye.utils.GsonUtils;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.base.BaseActivity;
import com.belvevio.xingye.ui.liancheng.model.LianInfo;
import com.belvevio.xingye.utils.JumpDialog;
import com.belvevio.xingye.utils.SharedPref;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class LianchengDetailActivity extends BaseActivity {

    private WebView wvMain;
    private FrameLayout flPhone, flMsg;
    private Button btnOrder;

    private DialogPlus orderDialog, dateDialog;
    private TextView tvStartDate, tvEndDate;
    private EditText etNote;

    /**
     * Tells the picker's OK handler which text field to write: 1 for the start date, 2 for the end
     * date. The matching date tap sets it before the picker opens.
     */
    private int curDate = 1;
    /**
     * Dates are shown in the dialog and parsed back in this slash format. order() reparses them
     * with it and reformats them with dateFormatUp for the request.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
    private SimpleDateFormat dateFormatUp = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Only the two date taps set this to true, so only those dismissals of the booking dialog open
     * the picker. A dismissal after a successful order, or by the user, leaves it false and opens
     * nothing.
     */
    private boolean openDatePicker = false;
    /**
     * Number of days booked, counting both ends. It starts at 1 because both dates default to
     * today, and it is recomputed only when the picker's OK is pressed.
     */
    private long buyAmount = 1;
    /**
     * Both price and unit stay null until the detail request succeeds.
     */
    private String price;
    private String unit;

    /**
     * IM user id from the detail response. A non-empty value shows the chat button and is passed
     * to ChatActivity as "userId".
     */
    private String imId;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_liancheng_detail);
    }

    @Override
    public void initViews() {
        // The title starts empty and is filled from the detail response.
        initTitle("", R.drawable.icon_detail_chat);
        wvMain = (WebView) findViewById(R.id.wvMain);
        btnOrder = (Button) findViewById(R.id.btnOrder);
        flPhone = (FrameLayout) findViewById(R.id.flPhone);
        flMsg = (FrameLayout) findViewById(R.id.flMsg);
    }

    @Override
    public void initListeners() {
        btnOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog exists only once the detail request has succeeded.
                if (orderDialog != null) orderDialog.show();
            }
        });
    }

    @Override
    public void initData() {
        wvMain.loadUrl(getIntent().getStringExtra("linkUrl"));
        WebSettings settings = wvMain.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);

        // Any URL starting with "http", which includes "https", is loaded in this same WebView.
        // Other schemes go to the default handling.
        wvMain.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        // The booking UI is built only inside this request's success path.
        getDetail();
    }

    /**
     * Called only after a successful detail response. The dismiss listener below depends on
     * openDatePicker and on dateDialog, which initDateDialog builds right after this.
     */
    private void initOrderDialog() {
        ViewHolder holder = new ViewHolder(R.layout.dialog_lian);
        orderDialog = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        if (openDatePicker) {
                            // The flag is cleared before the picker opens, so the dismissal that
                            // reopens this dialog later does not loop back into the picker.
                            openDatePicker = false;
                            dateDialog.show();
                        }
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .create();

        etNote = (EditText) orderDialog.getHolderView().findViewById(R.id.etNote);
        tvStartDate = (TextView) orderDialog.getHolderView().findViewById(R.id.tvStartDate);
        tvEndDate = (TextView) orderDialog.getHolderView().findViewById(R.id.tvEndDate);
        Button btnDialogOrder = (Button) orderDialog.getHolderView().findViewById(R.id.btnDialogOrder);

        // Both dates default to today, which matches the initial buyAmount of 1.
        tvStartDate.setText(dateFormat.format(new Date()));
        tvEndDate.setText(dateFormat.format(new Date()));

        tvStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker = true;
                curDate = 1;
                // Dismissing triggers the dismiss listener above, which opens the picker because
                // openDatePicker is now true.
                orderDialog.dismiss();
            }
        });

        tvEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePicker = true;
                curDate = 2;
                orderDialog.dismiss();
            }
        });

        btnDialogOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                order();
            }
        });
    }

    /**
     * Every dismissal of this dialog, from Cancel or OK, reopens the booking dialog through the
     * listener below.
     */
    private void initDateDialog() {
        ViewHolder holder = new ViewHolder(R.layout.dialog_date_picker);
        dateDialog = DialogPlus.newDialog(context)
                .setContentHolder(holder)
                .setGravity(Gravity.BOTTOM)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        orderDialog.show();
                    }
                })
                .create();

        Button btnCancel = (Button) dateDialog.getHolderView().findViewById(R.id.btnCancel);
        Button btnOk = (Button) dateDialog.getHolderView().findViewById(R.id.btnOk);
        final WheelDatePicker datePicker = (WheelDatePicker) dateDialog.getHolderView().findViewById(R.id.datePicker);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateDialog.dismiss();
            }
        });

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (curDate == 1) {
                    tvStartDate.setText(dateFormat.format(datePicker.getCurrentDate()));
                } else {
                    tvEndDate.setText(dateFormat.format(datePicker.getCurrentDate()));
                }

                try {
                    // Whole days between the two dates, from milliseconds divided down. For
                    // example, an end two days after the start gives 172800000 / 1000 / 3600 / 24
                    // = 2, and adding 1 below makes 3 days.
                    buyAmount = ((dateFormat.parse(tvEndDate.getText().toString()).getTime() - dateFormat.parse(tvStartDate.getText().toString()).getTime()) / 1000) / 3600 / 24;
                    // The end is now before the start. The date that was not just picked is set to
                    // the picked date, so both match and one day is booked.
                    if (buyAmount < 0) {
                        buyAmount = 1;
                        if (curDate == 1) {
                            tvEndDate.setText(dateFormat.format(datePicker.getCurrentDate()));
                        } else {
                            tvStartDate.setText(dateFormat.format(datePicker.getCurrentDate()));
                        }
                    } else {
                        buyAmount += 1;
                    }
                } catch (Exception e) {
                    // If parsing fails, only a log is written and buyAmount keeps its earlier
                    // value.
                    MyLog.e("date parse error=" + e);
                }

                String total = Arith.mul(price, String.valueOf(buyAmount)) + unit;
                // This dismissal reopens the booking dialog through the picker's dismiss listener.
                dateDialog.dismiss();
            }
        });
    }

    /**
     * Requests the site's details by the intent's "id". The parameters pass through HttpSort.sort
     * before posting.
     */
    private void getDetail() {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("service", "Beseness.getSiteMessageInfo");
        mMap.put("siteId", getIntent().getStringExtra("id"));

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.example/v1_1/", HttpSort.sort(context, mMap), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String s = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(s);
                    // Only ret "200" with data code 0 fills the UI. ret "401" logs the user out.
                    // Any other result, a network failure or a parse exception leaves the order
                    // button with no effect.
                    if (jsonObject.getString("ret").equals("200")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        if (object.getInt("code") == 0) {
                            final LianInfo info = GsonUtils.parseJson(object.getString("info"), LianInfo.class);

                            imId = info.getUserIdIM();
                            // The chat button is hidden when the response has no IM id.
                            if(TextUtils.isEmpty(imId)){
                                flMsg.setVisibility(View.GONE);
                            } else {
                                flMsg.setVisibility(View.VISIBLE);
                                flMsg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(new Intent(context, ChatActivity.class).putExtra("userId", imId));
                                    }
                                });
                            }


                            tvTitle.setText(info.getTitle());

                            price = info.getPrice();
                            unit = info.getUnit();
                            // Opens the dialer with the item's phone number prefilled; no call is
                            // placed directly.
                            flPhone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + info.getUserPhone()));
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });
                            // The booking dialog is built first so its fields exist before the
                            // picker's OK handler can write into them.
                            initOrderDialog();
                            initDateDialog();
                        }
                    } else if (jsonObject.getString("ret").equals("401")) {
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

    /**
     * Builds productsInfo as {"1": {"userNote", "items": [{"outItemId", "buyAmount",
     * "outItemType": "1", "fromTime", "toTime"}]}}, with dates converted to yyyy-MM-dd. If
     * building this JSON throws, the exception is logged and the request is sent without
     * productsInfo.
     */
    private void order() {
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("service", "Pinnc.payForProducts");
        mMap.put("userId", SharedPref.getString("USER_ID"));

        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject object = new JSONObject();
            JSONArray array = new JSONArray();
            JSONObject itemObject = new JSONObject();
            object.put("userNote", etNote.getText().toString());
            itemObject.put("outItemId", getIntent().getStringExtra("id"));
            itemObject.put("buyAmount", String.valueOf(buyAmount));
            itemObject.put("outItemType", "1");
            itemObject.put("fromTime", dateFormatUp.format(dateFormat.parse(tvStartDate.getText().toString())));
            itemObject.put("toTime", dateFormatUp.format(dateFormat.parse(tvEndDate.getText().toString())));
            array.put(0, itemObject);
            object.put("items", array);
            jsonObject.put("1", object);

            mMap.put("productsInfo", jsonObject.toString());
            MyLog.e("productsInfo =" + jsonObject.toString());
        } catch (Exception e) {
            MyLog.e("lian error=" + e);
        }

        AsyncHttpClient client = new AsyncHttpClient();
        client.post("http://api.example/v1_1/", HttpSort.sort(context, mMap), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    String s = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getString("ret").equals("200")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // data code is read as the string "30" first and then as the int 2. Any
                        // other code counts as success, shows a toast and closes the booking
                        // dialog.
                        if (object.getString("code").equals("30")) {
                            JumpDialog.getInstance().showJumpDialog(object.getString("message"), context);
                        } else if (object.getInt("code") == 2) {
                            // show the payment dialog after a short delay
                            final String message = object.getString("message");
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    JumpDialog.getInstance().showPayDialog(message, context);
                                }
                            }, 300);
                        } else {
                            ToastUtils.showMessage("预约成功");
                            // openDatePicker is false here, so closing the dialog does not open
                            // the picker.
                            orderDialog.dismiss();
                        }
                    } else if (jsonObject.getString("ret").equals("401")) {
                        // A 401 from the order service logs the user out, the same as in
                        // getDetail.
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
