/*
 * Maps a banner reply whose data is a list, not a single object. HappyTopBean and HomeBean
 * subclass DataBean, so every banner shares this field set.
 */
package com.lanvaza.car.bean;

import com.stx.xhb.androidx.entity.BaseBannerInfo;

import java.util.List;

/** Reply of BASE_BANNER and CAR_RP_BANNER. */
public class Banner {
    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public List<DataBean> getData() { return data; }

    /**
     * Implements BaseBannerInfo so that its instances can be used where the banner library expects
     * that type. jumpType and jumpUrl are plain strings, and acting on them is left to the caller.
     */
    public static class DataBean implements BaseBannerInfo {
        private String imgUrl;
        private String jumpType;
        private String jumpUrl;
        private String title;
        private String subTitle;

        public String getImgUrl() { return imgUrl; }
        public String getJumpType() { return jumpType; }
        public String getJumpUrl() { return jumpUrl; }
        public String getTitle() { return title; }
        public String getSubTitle() { return subTitle; }
    }
}
