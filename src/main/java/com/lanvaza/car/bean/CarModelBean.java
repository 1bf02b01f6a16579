/*
 * Maps a model reply grouped by year: each group has a year label and its list of model details
 * with id and name.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of CAR_MODEL. */
public class CarModelBean {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String groupYear;
        private List<DetailVOListBean> detailVOList;

        public String getGroupYear() { return groupYear; }
        public List<DetailVOListBean> getDetailVOList() { return detailVOList; }

        public static class DetailVOListBean {
            /**
             * An int id, 0 when absent; EvaluateBean holds the same kind of id as a string.
             */
            private int thirdDetailId;
            private String detailName;

            public int getThirdDetailId() { return thirdDetailId; }
            public String getDetailName() { return detailName; }
        }
    }
}
