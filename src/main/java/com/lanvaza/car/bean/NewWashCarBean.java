/*
 * Gson target for the wash-store reply: data wraps one list, and each element carries a store's
 * photo, address, distance, score and detail link as plain strings.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of HOME_WASH_CAR. */
public class NewWashCarBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Null, not empty, when the reply has no carWashStoreList key, so callers must check
         * before iterating.
         */
        private List<CarWashStoreList> carWashStoreList;

        public List<CarWashStoreList> getCarWashStoreList() { return carWashStoreList; }

        public static class CarWashStoreList {
            private String doorPhotoUrl;
            private String address;
            /**
             * Distance and score stay as the server's text; no number parsing happens here.
             */
            private String distance;
            private String score;
            private String detailUrl;

            public String getDoorPhotoUrl() { return doorPhotoUrl; }
            public String getAddress() { return address; }
            public String getDistance() { return distance; }
            public String getScore() { return score; }
            public String getDetailUrl() { return detailUrl; }
        }
    }
}
