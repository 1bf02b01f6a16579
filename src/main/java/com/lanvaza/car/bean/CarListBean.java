/*
 * Maps a car-list reply. Each element has an id, name, mileage, picture, address and an agree
 * flag.
 */
package com.lanvaza.car.bean;

import java.io.Serializable;
import java.util.List;

/** Reply of CAR_LIST. */
public class CarListBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    /**
     * Implements Serializable, so an element can be written with Java serialization as a whole.
     * Every field type here supports that.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String carName;
        private String kilometers;
        private String carImgUrl;
        private String address;
        /**
         * The only mutable field: it is false when the reply omits it, and setAgree can change it
         * after parsing.
         */
        private boolean agree;

        public String getId() { return id; }
        public String getCarName() { return carName; }
        public String getKilometers() { return kilometers; }
        public String getCarImgUrl() { return carImgUrl; }
        public String getAddress() { return address; }
        public boolean isAgree() { return agree; }
        public void setAgree(boolean agree) { this.agree = agree; }
    }
}
