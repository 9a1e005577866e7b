package com.belvevio.xingye.oldUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.belvevio.xingye.R;
import com.belvevio.xingye.api.ApiConstants;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

public class UpdateRelated {
    private static final String TAG = "UpdateRelated";

    /*APP检查更新*/
    private static String appVersionName;
    private static int appVersionCode;
    private static String appFileSize;
    private static String appUpdateDescription;
    private static String appDownloadUrl;
    private static final int MAX_CANCEL_UPDATE = 5;
    public final static int START_PAGE_CHECK = 0; // 启动页检查更新
    public final static int ABOUT_PAGE_CHECK = 1; // 关于页检查更新

    /**
     * 检查更新
     *
     * @param context
     */
    public static void updateCheck(final Context context) {
        if (!NetworkUtil.isWifiConnected()) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "App.getAndroidVersion");
        map.put("time", Long.toString(TimeUtils.getTime() / 1000));
        map.put("key", ApiConstants.Api.KEY);
        AsyncHttpClient client = new AsyncHttpClient();
        String URL = "https://api.example/v1_1/";
        client.post(URL, HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String str;
                try {
                    str = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.getInt("ret") == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        if (data.getInt("code") == 0) {
                            JSONObject info = data.getJSONObject("info");
                            appVersionName = info.getString("appVersionName");
                            appVersionCode = info.getInt("appVersionCode");
                            appFileSize = info.getString("appFileSize");
                            appUpdateDescription = info.getString("appUpdateDescription");
                            appDownloadUrl = info.getString("appDownloadUrl");

                            // 56: version code of this build
                            if (appVersionCode > 56) {
                                ViewHolder holderView = new ViewHolder(R.layout.dialog_update_check);
                                final DialogPlus dialog = DialogPlus.newDialog(context).setContentHolder(holderView).setGravity(Gravity.CENTER)
                                        .setContentBackgroundResource(R.drawable.btn_white)
                                        .setContentWidth(DensityUtil.dip2px(330))  // or any custom width ie: 300
                                        .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)  // or any custom height ie: 300
                                        .create();
                                dialog.show();
                                ((TextView) dialog.getHolderView().findViewById(R.id.tvTitle))
                                        .setText(String.format("发现新版本，%s来啦", appVersionName));
                                ((TextView) dialog.getHolderView().findViewById(R.id.tvContent))
                                        .setText("新App上线啦！\n" + appUpdateDescription);
                                ((Button) dialog.getHolderView().findViewById(R.id.btnUpdate)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        downloadApk(context, appDownloadUrl);
                                        dialog.dismiss();
                                    }
                                });
                                ((Button) dialog.getHolderView().findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("updateCheck", "error" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Log.e("updateCheck", "fail" + "statusCode=" + statusCode);
            }
        });
    }

    /**
     * 通知app store 下载更新
     *
     * @param context
     * @param APK_URL
     */
    public static void downloadApk(Context context, final String APK_URL) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(APK_URL));
        context.startActivity(intent);
    }
}
