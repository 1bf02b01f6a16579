/*
 * Maps a score-record reply: data wraps a list of records, each with a task name, a time and a
 * score change.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of SCORE_RECORD_LIST. */
public class IntegralBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() { return list; }

        public static class ListBean {
            private String scoreTaskName;
            private String createTime;
            /**
             * The only numeric field, an int. It is 0 when absent and can be summed without
             * parsing.
             */
            private int changeScore;

            public String getScoreTaskName() { return scoreTaskName; }
            public String getCreateTime() { return createTime; }
            public int getChangeScore() { return changeScore; }
        }
    }
}
