/*
 * Gson target for the small-loan product list: data.records holds one entry per product with an
 * id, a VIP flag, an image, a name, a top amount, a rate and two marks, all as strings.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of SMALL_LIST. */
public class SmallListBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * The list comes from the "records" key, not "list" as in the other list replies here, so
         * the key name must stay.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() { return records; }

        public static class RecordsBean {
            private String id;
            private String isVip;
            private String image;
            private String productName;
            /**
             * Amount and rate stay as the server's text; no number parsing or rounding happens
             * here.
             */
            private String maxLoanAmount;
            private String rate;
            private String cornerMark;
            private String applyMark;

            public String getId() { return id; }
            public String getIsVip() { return isVip; }
            public String getImage() { return image; }
            public String getProductName() { return productName; }
            public String getMaxLoanAmount() { return maxLoanAmount; }
            public String getRate() { return rate; }
            public String getCornerMark() { return cornerMark; }
            public String getApplyMark() { return applyMark; }
        }
    }
}
