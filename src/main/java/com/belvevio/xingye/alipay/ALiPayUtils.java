/*
 * Starts an Alipay payment and reports its outcome through three caller callbacks. An order string
 * of key="value" pairs is either built here and signed through SignUtils (submit) or supplied
 * whole with its signature (submitSign); in both cases the signature is URL-encoded and appended
 * with the RSA sign type. PayTask.pay runs on a new thread, and its result string comes back as a
 * message to a PayHandler whose succeed, defeated and affirm hooks call super and then the
 * matching callback. The context must be an Activity.
 */
package com.belvevio.xingye.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ALiPayUtils {

    /**
     * The what code of the result message sent to the handler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private String orderInfo;
    private String orderSign;
    private Context context;
    private String money;
    private String order_no;
    private Handler handler;

    /**
     * Pairs with submit; orderInfo and orderSign stay null, so submitSign does not fit this
     * constructor.
     */
    public ALiPayUtils(Context context, String order_no, String money, final PaySucceed paySucceed, final PayAffirm payAffirm, final PayDefeated payDefeated) {
        this.context = context;
        this.money = money;
        this.order_no = order_no;
        handler = new PayHandler(context) {
            @Override
            protected void succeed() {
                super.succeed();
                paySucceed.onSuccess();
            }

            @Override
            protected void defeated() {
                super.defeated();
                payDefeated.onDefeated();
            }

            @Override
            protected void affirm() {
                super.affirm();
                payAffirm.onAffirm();
            }
        };
    }

    /**
     * Pairs with submitSign; order_no and money stay null, so submit does not fit this
     * constructor.
     */
    public ALiPayUtils(String orderInfo, String orderSign, Context context, final PaySucceed paySucceed, final PayAffirm payAffirm, final PayDefeated payDefeated) {
        this.context = context;
        this.orderInfo = orderInfo;
        this.orderSign = orderSign;
        handler = new PayHandler(context) {
            @Override
            protected void succeed() {
                super.succeed();
                paySucceed.onSuccess();
            }

            @Override
            protected void defeated() {
                super.defeated();
                payDefeated.onDefeated();
            }

            @Override
            protected void affirm() {
                super.affirm();
                payAffirm.onAffirm();
            }
        };
    }

    public void submitSign() {
        String sign = orderSign;
        try {
            // Java always supports UTF-8, so the catch should not run; if it did, the signature
            // would be sent unencoded.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Gives orderInfo&sign="<encoded sign>"&sign_type="RSA".
        final String payInfo = orderInfo + "&" + "sign=\"" + sign + "\"&" + getSignType();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // The cast throws ClassCastException on the worker thread if the context is not an
                // Activity.
                PayTask alipay = new PayTask((Activity) context);
                // pay blocks until the payment flow ends, which is why it runs off the calling
                // thread.
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The handler, not this worker thread, turns the result into a callback.
                handler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }

    public void submit() {
        // The fixed literal becomes the subject and the user id from ALiPayConstants the body;
        // money and order_no come from the first constructor.
        String orderInfo = getOrderInfo("\u5fae\u5b66\u5802-\u4ed8\u6b3e", ALiPayConstants.getUserId(), money, order_no);
        String sign = sign(orderInfo);
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&" + "sign=\"" + sign + "\"&" + getSignType();
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }


    public String getOrderInfo(String subject, String body, String price, String outTradeNo) {
        // Each value is put between double quotes without escaping, so none may contain a double
        // quote or an ampersand.
        String orderInfo = "partner=" + "\"" + "" + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + "" + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + "" + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        return orderInfo;
    }

    public String getOutTradeNo() {
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        // MMddHHmmss gives ten digits; the random int's text, with its minus sign if negative, is
        // appended and the whole cut to 15 characters, so five characters of the random part
        // remain.
        key = key.substring(0, 15);
        return key;
    }

    public String sign(String content) {
        return SignUtils.sign(content, "");
    }

    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

    /**
     * 付款成功
     */
    public interface PaySucceed {
        /**
         * Called after PayHandler's own succeed hook has run.
         */
        void onSuccess();
    }

    /**
     * 付款中（未完成）
     */
    public interface PayAffirm {
        void onAffirm();
    }

    /**
     * 付款失败
     */
    public interface PayDefeated {
        void onDefeated();
    }
}
