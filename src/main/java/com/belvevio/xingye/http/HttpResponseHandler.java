package com.belvevio.xingye.http;

import org.json.JSONObject;

/**
 * HttpsClient 的回调，都在主线程
 */
public abstract class HttpResponseHandler {

    /**
     * ret 为 200 时回调，data 是返回的 data 对象
     */
    protected abstract void onSuccess(int statusCode, JSONObject data) throws Exception;

    /**
     * 请求失败、ret 不是 200/401，或 onSuccess 抛出异常
     */
    protected abstract void onFailed(int statusCode, Exception e);

    /**
     * 每次请求结束都会回调
     */
    protected void onFinish() {
    }
}
