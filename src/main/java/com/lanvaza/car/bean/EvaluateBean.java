/*
 * Maps a reply holding a saved evaluation: the record id, detail and city ids and names, mileage,
 * licensing date, member name and sex.
 */
package com.lanvaza.car.bean;

/** Reply of EVALUATE_INFO: the saved evaluation. */
public class EvaluateBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String id;
        /**
         * thirdDetailId and thirdCityId are strings here, while CarModelBean and CarCityBean hold
         * the same kinds of id as ints. Moving a value between those classes needs parsing or
         * formatting, and a missing id is null here but 0 there.
         */
        private String thirdDetailId;
        private String thirdCityId;
        private String detailName;
        private String cityName;
        private String kilometers;
        private String licensingDate;
        private String memberName;
        private String sex;

        public String getId() { return id; }
        public String getThirdDetailId() { return thirdDetailId; }
        public String getThirdCityId() { return thirdCityId; }
        public String getDetailName() { return detailName; }
        public String getCityName() { return cityName; }
        public String getKilometers() { return kilometers; }
        public String getLicensingDate() { return licensingDate; }
        public String getMemberName() { return memberName; }
        public String getSex() { return sex; }
    }
}
