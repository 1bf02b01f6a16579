/*
 * Gson target for the login reply: code and msg sit beside a data object holding the session
 * token, member id, phone and an add-car flag.
 */
package com.lanvaza.car.bean;

import com.google.gson.annotations.SerializedName;

/** Reply of LOGIN. */
public class LoginBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String token;
        /**
         * Either JSON key fills this field; if both appear, the later one wins.
         */
        @SerializedName(value = "showAddCar", alternate = {"isShowAddCar"})
        private boolean showAddCar;
        private String memberId;
        private String phone;

        public String getToken() { return token; }
        public boolean isShowAddCar() { return showAddCar; }
        public String getMemberId() { return memberId; }
        public String getPhone() { return phone; }
    }
}
