/*
 * Maps a reply whose data holds a card id, an expiry date, one top banner and a list of menu
 * banners.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of HAPPY_TOP. */
public class HappyTopBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String cardId;
        private String expireDate;
        /**
         * A single object, not a list, so it is null when the reply has no top banner.
         */
        private TopBannerVOBean topBannerVO;
        private List<BannerListMenuBean> bannerListMenu;

        public String getCardId() { return cardId; }
        public String getExpireDate() { return expireDate; }
        public TopBannerVOBean getTopBannerVO() { return topBannerVO; }
        public List<BannerListMenuBean> getBannerListMenu() { return bannerListMenu; }

        /**
         * Both nested types add nothing to Banner.DataBean. They carry its fields and count as
         * BaseBannerInfo, so they can be used wherever that type is expected.
         */
        public static class TopBannerVOBean extends Banner.DataBean {
        }

        public static class BannerListMenuBean extends Banner.DataBean {
        }
    }
}
