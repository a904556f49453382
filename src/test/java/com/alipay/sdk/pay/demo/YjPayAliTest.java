package com.alipay.sdk.pay.demo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class YjPayAliTest {

    /** Pays an order through YjPayAli and waits for PayAsyncTask's broadcast to the order screen. */
    private Intent payAndWait() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new YjPayAli().pay(activity, "YJ20160801", "丽江三日游", "丽江三日游", "0.01",
                "http://127.0.0.1:18080/api/order/notify");
        long deadline = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            if (!sent.isEmpty()) {
                return sent.get(sent.size() - 1);
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no pay result broadcast");
    }

    @Test
    public void unpaidAnswerReportsFailureWithItsStatus() throws Exception {
        Intent result = payAndWait();
        assertEquals("action_youji_pay_success", result.getAction());
        assertEquals(-1, result.getIntExtra("errCode", 0));
        assertEquals("6001", result.getStringExtra("errStr"));
    }

    /** The result part carries the order info, whose titles may hold ; and }. */
    @Test
    public void payResultReadsStatusAndResultHoldingSeparators() {
        PayResult payResult = new PayResult("resultStatus={9000};memo={};result={subject=\"a;b}\"&success=\"true\"}");
        assertEquals("9000", payResult.getResultStatus());
        assertEquals("subject=\"a;b}\"&success=\"true\"", payResult.getResult());
    }
}
