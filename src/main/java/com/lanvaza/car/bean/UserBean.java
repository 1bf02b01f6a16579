/*
 * Gson target for member info: data carries contact and QR details, the user's score, a phone
 * suffix and three yes/no flags about car evaluation, loan and card state.
 */
package com.lanvaza.car.bean;

/** Reply of MEMBER_INFO. */
public class UserBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String qrCode;
        private String wechat;
        private String userScore;
        private String customerServiceContact;
        /**
         * These flags are Strings, so their meaning depends on the text the server sends; Gson
         * keeps a JSON boolean as "true" or "false".
         */
        private String isHaveEvaluateCar;
        private String isCurrentActiveCarLoan;
        private String isCurrentOpenCarCard;
        private String phoneSuffix;

        public String getQrCode() { return qrCode; }
        public String getWechat() { return wechat; }
        public String getUserScore() { return userScore; }
        public String getCustomerServiceContact() { return customerServiceContact; }
        public String getIsHaveEvaluateCar() { return isHaveEvaluateCar; }
        public String getIsCurrentActiveCarLoan() { return isCurrentActiveCarLoan; }
        public String getIsCurrentOpenCarCard() { return isCurrentOpenCarCard; }
        public String getPhoneSuffix() { return phoneSuffix; }
    }
}
