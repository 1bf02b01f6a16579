/*
 * Maps a purchase-record reply: data wraps a list of orders, each with picture, title, time, id,
 * amount and score.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of ORDER_LIST. */
public class BuyRecordBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        /**
         * Every order field is a string, including orderAmount and costScore. Sums or comparisons
         * therefore need parsing first, and any field the reply omits is null.
         */
        public static class ListBean {
            private String prodMainPicUrl;
            private String prodTitle;
            private String orderTime;
            private String orderId;
            private String orderAmount;
            private String costScore;

            public String getProdMainPicUrl() { return prodMainPicUrl; }
            public String getProdTitle() { return prodTitle; }
            public String getOrderTime() { return orderTime; }
            public String getOrderId() { return orderId; }
            public String getOrderAmount() { return orderAmount; }
            public String getCostScore() { return costScore; }
        }
    }
}
