/*
 * Gson target for the welfare shop page: data holds the usable score, an order-list page URL, a
 * column id, four banner lists and the product categories.
 */
package com.lanvaza.car.bean;

import java.util.List;

/** Reply of BUY_INDEX_PAGE. */
public class WelfBuyBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() { return code; }
    public String getMsg() { return msg; }
    public DataBean getData() { return data; }

    public static class DataBean {
        private String specialColumnIdProdCategory;
        private String curUsableScore;
        private String appOrderListH5Url;
        /**
         * Gson uses each list's declared element type, so elements come out as these subclasses
         * and are filled through the fields they inherit from Banner.DataBean.
         */
        private List<BannerListTopBean> bannerListTop;
        private List<BannerListProdCategoryBean> bannerListProdCategory;
        private List<BannerListHappyCarCardBean> bannerListHappyCarCard;
        private List<BannerListHotRecommendBean> bannerListHotRecommend;
        private List<ProdCategoryVOListBean> prodCategoryVOList;

        public String getSpecialColumnIdProdCategory() { return specialColumnIdProdCategory; }
        public String getCurUsableScore() { return curUsableScore; }
        public String getAppOrderListH5Url() { return appOrderListH5Url; }
        public List<BannerListTopBean> getBannerListTop() { return bannerListTop; }
        public List<BannerListProdCategoryBean> getBannerListProdCategory() { return bannerListProdCategory; }
        public List<BannerListHappyCarCardBean> getBannerListHappyCarCard() { return bannerListHappyCarCard; }
        public List<BannerListHotRecommendBean> getBannerListHotRecommend() { return bannerListHotRecommend; }
        public List<ProdCategoryVOListBean> getProdCategoryVOList() { return prodCategoryVOList; }

        /**
         * Empty subclasses: they add no fields, only a distinct type for each banner list, so
         * elements of all four lists carry the same fields.
         */
        public static class BannerListTopBean extends Banner.DataBean {
        }

        public static class BannerListProdCategoryBean extends Banner.DataBean {
        }

        public static class BannerListHappyCarCardBean extends Banner.DataBean {
        }

        public static class BannerListHotRecommendBean extends Banner.DataBean {
        }

        /**
         * Category id and name are text; the id is not parsed as a number here.
         */
        public static class ProdCategoryVOListBean {
            private String categoryId;
            private String categoryName;

            public String getCategoryId() { return categoryId; }
            public String getCategoryName() { return categoryName; }
        }
    }
}
