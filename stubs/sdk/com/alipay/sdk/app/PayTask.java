package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the pay SDK (com.alipay.sdk), written from the app's calls. No payment can be
 * made here: pay answers that the order is not paid (status 6001, left unpaid), unless a test has
 * called setNextPaymentMade(true) before, which makes the next answer a payment made (9000).
 */
public class PayTask {
    private static boolean nextPaymentMade;

    public PayTask(Activity activity) {
    }

    /** A test's hook: the next pay answers that the payment was made. */
    public static synchronized void setNextPaymentMade(boolean made) {
        nextPaymentMade = made;
    }

    /** Blocks like the real flow; the answer is resultStatus={..};memo={..};result={..}. */
    public String pay(String orderInfo) {
        boolean made;
        synchronized (PayTask.class) {
            made = nextPaymentMade;
            nextPaymentMade = false;
        }
        if (made) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={未支付};result={}";
    }
}
