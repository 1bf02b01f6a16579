/*
 * Gson target for share content: data carries the link, title, subtitle and picture to share, each
 * as a string that stays null when its key is missing.
 */
package com.lanvaza.car.bean;

/** Reply of SHARE_CON. */
public class ShareBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String linkUrl;
        private String title;
        private String subtitle;
        private String pic;

        public String getLinkUrl() { return linkUrl; }
        public String getTitle() { return title; }
        public String getSubtitle() { return subtitle; }
        public String getPic() { return pic; }
    }
}
