/*
 * Maps a province reply as a flat list of province id and name pairs.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of PROVINCE_LIST. */
public class CarProvinceBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        /**
         * An int, so a missing id reads as 0.
         */
        private int thirdProvinceId;
        private String provinceName;

        public int getThirdProvinceId() { return thirdProvinceId; }
        public String getProvinceName() { return provinceName; }
    }
}
