/*
 * Fetches the signed-in user's profile from the remote service and caches each field as a string
 * in SharedPref, where other screens read it. The request carries the service name and the stored
 * USER_ID, passed through HttpSort.sort and posted asynchronously. The handler checks the JSON
 * envelope: ret "200" with data.code "0" copies the info fields, while ret "401" shows the
 * login-off message and logs the user out. A parse error is only logged, and a failed request is
 * ignored, so in both cases the cache keeps its earlier values.
 */
package com.belvevio.xingye.ui.login.model;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.belvevio.xingye.R;
import com.belvevio.xingye.entity.ItemUserTag;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.utils.SharedPref;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONObject;

public class GetUserInfo {

    /**
     * 获取用户基础信息
     */
    public static void getUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "User.getBaseInfo");
        // SplashActivity calls this only when USER_ID is non-empty, so the id sent is the one
        // already cached at login.
        params.put("userId", SharedPref.getString("USER_ID"));
        AsyncHttpClient client = new AsyncHttpClient();
        // The response arrives on the anonymous handler below, after this method has returned, so
        // callers can't rely on the cache being updated yet.
        client.post("http://service.example/v1_1/", HttpSort.sort(params), new
                AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        try {
                            String result = new String(responseBody, "UTF-8");
                            JSONObject allJson = new JSONObject(result);
                            // ret is compared as text: "200" means the envelope is valid, "401"
                            // means the session has ended, and any other value does nothing.
                            String ret = allJson.getString("ret");
                            if (ret.equals("200")) {
                                JSONObject data = allJson.getJSONObject(
                                        "data");
                                if (data.getString("code").equals("0")) {
                                    JSONObject info = data.getJSONObject("info");
                                    // Several cache keys differ from the JSON names, such as
                                    // "photo" stored as "avatar", "grade_name" as "level" and
                                    // "isSign" as "isAppSign".
                                    SharedPref.putString("sex", info.getString("sex"));
                                    SharedPref.putString("nickname", info.getString("nickname"));
                                    SharedPref.putString("avatar", info.getString("photo"));
                                    SharedPref.putString("isCertified", info.getString("isCertified"));
                                    SharedPref.putString("userCode", info.getString("userCode"));
                                    SharedPref.putString("sign", info.getString("personalSign"));
                                    SharedPref.putString("area", info.getString("areaName"));
                                    SharedPref.putString("title", info.getString("title"));
                                    SharedPref.putString("brief", info.getString("brief"));
                                    SharedPref.putString("email", info.getString("email"));
                                    SharedPref.putString("level", info.getString("grade_name"));
                                    SharedPref.putString("grade", info.getString("grade"));
                                    SharedPref.putString("balance", info.getString("cashBalance"));
                                    SharedPref.putString("teacherId", info.getString("teacherId"));
                                    // The messaging username sits one level deeper inside the
                                    // hxAccount object; if that object is absent, getJSONObject
                                    // throws and the remaining fields are skipped.
                                    SharedPref.putString("imId", info.getJSONObject("hxAccount").getString
                                            ("username"));
                                    SharedPref.putString("vhId", info.getString("vhUserId"));
                                    SharedPref.putString("request", info.getString("label_need"));
                                    SharedPref.putString("resource", info.getString("label_have"));
                                    SharedPref.putString("link_tel", info.getString("linkTel"));
                                    SharedPref.putString("hobby", info.getString("hobby"));
                                    SharedPref.putString("knowledge", info.getString("knowledge"));
                                    SharedPref.putString("runing_city", info.getString("runingCity"));
                                    SharedPref.putString("inviteCode", info.getString("myInviteCode"));
                                    SharedPref.putString("isAppSign", info.getString("isSign"));
                                    // These three values are stored as raw JSON text. FindFragment
                                    // and SplashActivity later parse "brandInfo" into BrandInfo to
                                    // decide which screens and tabs to show.
                                    SharedPref.putString("menusCenterList", info.getString("menusCenterList"));
                                    SharedPref.putString("menusTopList", info.getString("menusTopList"));
                                    SharedPref.putString("brandInfo", info.getString("brandInfo"));
                                    // Industry id and name are packed into an ItemUserTag and
                                    // saved as one Gson string under "industry", not as two
                                    // separate keys.
                                    ItemUserTag item = new ItemUserTag();
                                    item.setCodeId(info.getString("industryId"));
                                    item.setCodeName(info.getString("industryName"));
                                    SharedPref.putString("industry", new Gson().toJson(item, ItemUserTag.class));
                                }
                                // The server's message is shown for every ret "200", whether or
                                // not data.code was "0".
                                ToastUtils.showMessage(data.getString("message"));
                            } else if (allJson.getString("ret").equals("401")) {
                                ToastUtils.showMessage(R.string.login_off_message);
                                Logout.logout();
                            }
                        } catch (Exception e) {
                            // A missing key or bad JSON throws here. Keys written before the throw
                            // stay updated and the rest keep their old values.
                            MyLog.e("getBaseInfo=" + e);
                        }
                    }

                    // Network or HTTP failures are ignored, so the cached profile stays as it was.
                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                    }
                });
    }

}
