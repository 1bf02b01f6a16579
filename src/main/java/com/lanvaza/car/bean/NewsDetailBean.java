/*
 * Gson target for one news item's detail reply; the body arrives as a single content string under
 * data.
 */
package com.lanvaza.car.bean;

/** Reply of NEWS_DETAIL. */
public class NewsDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String content;

        public String getContent() { return content; }
    }
}
