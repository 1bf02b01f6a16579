/*
 * Maps the home-page reply: a template code, two H5 addresses, a flag for showing the owner
 * section, a notice, menu codes and four banner lists. Each banner list uses its own empty
 * subclass of Banner.DataBean, so every list item has the same fields and is a BaseBannerInfo.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of HOME_PAGE_DATA. */
public class HomeBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * A string passed through as it stands; nothing here checks or limits its values.
         */
        private String templateCode;
        private String carWashH5Url;
        private String violationQueryH5Url;
        /**
         * A primitive boolean, so a reply that omits it reads as false.
         */
        private boolean showCarOwner;
        /**
         * An object field that is null when the reply has no notice, so check it before reading
         * title, content or button text.
         */
        private NoticeVOBean noticeVO;
        /**
         * Plain strings, not objects; the codes pass through without being interpreted here.
         */
        private List<String> topMenuCodeList;
        private List<BannerListCarServiceBean> bannerListCarService;
        private List<BannerListScoreBean> bannerListScore;
        private List<BannerListHappyCarCardBean> bannerListHappyCarCard;
        private List<BannerListWelfareBuyBean> bannerListWelfareBuy;

        public String getTemplateCode() { return templateCode; }
        public String getCarWashH5Url() { return carWashH5Url; }
        public String getViolationQueryH5Url() { return violationQueryH5Url; }
        public boolean isShowCarOwner() { return showCarOwner; }
        public NoticeVOBean getNoticeVO() { return noticeVO; }
        public List<String> getTopMenuCodeList() { return topMenuCodeList; }
        public List<BannerListCarServiceBean> getBannerListCarService() { return bannerListCarService; }
        public List<BannerListScoreBean> getBannerListScore() { return bannerListScore; }
        public List<BannerListHappyCarCardBean> getBannerListHappyCarCard() { return bannerListHappyCarCard; }
        public List<BannerListWelfareBuyBean> getBannerListWelfareBuy() { return bannerListWelfareBuy; }

        /**
         * Three strings for one notice: a title, a body and the button label.
         */
        public static class NoticeVOBean {
            private String noticeTitle;
            private String noticeContent;
            private String noticeBtnText;

            public String getNoticeTitle() { return noticeTitle; }
            public String getNoticeContent() { return noticeContent; }
            public String getNoticeBtnText() { return noticeBtnText; }
        }

        /**
         * Each of the four banner subclasses adds nothing to Banner.DataBean, so all the lists can
         * share one way of handling their items.
         */
        public static class BannerListCarServiceBean extends Banner.DataBean {
        }

        public static class BannerListScoreBean extends Banner.DataBean {
        }

        public static class BannerListHappyCarCardBean extends Banner.DataBean {
        }

        public static class BannerListWelfareBuyBean extends Banner.DataBean {
        }
    }
}
