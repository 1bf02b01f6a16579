/*
 * Gson target for the task center, nested three deep: data holds the month's sign-in count and a
 * list of task groups, and each group holds a name and a list of tasks. Any level may be null when
 * its key is missing.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of TASK_GROUP_LIST. */
public class TaskCenterBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String currentMonthTotalSignDays;
        /**
         * Gson reads the generic element type here, so each element is built as
         * ScoreTaskGroupVOListBean, and its inner list is built the same way.
         */
        private List<ScoreTaskGroupVOListBean> scoreTaskGroupVOList;

        public String getCurrentMonthTotalSignDays() { return currentMonthTotalSignDays; }
        public List<ScoreTaskGroupVOListBean> getScoreTaskGroupVOList() { return scoreTaskGroupVOList; }

        public static class ScoreTaskGroupVOListBean {
            private String scoreGroupName;
            private List<ScoreTaskVoListBean> scoreTaskVoList;

            public String getScoreGroupName() { return scoreGroupName; }
            public List<ScoreTaskVoListBean> getScoreTaskVoList() { return scoreTaskVoList; }

            /**
             * One task: logo, name, score gained, code and finish status, plus a streak count;
             * every value is kept as text.
             */
            public static class ScoreTaskVoListBean {
                private String taskLogoUrl;
                private String taskName;
                private String taskGainScore;
                private String taskCode;
                private String taskFinishStatus;
                private String continueSignDays;

                public String getTaskLogoUrl() { return taskLogoUrl; }
                public String getTaskName() { return taskName; }
                public String getTaskGainScore() { return taskGainScore; }
                public String getTaskCode() { return taskCode; }
                public String getTaskFinishStatus() { return taskFinishStatus; }
                public String getContinueSignDays() { return continueSignDays; }
            }
        }
    }
}
