/*
 * Maps a wallet reply whose data holds a total and a list of coupons, each with a name, end time,
 * status, amount and address.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of MY_RP_DETAIL. */
public class CarWalletRpBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * A string read from the reply. It is not derived from the list, so it can differ from the
         * number of elements.
         */
        private String total;
        private List<carRpList> list;

        public String getTotal() { return total; }
        public List<carRpList> getList() { return list; }

        /**
         * The class name starts in lower case and is one list element. All five fields are strings
         * with setters, so callers can build or change entries in code. couponStatus is compared
         * as text, and any field the reply lacks is null.
         */
        public static class carRpList {
            private String couponName;
            private String couponUseEndTime;
            private String couponStatus;
            private String couponAmount;
            private String couponUrl;

            public String getCouponName() { return couponName; }
            public void setCouponName(String couponName) { this.couponName = couponName; }
            public String getCouponUseEndTime() { return couponUseEndTime; }
            public void setCouponUseEndTime(String couponUseEndTime) { this.couponUseEndTime = couponUseEndTime; }
            public String getCouponStatus() { return couponStatus; }
            public void setCouponStatus(String couponStatus) { this.couponStatus = couponStatus; }
            public String getCouponAmount() { return couponAmount; }
            public void setCouponAmount(String couponAmount) { this.couponAmount = couponAmount; }
            public String getCouponUrl() { return couponUrl; }
            public void setCouponUrl(String couponUrl) { this.couponUrl = couponUrl; }
        }
    }
}
