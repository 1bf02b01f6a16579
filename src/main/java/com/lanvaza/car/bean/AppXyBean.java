/*
 * Maps a reply whose data holds six H5 page address strings, one field per page. Each field has a
 * getter and no setter.
 */
package com.lanvaza.car.bean;

/** Reply of APP_XY: agreement and page addresses. */
public class AppXyBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    /**
     * Each address stays null when the reply omits it. Callers that open a page need to handle
     * that case, because nothing here supplies a default.
     */
    public static class DataBean {
        private String registerH5Url;
        private String carEvaluatePriceH5Url;
        private String carLoanPushH5Url;
        private String happyCarHandleH5Url;
        private String prodRiskKnowH5Url;
        private String secretH5Url;

        public String getRegisterH5Url() { return registerH5Url; }
        public String getCarEvaluatePriceH5Url() { return carEvaluatePriceH5Url; }
        public String getCarLoanPushH5Url() { return carLoanPushH5Url; }
        public String getHappyCarHandleH5Url() { return happyCarHandleH5Url; }
        public String getProdRiskKnowH5Url() { return prodRiskKnowH5Url; }
        public String getSecretH5Url() { return secretH5Url; }
    }
}
