/*
 * Maps a reply whose data holds a total amount and a list of coupons, each with an amount, a name
 * and an expiry time.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of CAR_RP_SUC_LIST. */
public class CarRpAddSuccessBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * A string that comes straight from the reply. Nothing here computes it from the coupon
         * list or checks it against that list.
         */
        private String amountSum;
        private List<KlActivityCouponVoList> klActivityCouponVoList;

        public String getAmountSum() { return amountSum; }
        public List<KlActivityCouponVoList> getKlActivityCouponVoList() { return klActivityCouponVoList; }

        /**
         * Despite its name, each instance is one coupon, that is, one element of
         * klActivityCouponVoList. Its setters allow coupons to be built or edited in code, not
         * only parsed.
         */
        public static class KlActivityCouponVoList {
            private String couponAmount;
            private String couponName;
            private String couponUseExpireTime;

            public String getCouponAmount() { return couponAmount; }
            public void setCouponAmount(String couponAmount) { this.couponAmount = couponAmount; }
            public String getCouponName() { return couponName; }
            public void setCouponName(String couponName) { this.couponName = couponName; }
            public String getCouponUseExpireTime() { return couponUseExpireTime; }
            public void setCouponUseExpireTime(String couponUseExpireTime) { this.couponUseExpireTime = couponUseExpireTime; }
        }
    }
}
