/*
 * Sends friend-relation requests to the app server and mirrors the results into the local contacts
 * through DBManager. Each public method builds a parameter map with a service name and the saved
 * user id, passes it through HttpSort, and posts it with a new AsyncHttpClient. The shared Handler
 * parses the reply and calls onData only when ret is 200 and data.code is 0. addFriend follows
 * success with a full getFriendList reload, while affirmFriend and deleteFriend only change one
 * member's local status.
 */
package com.belvevio.xingye.im.db;

import android.content.Context;
import android.text.TextUtils;

import com.belvevio.xingye.R;
import com.belvevio.xingye.im.entity.IMMember;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.MyLog;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.belvevio.xingye.utils.SharedPref;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务端的好友关系：好友列表、申请、同意、删除，结果写入本地库 DBManager
 */
public class ServerDB {
    private static final String URL = "http://api.example/v1_1/";

    //获取服务端好友（含对方发来的申请），替换本地好友
    public static void getFriendList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Circle.getFriendList");
        map.put("userId", SharedPref.getString("USER_ID"));
        // false keeps the reload silent, so no second server message is toasted after addFriend
        // triggers it.
        new AsyncHttpClient().post(URL, HttpSort.sort(map), new Handler(false) {
            @Override
            void onData(JSONObject data) throws Exception {
                JSONArray array = data.getJSONArray("list");
                List<IMMember> friends = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    IMMember member = new IMMember();
                    member.setUserId(item.getString("userId"));
                    member.setUserName(item.getString("userName"));
                    // An empty noteName falls back to the user name, the same rule DBManager uses
                    // when filling call.
                    member.setCall(TextUtils.isEmpty(item.getString("noteName")) ? item.getString("userName") : item.getString("noteName"));
                    member.setStatus(item.getString("status"));
                    member.setSex(item.getString("sex"));
                    member.setSign(item.getString("personalSign"));
                    member.setMobile(item.getString("mobile"));
                    member.setAvatar(item.getString("pic"));
                    member.setTitle(item.getString("title"));
                    // The chat account sits in a nested hxAccount object; ChatActivity looks
                    // members up by this value.
                    member.setImId(item.getJSONObject("hxAccount").getString("username"));
                    // A missing key makes getString or getInt throw; the Handler catches and logs
                    // it, so one bad item drops the whole list and nothing is saved.
                    member.setIsCertified(item.getInt("isCertified"));
                    friends.add(member);
                }
                DBManager.saveFriends(friends);
            }
        });
    }

    //申请加好友，对方同意后成为好友；对方已申请过时直接成为好友，所以成功后重新获取好友
    public static void addFriend(String friendId, String reason, String nickname, Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Circle.addFriend");
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("friendId", friendId);
        map.put("reason", reason);
        map.put("nickname", nickname);
        // Only this request uses the Context overload of HttpSort.sort.
        new AsyncHttpClient().post(URL, HttpSort.sort(context, map), new Handler(true) {
            @Override
            void onData(JSONObject data) {
                getFriendList();
            }
        });
    }

    //同意对方的好友申请
    public static void affirmFriend(final String friendId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Circle.affirmFriend");
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("friendId", friendId);
        new AsyncHttpClient().post(URL, HttpSort.sort(map), new Handler(true) {
            @Override
            void onData(JSONObject data) {
                // Changes only the local status; other fields stay as stored. If the member is not
                // stored locally, setStatus throws, the Handler logs it, and the message toast is
                // skipped.
                DBManager.setStatus(friendId, "1");
            }
        });
    }

    //删除好友
    public static void deleteFriend(final String friendId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Circle.deleteFriend");
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("friendId", friendId);
        new AsyncHttpClient().post(URL, HttpSort.sort(map), new Handler(true) {
            @Override
            void onData(JSONObject data) {
                // Marks the member "0" rather than deleting the row, so the profile and remark
                // name stay in the local table.
                DBManager.setStatus(friendId, "0");
            }
        });
    }

    /**
     * code 为 0 时调用 onData；showMessage 为 true 时提示服务端的 message；ret 401 退出登录
     */
    private abstract static class Handler extends AsyncHttpResponseHandler {
        private boolean showMessage;

        Handler(boolean showMessage) {
            this.showMessage = showMessage;
        }

        abstract void onData(JSONObject data) throws Exception;

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                JSONObject json = new JSONObject(new String(responseBody, "UTF-8"));
                // ret is the transport status and data.code the business result. Example: ret 200
                // with code 1 skips onData, but the message is still toasted when showMessage is
                // true.
                if (json.getInt("ret") == 200) {
                    JSONObject data = json.getJSONObject("data");
                    if (data.getInt("code") == 0) {
                        onData(data);
                    }
                    if (showMessage) {
                        ToastUtils.showMessage(data.getString("message"));
                    }
                } else if (json.getInt("ret") == 401) {
                    ToastUtils.showMessage(R.string.login_off_message);
                    // A 401 toasts the login-off message and logs the user out; other ret values
                    // are ignored without notice.
                    Logout.logout();
                }
            } catch (Exception e) {
                MyLog.e("ServerDB error=" + e);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }
    }
}
