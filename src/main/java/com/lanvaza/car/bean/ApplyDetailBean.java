/*
 * Holds four text fields of one application: the product name, amount, time and status. There is
 * no code or msg wrapper here. Amount and time stay unparsed strings, so callers do any formatting
 * themselves.
 */
package com.lanvaza.car.bean;

/** Application progress, carried as text in LargeDetailBean.data.detail of APPLY_DETAIL. */
public class ApplyDetailBean {
    private String productName;
    private String applyAmount;
    private String applyTime;
    private String applyStatus;

    public String getProductName() { return productName; }
    public String getApplyAmount() { return applyAmount; }
    public String getApplyTime() { return applyTime; }
    public String getApplyStatus() { return applyStatus; }
}
