/*
 * Maps a hot-city reply as a flat list of city id and name pairs. The shape is the same as
 * CarCityBean.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of HOT_CITY_LIST. */
public class CarHotCityBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * thirdCityId defaults to 0 when absent, and cityName to null.
         */
        private int thirdCityId;
        private String cityName;

        public int getThirdCityId() { return thirdCityId; }
        public String getCityName() { return cityName; }
    }
}
