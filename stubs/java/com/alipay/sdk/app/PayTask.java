// Stand-in for the Alipay SDK's PayTask (not served): payment isn't available here, so payV2
// answers unpaid; only a test's setPaid call makes it answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean paid;

    /** Test hook: makes payV2 answer paid (true) or unpaid (false). */
    public static void setPaid(boolean answerPaid) {
        paid = answerPaid;
    }

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "4000");
        result.put("result", "");
        result.put("memo", paid ? "" : "本机不支持支付宝支付");
        return result;
    }
}
