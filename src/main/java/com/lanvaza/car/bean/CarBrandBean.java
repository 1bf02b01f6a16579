/*
 * Maps a brand reply grouped by initial: each group has a letter and its list of brands with id,
 * name and logo address.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of CAR_BRAND. */
public class CarBrandBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String groupLetter;
        private List<BrandVOListBean> brandVOList;

        public String getGroupLetter() { return groupLetter; }
        public List<BrandVOListBean> getBrandVOList() { return brandVOList; }

        public static class BrandVOListBean {
            /**
             * thirdBrandId is an int, so it is 0 when absent. That default cannot be told apart
             * from a real id 0.
             */
            private int thirdBrandId;
            private String brandName;
            private String brandLogUrl;

            public int getThirdBrandId() { return thirdBrandId; }
            public String getBrandName() { return brandName; }
            public String getBrandLogUrl() { return brandLogUrl; }
        }
    }
}
