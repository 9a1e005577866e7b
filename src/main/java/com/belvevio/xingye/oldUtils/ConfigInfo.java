/*
 * Fetches the app's start-up configuration through the App.getInitConfig service and copies fields
 * of data.list into SharedPref. Values are stored only when ret is "200" and data.code is "0". A
 * ret of "401" logs the user out, and network failures are ignored. The last four values go
 * through putString; the rest go through putSysString.
 */
package com.belvevio.xingye.oldUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.utils.SharedPref;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

public class ConfigInfo {
    public static void getConfigInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "App.getInitConfig");
        AsyncHttpClient client = new AsyncHttpClient();
        // Built on each call; the request carries only the service name.
        String URL = "https://api.example/v1_1/";
        client.post(URL, HttpSort.sort(map), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String str = null;
                try {
                    str = new String(responseBody, "UTF-8");
                    JSONObject jsonObject = new JSONObject(str);
                    // ret and code are compared as strings; a numeric JSON value still matches,
                    // because getString converts it to text.
                    if (jsonObject.getString("ret").equals("200")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");
                        if (dataObject.getString("code").equals("0")) {
                            JSONObject list = dataObject.getJSONObject("list");
                            // Phone numbers sit in a nested server_phones object, and only the
                            // entry under the key "客服" is kept.
                            JSONObject server_phones = list.getJSONObject("server_phones");
                            // Each getString throws if its key is missing. The catch then logs the
                            // error, so keys after the missing one are not stored while earlier
                            // ones already are, and the message toast is skipped.
                            SharedPref.putSysString("serverTel", server_phones.getString("客服"));
                            SharedPref.putSysString("regUrl", list.getString("reg_url"));
                            SharedPref.putSysString("aboutme", list.getString("aboutme_url"));
                            SharedPref.putSysString("city", list.getString("city_defult"));
                            SharedPref.putSysString("withdraw", list.getString("user_withdraw_min_money"));
                            SharedPref.putSysString("pay", list.getString("reward_moenys"));
                            SharedPref.putSysString("down", list.getString("down_android_url"));
                            SharedPref.putSysString("shareUrl", list.getString("jianghukejian_android_url"));
                            SharedPref.putSysString("logo", list.getString("logoUrl"));
                            SharedPref.putSysString("topup_url", list.getString("topup_url"));
                            SharedPref.putSysString("isAndroidChecking", list.getString("isAndroidChecking"));
                            SharedPref.putSysString("WX_APP_ID", list.getString("wxAppId"));
                            SharedPref.putSysString("WX_GH_ID", list.getString("wxGhId"));
                            SharedPref.putSysString("WX_START_PAGE", list.getString("wxStartPage"));
                            /* 签到规则 */
                            SharedPref.putSysString("USER_SIGN_URL", list.getString("userSign_url"));
                            // These four go through putString, not putSysString like the keys
                            // above.
                            SharedPref.putString("userBuyTel",list.getString("userBuyTel"));
                            SharedPref.putString("menusCenterList",list.getString("menusCenterList"));
                            SharedPref.putString("menusTopList",list.getString("menusTopList"));
                            SharedPref.putString("brandInfo",list.getString("brandInfo"));
                        }
                        // The server message is toasted whenever ret is 200, even when code is not
                        // 0.
                        ToastUtils.showMessage(dataObject.getString("message"));
                    } else if (jsonObject.getString("ret").equals("401")) {
                        ToastUtils.showMessage(R.string.login_off_message);
                        Logout.logout();
                    }
                } catch (Exception e) {
                    MyLog.e("getBaseInfo=" + e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }
}
