/*
 * Maps a card-list reply as a flat list of cards. Each card has an id, a sale price, an original
 * price and a name.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of CARD_LIST. */
public class CardListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String cardId;
        /**
         * Both prices are strings, so any discount or comparison needs parsing first, and either
         * may be null.
         */
        private String salePrice;
        private String originPrice;
        private String cardName;

        public String getCardId() { return cardId; }
        public String getSalePrice() { return salePrice; }
        public String getOriginPrice() { return originPrice; }
        public String getCardName() { return cardName; }
    }
}
