/*
 * Maps a hot-brand reply as a flat list. Each element has the same id, name and logo fields as
 * CarBrandBean.DataBean.BrandVOListBean, without the grouping.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of CAR_HOT_LIST. */
public class CarHotBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * An int field; it is 0 when the reply lacks it.
         */
        private int thirdBrandId;
        private String brandName;
        private String brandLogUrl;

        public int getThirdBrandId() { return thirdBrandId; }
        public String getBrandName() { return brandName; }
        public String getBrandLogUrl() { return brandLogUrl; }
    }
}
