/*
 * Maps a reply whose data is a list of tasks. Each task has a name, finish status, logo, note,
 * type, score and code, all with setters.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of Un_Finished_Score_Task_List. */
public class HomeTaskBean {
    private int code;
    private String msg;
    private List<Data> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<Data> getData() { return data; }

    /**
     * The class is named Data and is one list element. Every field is a string, including
     * taskFinishStatus, taskType and taskGainScore. Callers therefore compare status and type as
     * text and parse the score before doing any arithmetic. The setters let tasks be built or
     * changed in code as well as parsed, and a field the reply lacks stays null.
     */
    public static class Data {
        private String taskName;
        private String taskFinishStatus;
        private String taskLogoUrl;
        private String taskNote;
        private String taskType;
        private String taskGainScore;
        private String taskCode;

        public String getTaskName() { return taskName; }
        public void setTaskName(String taskName) { this.taskName = taskName; }
        public String getTaskFinishStatus() { return taskFinishStatus; }
        public void setTaskFinishStatus(String taskFinishStatus) { this.taskFinishStatus = taskFinishStatus; }
        public String getTaskLogoUrl() { return taskLogoUrl; }
        public void setTaskLogoUrl(String taskLogoUrl) { this.taskLogoUrl = taskLogoUrl; }
        public String getTaskNote() { return taskNote; }
        public void setTaskNote(String taskNote) { this.taskNote = taskNote; }
        public String getTaskType() { return taskType; }
        public void setTaskType(String taskType) { this.taskType = taskType; }
        public String getTaskGainScore() { return taskGainScore; }
        public void setTaskGainScore(String taskGainScore) { this.taskGainScore = taskGainScore; }
        public String getTaskCode() { return taskCode; }
        public void setTaskCode(String taskCode) { this.taskCode = taskCode; }
    }
}
