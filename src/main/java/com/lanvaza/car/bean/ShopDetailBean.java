/*
 * Gson target for one product's detail: data holds the detail content, main picture, title, price
 * and score figures, buyer count, several flags as strings, and two banner objects.
 */
package com.lanvaza.car.bean;

/** Reply of PROD_DETAIL. */
public class ShopDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String prodDetailContent;
        private String isOpenCardMemberOnly;
        private String prodMainPicUrl;
        /**
         * Both banner slots use the same BannerBean type; Gson builds each from its own key and
         * leaves it null when that key is absent.
         */
        private BannerBean bannerVOOpenZeroBuy;
        private BannerBean bannerVOFloatWindow;
        private String prodTitle;
        /**
         * Gson matches this field by exact name, so it reads the key "onhandPrice"; renaming it to
         * ShopBean's "onHandPrice" would stop it from being filled.
         */
        private String onhandPrice;
        private String originPrice;
        private String needScore;
        private String haveBuyPersonNum;
        private String isOpenHappyCarCard;

        public String getProdDetailContent() { return prodDetailContent; }
        public String getIsOpenCardMemberOnly() { return isOpenCardMemberOnly; }
        public String getProdMainPicUrl() { return prodMainPicUrl; }
        public BannerBean getBannerVOOpenZeroBuy() { return bannerVOOpenZeroBuy; }
        public BannerBean getBannerVOFloatWindow() { return bannerVOFloatWindow; }
        public String getProdTitle() { return prodTitle; }
        public String getOnhandPrice() { return onhandPrice; }
        public String getOriginPrice() { return originPrice; }
        public String getNeedScore() { return needScore; }
        public String getHaveBuyPersonNum() { return haveBuyPersonNum; }
        public String getIsOpenHappyCarCard() { return isOpenHappyCarCard; }
    }
}
