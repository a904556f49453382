/*
 * Turns an order's number, subject, body, price in yuan and notify URL into one quoted key="value"
 * string joined by &, then passes that string, the activity and this object to PayAsyncTask and
 * starts it. getOrderInfo keeps no state and is package-visible, so the string can be built and
 * checked on its own.
 */
package com.alipay.sdk.pay.demo;

import android.app.Activity;

import unnamed.PayAsyncTask;

/**
 * 游记的支付宝支付：按订单拼出订单信息，在后台线程调起支付（PayAsyncTask），
 * 结果以广播 action_youji_pay_success 通知订单页。
 */
public class YjPayAli {
    /** 商户的合作者身份和收款账号，发布时填入 */
    public static final String PARTNER = "ALIPAY_PARTNER_PLACEHOLDER";
    public static final String SELLER = "ALIPAY_SELLER_PLACEHOLDER";

    /**
     * @param code 订单号
     * @param price 金额，单位元
     * @param notifyUrl 服务器的支付结果通知地址
     */
    public void pay(Activity activity, String code, String subject, String body, String price,
            String notifyUrl) {
        // The order string is built before the task exists, so a null argument becomes the text
        // null inside its quotes instead of failing here.
        new PayAsyncTask(this, activity, getOrderInfo(code, subject, body, price, notifyUrl)).execute();
    }

    /**
     * 订单信息：key="value" 以 & 相连。
     */
    String getOrderInfo(String code, String subject, String body, String price, String notifyUrl) {
        // Values go in unescaped, so a quote or & must not appear in them. Example: code 123 and
        // price 0.01 give out_trade_no="123" and total_fee="0.01".
        return "partner=\"" + PARTNER + "\""
                + "&seller_id=\"" + SELLER + "\""
                + "&out_trade_no=\"" + code + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + notifyUrl + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\"";
    }
}
