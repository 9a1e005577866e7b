/*
 * Runs on the given context's main looper and turns the result string in msg.obj into one of three
 * callbacks. Each callback does nothing unless a subclass overrides it.
 */
package com.belvevio.xingye.alipay;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * 处理支付宝的支付结果：9000 成功，8000 支付结果确认中，其余为失败
 */
public class PayHandler extends Handler {

    public PayHandler(Context context) {
        super(context.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        // 结果形如 resultStatus={9000};memo={...};result={...}
        String resultStatus = getValue((String) msg.obj, "resultStatus");
        if (TextUtils.equals(resultStatus, "9000")) {
            succeed();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            affirm();
        } else {
            defeated();
        }
    }

    private String getValue(String result, String key) {
        if (result == null) {
            return null;
        }
        for (String item : result.split(";")) {
            if (item.startsWith(key + "={")) {
                // For "resultStatus={9000}" the key has 12 characters, so the value starts at
                // index 14, just after "{", and ends before the last "}", giving "9000".
                return item.substring(key.length() + 2, item.lastIndexOf("}"));
            }
        }
        return null;
    }

    /**
     * 付款成功
     */
    protected void succeed() {
    }

    /**
     * 付款失败
     */
    protected void defeated() {
    }

    /**
     * 付款结果确认中
     */
    protected void affirm() {
    }
}
