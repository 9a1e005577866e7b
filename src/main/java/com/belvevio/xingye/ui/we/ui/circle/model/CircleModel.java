/*
 * Requests the current user's class list from the server by posting a map that names the
 * User.getUserClasses service and carries the stored USER_ID, with the response handed to
 * responseHandler.
 */
package com.belvevio.xingye.ui.we.ui.circle.model;

import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.utils.SharedPref;

import java.util.HashMap;

public class CircleModel {
    //班级列表
    public static void getUserClasses(HttpResponseHandler responseHandler) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("service", "User.getUserClasses");
        hashMap.put("userId", SharedPref.getString("USER_ID"));
        new HttpsClient().post(hashMap, responseHandler);
    }
}
