/*
 * Maps a product-list reply. Each product has ids, names, an amount, a term, a rate, a logo, a
 * maximum amount and two mark strings.
 */
package com.lanvaza.car.bean;

import java.io.Serializable;
import java.util.List;

/** Reply of LARGE_LIST. */
public class LargeBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    /**
     * Serializable, so an element can be written with Java serialization as a whole. Every field
     * is a String, which also supports that.
     */
    public static class DataBean implements Serializable {
        private String id;
        /**
         * id and dispatchId are separate strings, as are name and showName; nothing here links the
         * members of either pair.
         */
        private String dispatchId;
        private String name;
        private String showName;
        /**
         * amount, maxAmount and rate are strings. Comparing or computing with them needs parsing,
         * and each may be null.
         */
        private String amount;
        private String loanTime;
        private String rate;
        private String logo;
        private String maxAmount;
        private String cornerMark;
        private String applyMark;

        public String getId() { return id; }
        public String getDispatchId() { return dispatchId; }
        public String getName() { return name; }
        public String getShowName() { return showName; }
        public String getAmount() { return amount; }
        public String getLoanTime() { return loanTime; }
        public String getRate() { return rate; }
        public String getLogo() { return logo; }
        public String getMaxAmount() { return maxAmount; }
        public String getCornerMark() { return cornerMark; }
        public String getApplyMark() { return applyMark; }
    }
}
