/*
 * Gson target whose data holds a single url string for opening a product; it is null when the key
 * is absent.
 */
package com.lanvaza.car.bean;

/** Reply of TO_PRODUCT. */
public class SmallUrlBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String url;

        public String getUrl() { return url; }
    }
}
