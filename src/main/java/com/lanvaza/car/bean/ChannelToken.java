/*
 * Maps a reply whose data carries a single channelToken string.
 */
package com.lanvaza.car.bean;

/** Reply of LOGIN_CHANNEL. */
public class ChannelToken {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * null when the reply omits it.
         */
        private String channelToken;

        public String getChannelToken() { return channelToken; }
    }
}
