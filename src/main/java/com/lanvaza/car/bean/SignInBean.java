/*
 * Gson target for the earn-score page: data gives the user's score, a streak length, today's sign
 * flag, and this week's signed days as numbers.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of EARN_SCORE_PAGE. */
public class SignInBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String userScore;
        private String continueSignDays;
        private String isTodaySign;
        /**
         * Each element must be a JSON integer; a fractional value makes Gson fail the whole parse.
         */
        private List<Integer> currentWeekContinueSignDayList;

        public String getUserScore() { return userScore; }
        public String getContinueSignDays() { return continueSignDays; }
        public String getIsTodaySign() { return isTodaySign; }
        public List<Integer> getCurrentWeekContinueSignDayList() { return currentWeekContinueSignDayList; }
    }
}
