/*
 * Static request builders for the message detail screen. Each one fills a map with a service name,
 * one id and the stored user id, then posts it through a new HttpsClient. The caller's handler is
 * passed straight through, so all response parsing is left to the caller. The four calls cover
 * fetching a message, fetching its comments, deleting a comment and deleting the message.
 */
package com.belvevio.xingye.ui.we.ui.detail.model;

import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.utils.SharedPref;

import java.util.HashMap;

public class CircleDetailModel {
    public static void getDetailInfo(String id, HttpResponseHandler httpResponseHandler) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("service", "Circle.getMessageInfo");
        hashMap.put("msgId", id);
        // The user id is read from SharedPref on each call, so it reflects whoever is stored at
        // that moment.
        hashMap.put("userId", SharedPref.getString("USER_ID"));
        new HttpsClient().post(hashMap, httpResponseHandler);
    }

    public static void getDetailComment(String id, HttpResponseHandler httpResponseHandler) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("service", "Circle.getMessageComments");
        hashMap.put("msgId", id);
        hashMap.put("userId", SharedPref.getString("USER_ID"));
        new HttpsClient().post(hashMap, httpResponseHandler);
    }

    public static void deleteComment(String id, HttpResponseHandler httpResponseHandler) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("service", "Circle.delCommentMessage");
        // Here the id is a comment id and is sent under commentId, unlike the other three calls,
        // which send msgId.
        hashMap.put("commentId", id);
        hashMap.put("userId", SharedPref.getString("USER_ID"));
        new HttpsClient().post(hashMap, httpResponseHandler);
    }

    public static void deleteMsg(String id, HttpResponseHandler httpResponseHandler) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("service", "Circle.deleteMessage");
        hashMap.put("msgId", id);
        hashMap.put("userId", SharedPref.getString("USER_ID"));
        new HttpsClient().post(hashMap, httpResponseHandler);
    }
}
