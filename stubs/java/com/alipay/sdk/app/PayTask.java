// Stand-in for the Alipay SDK's PayTask (not served): payment isn't available here, so payV2
// answers unpaid; only a test's setPaid call makes it answer paid ("9000"), after handing the paid
// order to the notice the test gives (as Alipay notifies the merchant's server).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class PayTask {

    private static boolean paid;
    private static Consumer<String> notice = orderInfo -> { };

    /** Test hook: makes payV2 answer paid (true) or unpaid (false), telling no one. */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
        notice = orderInfo -> { };
    }

    /** Test hook: makes payV2 answer paid, each paid order string handed to notice first. */
    public static void setPaid(Consumer<String> paidNotice) {
        paid = true;
        notice = paidNotice;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        if (paid) {
            notice.accept(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("result", "");
        result.put("memo", paid ? "" : "本机不支持支付宝支付");
        return result;
    }
}
