/*
 * Maps a reply whose data holds a state flag and an activation time, both as strings.
 */
package com.lanvaza.car.bean;

/** Reply of CZD_STATE. */
public class CzdStateBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * A string, not a boolean, so callers compare its text; it is null when absent.
         */
        private String isCurrentActiveCarLoan;
        private String activeTime;

        public String getIsCurrentActiveCarLoan() { return isCurrentActiveCarLoan; }
        public String getActiveTime() { return activeTime; }
    }
}
