/*
 * Maps a price reply carrying a car's name, picture, location and three price levels.
 * EVALUATE_PRICE and EXIT_EVALUATE_PRICE share it.
 */
package com.lanvaza.car.bean;

/** Reply of EVALUATE_PRICE and EXIT_EVALUATE_PRICE. */
public class EvaluatePriceBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String carName;
        private String carImgUrl;
        private String locationName;
        /**
         * The bad, normal and good prices are separate strings. Nothing orders or checks them
         * against each other, and each may be null.
         */
        private String carPriceBad;
        private String carPriceNormal;
        private String carPriceGood;

        public String getCarName() { return carName; }
        public String getCarImgUrl() { return carImgUrl; }
        public String getLocationName() { return locationName; }
        public String getCarPriceBad() { return carPriceBad; }
        public String getCarPriceNormal() { return carPriceNormal; }
        public String getCarPriceGood() { return carPriceGood; }
    }
}
