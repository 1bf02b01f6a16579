/*
 * Maps an update-check reply: a code, a message and the newest version, its notes, a download
 * address and two flags.
 */
package com.lanvaza.car.bean;

/** Reply of APP_UPDATE_CHECK. */
public class AppUpdateBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * isNeedUpdate and isForceUpdate are strings, not booleans, so callers compare their text,
         * and each is null when the reply omits it.
         */
        private String isNeedUpdate;
        private String lastAppVersion;
        private String updateContent;
        private String isForceUpdate;
        private String downloadUrl;

        public String getIsNeedUpdate() { return isNeedUpdate; }
        public String getLastAppVersion() { return lastAppVersion; }
        public String getUpdateContent() { return updateContent; }
        public String getIsForceUpdate() { return isForceUpdate; }
        public String getDownloadUrl() { return downloadUrl; }
    }
}
