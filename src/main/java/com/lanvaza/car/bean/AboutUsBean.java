/*
 * Maps a reply made of a status code, a message and a nested data object.
 */
package com.lanvaza.car.bean;

/** Reply of ABOUT_US. */
public class AboutUsBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * The data object's one field; it is null when the reply omits it.
         */
        private String content;

        public String getContent() { return content; }
    }
}
