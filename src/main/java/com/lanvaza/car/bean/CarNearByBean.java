/*
 * Maps a nearby-shop reply as a flat list of shops. Each has a picture, a name, distance text and
 * a rating.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of CAR_NEARBY. */
public class CarNearByBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String shopPicUrl;
        private String shopName;
        /**
         * Distance and rating are strings. The distance arrives as display text, so sorting by it
         * needs parsing.
         */
        private String distanceShowText;
        private String rating;

        public String getShopPicUrl() { return shopPicUrl; }
        public String getShopName() { return shopName; }
        public String getDistanceShowText() { return distanceShowText; }
        public String getRating() { return rating; }
    }
}
