/*
 * Lists membership levels, each row with an image, name, remark and a contact button. The button
 * opens a dialog with two actions. The positive choice asks for CALL_PHONE and then calls the
 * number stored under userBuyTel; the neutral choice orders that row's level. order() shows one
 * shared progress dialog, posts the order as JSON, and reads ret and data.code from the reply.
 * Success refreshes user info, code 2 opens a payment dialog after a short delay, other codes show
 * the server's message, and ret 401 logs the user out; onFinish closes the dialog.
 */
package com.belvevio.xingye.adapter;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belvevio.xingye.R;
import com.belvevio.xingye.entity.ItemLevel;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.ui.login.model.GetUserInfo;
import com.belvevio.xingye.utils.JumpDialog;
import com.belvevio.xingye.utils.SharedPref;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设置_个人设置_会员等级_adapter
 */
public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.ViewHolder> {

    private List<ItemLevel> orderList;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Built once in the constructor and reused by every order; it is shown when a request starts
     * and dismissed in onFinish.
     */
    private MaterialDialog progressDialog;
    /**
     * Level images are decoded in RGB_565 and cached in memory and on disk; no displayer is set,
     * so they are shown without rounding.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
            .cacheOnDisk(true)
            .build();


    public LevelAdapter(Context context, List<ItemLevel> orderList) {
        this.context = context;
        this.orderList = orderList;
        inflater = LayoutInflater.from(context);
        // progress(true, 0) makes it an indeterminate spinner with no maximum.
        progressDialog = new MaterialDialog.Builder(context)
                .title(R.string.buy_level)
                .content(R.string.buy_progress)
                .progress(true, 0)
                .build();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_level, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final ItemLevel item = orderList.get(position);
        //获取图片
        ImageLoader.getInstance().displayImage(item.getPhoto(), holder.ivLevel, options);
        // The price is hidden on every row, whatever the item holds.
        holder.tvPrice.setVisibility(View.GONE);
        holder.tvLevel.setText(item.getLevelName());
        //会员标记
        holder.tvMark.setText(item.getRemark());
        // The dialog is built anew on each click and uses the item captured at bind time.
        holder.btnContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MaterialDialog.Builder(context)
                        .content(R.string.contract_immediately)
                        .positiveText(R.string.ok)
                        .negativeText(R.string.cancel)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // ACTION_CALL dials without asking the user, so CALL_PHONE must be
                                // granted first; on denial only a toast is shown.
                                AndPermission.with(context)
                                        .permission(Manifest.permission.CALL_PHONE)
                                        .onGranted(new Action() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                Intent intent = new Intent(Intent.ACTION_CALL);
                                                // The number comes from SharedPref under userBuyTel
                                                // with the tel: scheme in front, e.g. 123 becomes
                                                // tel:123.
                                                Uri data = Uri.parse("tel:" + SharedPref.getString("userBuyTel"));
                                                intent.setData(data);
                                                context.startActivity(intent);
                                            }
                                        })
                                        .onDenied(new Action() {
                                            @Override
                                            public void onAction(List<String> permissions) {
                                                ToastUtils.showMessage("您拒绝了权限，无法联系！");
                                            }
                                        })
                                        .start();
                            }
                        })
                        .neutralText(R.string.buy_level)
                        .onNeutral(new MaterialDialog.SingleButtonCallback() {
                            /**
                             * Runs only from the dialog's neutral button. It sends the clicked
                             * item's getLevel() as levelId.
                             */
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // places an order for the clicked level
                                order(item.getLevel());
                            }
                        })
                        .show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }

    /**
     * 创建订单 购买
     */
    private void order(String levelId) {
        // Builds the request map, shows the progress dialog, then posts asynchronously. The method
        // returns before the reply arrives, and the dialog stays up until onFinish.
        Map<String, String> params = new HashMap<>();
        params.put("service", "Pinnc.payForProducts");
        params.put("userId", SharedPref.getString("USER_ID"));
        progressDialog.show();
        try {
            // productsInfo has the shape {"1": {"userNote": ..., "items": [{"outItemId": levelId,
            // "buyAmount": "1", "outItemType": "3"}]}}, which is one order holding one item of
            // quantity one. For levelId "5" the item is
            // {"outItemId":"5","buyAmount":"1","outItemType":"3"}.
            JSONObject productsInfo = new JSONObject();
            JSONObject jo = new JSONObject();
            JSONArray array = new JSONArray();
            JSONObject productsInfoJsonObject = new JSONObject();
            jo.put("userNote", "用户备注");
            productsInfoJsonObject.put("outItemId", levelId);
            productsInfoJsonObject.put("buyAmount", "1");
            productsInfoJsonObject.put("outItemType", "3");
            array.put(0, productsInfoJsonObject);
            jo.put("items", array);
            productsInfo.put("1", jo);
            params.put("productsInfo", productsInfo.toString());
            MyLog.e("productsInfo =" + productsInfo.toString());

        } catch (Exception e) {
            // A failure here is only logged and the post below still goes out; productsInfo is
            // then absent from params if the failure came before it was added.
            MyLog.e("lian error=" + e);
        }

        AsyncHttpClient client = new AsyncHttpClient();
        String url = "http://api.example/v1_1/";
        client.post(url, HttpSort.sort(context, params), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is decoded as UTF-8 and parsed; any parse error or missing key is
                    // caught below and only logged.
                    String str = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.getString("ret").equals("200")) {
                        JSONObject object = jsonObject.getJSONObject("data");
                        // code is first compared as the string "0", then read as an int. For
                        // example, "0" refreshes user info and toasts the message, 2 opens the pay
                        // dialog, and 5 toasts the message. A non-numeric code other than "0"
                        // makes getInt throw into the catch.
                        if (object.getString("code").equals("0")) {
                            GetUserInfo.getUserInfo();
                            ToastUtils.showMessage(object.getString("message"));
                        } else if (object.getInt("code") == 2) {
                            final String message = object.getString("message");
                            // The pay dialog is posted 300 ms later through a Handler on the
                            // current thread's Looper rather than shown at once.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    JumpDialog.getInstance().showPayDialog(message, context);
                                }
                            }, 300);

                        } else {
                            ToastUtils.showMessage(object.getString("message"));
                        }
                    } else if (jsonObject.getString("ret").equals("401")) {
                        Logout.logout();
                    }
                } catch (Exception e) {
                    MyLog.e("level order error=" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }

            // Runs after either success or failure, so the progress dialog closes in both cases.
            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }
        });
    }


    /**
     * Views are looked up by id once per holder, so binding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivLevel;
        TextView tvMark;
        TextView tvPrice;
        Button btnContact;
        TextView tvLevel;

        public ViewHolder(View view) {
            super(view);
            ivLevel = (ImageView) view.findViewById(R.id.ivLevel);
            tvMark = (TextView) view.findViewById(R.id.tvMark);
            tvPrice = (TextView) view.findViewById(R.id.tvPrice);
            btnContact = (Button) view.findViewById(R.id.btnContact);
            tvLevel = (TextView) view.findViewById(R.id.tvLevel);
        }
    }
}
