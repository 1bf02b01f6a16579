/*
 * One shape serves several product-list replies, so a key that one reply lacks just leaves that
 * field null. Each list item holds a link, an image, a title and price and score figures as text.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of COLUMN_PROD_LIST, PROD_LIST and ZERO_BUY. */
public class ShopBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String jumpUrl;
            private String imgUrl;
            private String prodTitle;
            /**
             * Matched by exact name: this bean reads "onHandPrice", while ShopDetailBean reads
             * "onhandPrice".
             */
            private String onHandPrice;
            private String originPrice;
            /**
             * The notOpenCard pair sits beside needScore and onHandPrice; all four are unparsed
             * text.
             */
            private String notOpenCardNeedScore;
            private String notOpenCardSalePrice;
            private String needScore;

            public String getJumpUrl() { return jumpUrl; }
            public String getImgUrl() { return imgUrl; }
            public String getProdTitle() { return prodTitle; }
            public String getOnHandPrice() { return onHandPrice; }
            public String getOriginPrice() { return originPrice; }
            public String getNotOpenCardNeedScore() { return notOpenCardNeedScore; }
            public String getNotOpenCardSalePrice() { return notOpenCardSalePrice; }
            public String getNeedScore() { return needScore; }
        }
    }
}
