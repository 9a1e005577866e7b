/*
 * Builds the parameter map for one publish request and posts it with picture and file paths. The
 * service name, the stored user id and the caller's fields go in as strings, and the result goes
 * to the given handler.
 */
package com.belvevio.xingye.ui.we.model;

import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;
import com.belvevio.xingye.utils.SharedPref;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishModel {

    public void publish(String ctype, String isClass, String content, String classId, boolean isTop, List<String> picList, List<String> fileList, String questions, String labelId, String endTime, HttpResponseHandler handler) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("service", "Circle.publishMessage");
        paramMap.put("userId", SharedPref.getString("USER_ID"));
        paramMap.put("ctype", ctype);
        paramMap.put("questions", questions);
        paramMap.put("content", content);
        paramMap.put("labelId", labelId);
        paramMap.put("endTime", endTime);
        // For circle scope classesId is forced to "0" and classId is ignored; any other isClass
        // value sends classId as given.
        paramMap.put("classesId", CircleType.CIRCLE.equals(isClass) ? "0" : classId);
        paramMap.put("ifTop", isTop ? "1" : "0");
        new HttpsClient().postCircle(paramMap, picList, fileList, handler);
    }
}
