/*
 * Gson target for the news list reply: data holds a list of items, each with title, author, view
 * count, image and a detail page URL, all kept as strings.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of NEWS_LIST. */
public class NewsBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * The getter returns this same list, which is null when the key is absent.
         */
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String title;
            private String author;
            private String viewCount;
            private String imgUrl;
            private String detailH5Url;

            public String getTitle() { return title; }
            public String getAuthor() { return author; }
            public String getViewCount() { return viewCount; }
            public String getImgUrl() { return imgUrl; }
            public String getDetailH5Url() { return detailH5Url; }
        }
    }
}
