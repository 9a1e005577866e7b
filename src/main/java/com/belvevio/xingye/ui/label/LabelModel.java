/*
 * Posts a request that fetches the label list of one category, then hands the response to the
 * caller's handler.
 */
package com.belvevio.xingye.ui.label;

import com.belvevio.xingye.http.HttpResponseHandler;
import com.belvevio.xingye.http.HttpsClient;

import java.util.HashMap;
import java.util.Map;

public class LabelModel {

    /**
     * 获取标签
     * @param type 标签类型，问答-101，圈子-102，分享-100，部门-103
     */
    public static void getLabel(String type , HttpResponseHandler handler) {
        Map<String, String> params = new HashMap<>();
        // The service name and ctype go together as form parameters in a single map.
        params.put("service", "App.getCodeList");
        params.put("ctype" , type);
        new HttpsClient().post(params, handler);
    }

}
