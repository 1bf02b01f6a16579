/*
 * Gson target for the top loan route: unlike SmallListBean, data is one product object, with id,
 * name, minimum and maximum amount, rate, image and VIP flag.
 */
package com.lanvaza.car.bean;

/** Reply of SMALL_TOP_ROUTE. */
public class SmallRouteBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String id;
        private String productName;
        /**
         * Both bounds are text, so comparing them needs parsing first; string order would put
         * "900" after "1000".
         */
        private String maxLoanAmount;
        private String minLoanAmount;
        private String rate;
        private String image;
        private String isVip;

        public String getId() { return id; }
        public String getProductName() { return productName; }
        public String getMaxLoanAmount() { return maxLoanAmount; }
        public String getMinLoanAmount() { return minLoanAmount; }
        public String getRate() { return rate; }
        public String getImage() { return image; }
        public String getIsVip() { return isVip; }
    }
}
