/*
 * Copies the two entries of the payment result map into fields and exposes them through getters.
 */
package com.lanvaza.car.bean;

import java.util.Map;

/** The result map that PayTask.payV2 hands back. */
public class AliPayResult {
    private String resultStatus;
    private String result;

    /**
     * A missing key gives null for that field; a null map throws NullPointerException.
     */
    public AliPayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() { return resultStatus; }
    public String getResult() { return result; }
}
