/*
 * Maps a car-series reply as a flat list. Each series has an id, a series name, a brand name and a
 * picture address.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of CAR_SERIES. */
public class CarSeriesBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * An int, 0 when absent.
         */
        private int thirdSeriesId;
        private String seriesName;
        private String brandName;
        private String seriesImgUrl;

        public int getThirdSeriesId() { return thirdSeriesId; }
        public String getSeriesName() { return seriesName; }
        public String getBrandName() { return brandName; }
        public String getSeriesImgUrl() { return seriesImgUrl; }
    }
}
