/*
 * Gson target for the score and authorisation check: data reports whether the score suffices,
 * whether authorisation exists, whether a confirm window is needed, the current and needed score,
 * and an authorisation URL.
 */
package com.lanvaza.car.bean;

/** Reply of SCORE_AUTH. */
public class ScoreAuthBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Yes/no answers are Strings; Gson's string reading also takes a JSON true or false and
         * stores its text.
         */
        private String isScoreEnough;
        private String isHaveAuth;
        private String isNeedScoreConfirmPopWindow;
        private String currentScore;
        private String needScore;
        private String taoBaoAuthUrl;

        public String getIsScoreEnough() { return isScoreEnough; }
        public String getIsHaveAuth() { return isHaveAuth; }
        public String getIsNeedScoreConfirmPopWindow() { return isNeedScoreConfirmPopWindow; }
        public String getCurrentScore() { return currentScore; }
        public String getNeedScore() { return needScore; }
        public String getTaoBaoAuthUrl() { return taoBaoAuthUrl; }
    }
}
