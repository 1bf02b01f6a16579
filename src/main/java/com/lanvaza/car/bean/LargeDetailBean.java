/*
 * Maps a reply whose data carries one detail string. PRODUCT_DETAIL, PRODUCT_APPLY and
 * APPLY_DETAIL share it.
 */
package com.lanvaza.car.bean;

/** Reply of PRODUCT_DETAIL, PRODUCT_APPLY and APPLY_DETAIL. */
public class LargeDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Kept as unparsed text. Callers decode it according to the request that produced it.
         */
        private String detail;

        public String getDetail() { return detail; }
    }
}
