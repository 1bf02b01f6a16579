/*
 * Maps a three-level reply: data holds a list of provinces, and each province holds its name and a
 * list of cities with their names.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of INFO_ADDRESS. */
public class AddressBean {
    private int code;
    private String msg;
    /**
     * The private fields have no setters, so only reflection fills them; a field the reply lacks
     * stays null, and code stays 0.
     */
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * The spelling addreess is kept as it stands. If fields are filled by name from the reply,
         * renaming it would leave the list null.
         */
        private List<AddreessBean> addreess;

        public List<AddreessBean> getAddreess() { return addreess; }

        public static class AddreessBean {
            private String provinceName;
            private List<CityListBean> cityList;

            public String getProvinceName() { return provinceName; }
            public List<CityListBean> getCityList() { return cityList; }

            public static class CityListBean {
                private String cityName;

                public String getCityName() { return cityName; }
            }
        }
    }
}
