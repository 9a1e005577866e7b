/*
 * Builds signed request parameters. It drops null-valued entries and fills in a default key and
 * time. A TreeMap sorts every name in ascending order, then each pair is copied into RequestParams
 * and an md5 sign is added over the joined string. The Context overload passes straight through to
 * the map version.
 */
package com.belvevio.xingye.oldUtils;

import android.content.Context;

import com.belvevio.xingye.api.ApiConstants;
import com.belvevio.xingye.utils.EncryptUtils;
import com.loopj.android.http.RequestParams;

import java.util.Map;
import java.util.TreeMap;

/**
 * 请求参数签名
 */
public class HttpSort {

    public static RequestParams sort(Context context, Map<String, String> map) {
        return sort(map);
    }

    public static RequestParams sort(Map<String, String> map) {
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Null values are left out of both the params and the signed string, so the two sets
            // stay identical.
            if (entry.getValue() != null) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        if (!sorted.containsKey("key")) {
            sorted.put("key", ApiConstants.Api.KEY);
        }
        // A key or time supplied by the caller is kept. The default time is whole seconds, e.g.
        // 12345 ms becomes "12".
        if (!sorted.containsKey("time")) {
            sorted.put("time", Long.toString(TimeUtils.getTime() / 1000));
        }
        // sign = md5(按参数名升序的 name=value 用 & 连接，末尾直接拼上 SECRET)
        StringBuilder builder = new StringBuilder();
        RequestParams params = new RequestParams();
        // Example: {b=2, a=1} gives "a=1&b=2&key=<KEY>&time=<t>" before the secret is appended;
        // values are joined raw, not URL-encoded.
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(entry.getKey()).append("=").append(entry.getValue());
            params.put(entry.getKey(), entry.getValue());
        }
        params.put("sign", EncryptUtils.md5(builder.append(ApiConstants.Api.SECRET).toString()));
        return params;
    }
}
