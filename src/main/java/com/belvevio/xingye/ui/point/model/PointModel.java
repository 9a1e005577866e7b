/*
 * Builds request parameter maps and posts them through a new HttpsClient, passing the caller's
 * handler along for the reply. Each map names its service and carries the stored USER_ID; addPoint
 * also sends the videoId.
 */
package com.belvevio.xingye.ui.point.model;

import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.utils.SharedPref;

import java.util.HashMap;

/**
 * 积分相关请求
 */
public class PointModel {

    /**
     * 看完视频或听完音频后领取积分
     */
    public static void addPoint(String videoId, HttpResponseHandler handler) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.addPoint");
        map.put("userId", SharedPref.getString("USER_ID"));
        map.put("videoId", videoId);
        // The reply goes to the caller's handler; this method returns before any result arrives
        // and reports nothing itself.
        new HttpsClient().post(map, handler);
    }

    /**
     * 我的积分及积分记录
     */
    public static void getPoint(HttpResponseHandler handler) {
        HashMap<String, String> map = new HashMap<>();
        map.put("service", "User.getPointAndRecords");
        map.put("userId", SharedPref.getString("USER_ID"));
        new HttpsClient().post(map, handler);
    }
}
