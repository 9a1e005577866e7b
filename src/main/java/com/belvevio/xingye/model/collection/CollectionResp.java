/*
 * Builds favourite requests for the logged-in user and posts them through HttpsClient, passing the
 * reply to the caller's handler. Each call sends the service name, the ctype and the saved user
 * id.
 */
package com.belvevio.xingye.model.collection;

import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.utils.SharedPref;

import java.util.HashMap;

/**
 * 收藏相关请求，ctype 区分收藏的类型（1 微课，2 动态，3 共享，4 图书）
 */
public class CollectionResp {

    /**
     * 获取收藏列表
     */
    public static void get(String ctype, HttpResponseHandler handler) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "Collections.get");
        map.put("ctype", ctype);
        map.put("userId", SharedPref.getString("USER_ID"));
        new HttpsClient().post(map, handler);
    }

    /**
     * 收藏或取消收藏
     *
     * @param isCollected 当前是否已收藏，已收藏则取消
     */
    public static void collection(String id, boolean isCollected, String ctype, HttpResponseHandler handler) {
        HashMap<String, String> map = new HashMap<>();
        // The caller's isCollected flag picks the service: true sends User.deleteUserCollection,
        // false sends User.addCollectoins, so a stale flag sends the opposite request.
        map.put("service", isCollected ? "User.deleteUserCollection" : "User.addCollectoins");
        map.put("pId", id);
        map.put("ctype", ctype);
        map.put("userId", SharedPref.getString("USER_ID"));
        new HttpsClient().post(map, handler);
    }
}
