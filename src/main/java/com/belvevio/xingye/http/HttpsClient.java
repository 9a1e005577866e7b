/*
 * Sends API calls by turning a parameter map into signed RequestParams with HttpSort.sort and
 * posting them to ApiConstants.Api.HOST. postCircle adds files to the same request before posting.
 * ResponseHandler adapts the library callbacks: it parses the body as JSON, reads ret, and routes
 * the result to the caller's HttpResponseHandler.
 */
package com.belvevio.xingye.http;

import android.text.TextUtils;

import com.belvevio.xingye.R;
import com.belvevio.xingye.api.ApiConstants;
import com.belvevio.xingye.oldUtils.HttpSort;
import com.belvevio.xingye.oldUtils.Logout;
import com.belvevio.xingye.oldUtils.ToastUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * 接口请求：参数经 HttpSort 签名后 post 到 ApiConstants.Api.HOST
 */
public class HttpsClient {
    /**
     * One client per HttpsClient, shared by every request made through this instance.
     */
    private AsyncHttpClient client = new AsyncHttpClient();

    public void post(Map<String, String> map, HttpResponseHandler handler) {
        client.post(ApiConstants.Api.HOST, HttpSort.sort(map), new ResponseHandler(handler));
    }

    /**
     * 发布动态：图片按 userId[i] 上传（与 AddDynamicActivity 相同），文件按 file[i] 上传；
     * 空路径（添加按钮、没有图片的投票选项）跳过，下标保持与列表一致
     */
    public void postCircle(Map<String, String> map, List<String> pics, List<String> files, HttpResponseHandler handler) {
        RequestParams params = HttpSort.sort(map);
        try {
            for (int i = 0; i < pics.size(); i++) {
                if (!TextUtils.isEmpty(pics.get(i))) {
                    // For pics ["", "/a.jpg"] and userId "7", only one part is added, named
                    // "7[1]", so the index still matches the list position.
                    params.put(map.get("userId") + "[" + i + "]", new File(pics.get(i)));
                }
            }
            for (int i = 0; i < files.size(); i++) {
                if (!TextUtils.isEmpty(files.get(i))) {
                    params.put("file[" + i + "]", new File(files.get(i)));
                }
            }
        } catch (FileNotFoundException e) {
            // No request is sent, so the failure and finish callbacks are called here directly,
            // with status 0.
            handler.onFailed(0, e);
            handler.onFinish();
            return;
        }
        client.post(ApiConstants.Api.HOST, params, new ResponseHandler(handler));
    }

    private static class ResponseHandler extends AsyncHttpResponseHandler {
        private HttpResponseHandler handler;

        ResponseHandler(HttpResponseHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            try {
                JSONObject body = new JSONObject(new String(responseBody, "UTF-8"));
                int ret = body.getInt("ret");
                if (ret == 200) {
                    // A missing or non-object data field, or an exception thrown by onSuccess, is
                    // caught below and reported to onFailed with the HTTP status.
                    handler.onSuccess(statusCode, body.getJSONObject("data"));
                } else if (ret == 401) {
                    // For 401 the handler gets neither onSuccess nor onFailed, only onFinish.
                    ToastUtils.showMessage(R.string.login_off_message);
                    Logout.logout();
                } else {
                    handler.onFailed(ret, new Exception(body.optString("msg")));
                }
            } catch (Exception e) {
                handler.onFailed(statusCode, e);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A Throwable that is not an Exception is wrapped, so the handler always receives an
            // Exception.
            handler.onFailed(statusCode, error instanceof Exception ? (Exception) error : new Exception(error));
        }

        @Override
        public void onFinish() {
            handler.onFinish();
        }
    }
}
