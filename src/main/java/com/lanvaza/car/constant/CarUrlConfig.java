/*
 * Holds every server endpoint as a string built once from BASE_URL. Each constant is the base plus
 * a relative path with no leading slash, so the base must end in "/". Because BASE_URL comes from
 * a method call, none of these are compile-time constants: other classes read them at run time
 * instead of inlining them.
 */
package com.lanvaza.car.constant;

/**
 * Server addresses. The server is a setting: the system property "car.server" names it, and by
 * default it is the stand-in server on this machine.
 */
public class CarUrlConfig {

    /**
     * Read once, when the class is first loaded; setting the "car.server" property after that
     * changes nothing, since the field is final. A value without the trailing slash joins badly: a
     * base "S" gives "Slogin" for LOGIN.
     */
    public static final String BASE_URL = System.getProperty("car.server", "http://127.0.0.1:18080/");

    /**
     * Initialisers run in textual order, and BASE_URL is declared above this line, so it is
     * already set; a constant moved above it would not compile, being an illegal forward
     * reference.
     */
    public static final String LOGIN_CHANNEL = BASE_URL + "login/channel";
    public static final String APP_XY = BASE_URL + "app/agreement";
    public static final String PAGE_AD_IS_SHOW = BASE_URL + "app/launchAd";
    public static final String APP_UPDATE_CHECK = BASE_URL + "app/updateCheck";
    public static final String PUBLIC_KEY = BASE_URL + "login/publicKey";
    public static final String GET_CODE = BASE_URL + "login/smsCode";
    public static final String LOGIN = BASE_URL + "login";
    public static final String MEMBER_INFO = BASE_URL + "member/info";
    public static final String ABOUT_US = BASE_URL + "member/aboutUs";
    public static final String LOGOFF_APPLY = BASE_URL + "member/logoff";
    public static final String FEED_BACK = BASE_URL + "member/feedback";
    public static final String SHARE_CON = BASE_URL + "member/share";
    /**
     * Paths carry no query string, so any parameters must be added by the code that sends the
     * request.
     */
    public static final String BASE_BANNER = BASE_URL + "banner/list";
    public static final String CAR_RP_BANNER = BASE_URL + "banner/carRedPacket";
    public static final String HOME_PAGE_DATA = BASE_URL + "home/page";
    public static final String EVALUATE_INFO = BASE_URL + "home/evaluateInfo";
    public static final String HOME_WASH_CAR = BASE_URL + "home/washStores";
    public static final String CAR_NEARBY = BASE_URL + "home/nearby";
    public static final String SMALL_TOP_ROUTE = BASE_URL + "loan/smallTopRoute";
    public static final String SMALL_LIST = BASE_URL + "loan/smallList";
    public static final String TO_PRODUCT = BASE_URL + "loan/toProduct";
    public static final String LARGE_LIST = BASE_URL + "loan/largeList";
    public static final String PRODUCT_DETAIL = BASE_URL + "loan/productDetail";
    public static final String PRODUCT_APPLY = BASE_URL + "loan/productApply";
    public static final String APPLY_ALL = BASE_URL + "loan/applyAll";
    public static final String APPLY_DETAIL = BASE_URL + "loan/applyDetail";
    public static final String CZD_STATE = BASE_URL + "loan/activeState";
    public static final String INFO_ADDRESS = BASE_URL + "loan/infoAddress";
    public static final String INFO_SAVE = BASE_URL + "loan/infoSave";
    public static final String CAR_HOT_LIST = BASE_URL + "car/hotBrands";
    public static final String CAR_BRAND = BASE_URL + "car/brands";
    public static final String CAR_SERIES = BASE_URL + "car/series";
    public static final String CAR_MODEL = BASE_URL + "car/models";
    public static final String HOT_CITY_LIST = BASE_URL + "area/hotCities";
    public static final String PROVINCE_LIST = BASE_URL + "area/provinces";
    public static final String CITY_LIST = BASE_URL + "area/cities";
    public static final String EVALUATE_PRICE = BASE_URL + "car/evaluatePrice";
    /**
     * Same path as EVALUATE_PRICE plus a trailing slash, so a further path segment can be appended
     * directly, e.g. EXIT_EVALUATE_PRICE + id.
     */
    public static final String EXIT_EVALUATE_PRICE = BASE_URL + "car/evaluatePrice/";
    public static final String ADD_CAR = BASE_URL + "car/addForRedPacket";
    public static final String IS_ADD_CAR = BASE_URL + "car/add";
    public static final String CAR_LIST = BASE_URL + "car/list";
    /**
     * Ends in "/" for the same reason: appending an id "7" gives ".../car/delete/7".
     */
    public static final String DELETE_CAR = BASE_URL + "car/delete/";
    public static final String CAR_RP_SUC_LIST = BASE_URL + "coupon/addCarCoupons";
    /**
     * Also ends in "/", ready for a path segment after "coupon/receive/".
     */
    public static final String GET_RECEIVED_COUPON = BASE_URL + "coupon/receive/";
    public static final String MY_RP_DETAIL = BASE_URL + "coupon/list";
    public static final String MY_RP_MONEY = BASE_URL + "coupon/total";
    public static final String NEWS_LIST = BASE_URL + "news/list";
    public static final String NEWS_DETAIL = BASE_URL + "news/detail";
    public static final String HAPPY_TOP = BASE_URL + "card/top";
    public static final String CARD_LIST = BASE_URL + "card/plans";
    public static final String OPEN_CARD = BASE_URL + "card/open";
    /**
     * Shop endpoints; unlike the three slash-ended constants above, none of these expect an
     * appended segment.
     */
    public static final String ZERO_BUY = BASE_URL + "shop/zeroBuy";
    public static final String COLUMN_PROD_LIST = BASE_URL + "shop/columnProducts";
    public static final String PROD_LIST = BASE_URL + "shop/products";
    public static final String PROD_DETAIL = BASE_URL + "shop/productDetail";
    public static final String SCORE_AUTH = BASE_URL + "shop/scoreAuth";
    public static final String DETAIL_BUY = BASE_URL + "shop/buy";
    public static final String ORDER_LIST = BASE_URL + "shop/orders";
    public static final String BUY_INDEX_PAGE = BASE_URL + "shop/welfarePage";
    /**
     * Score endpoints all share the "score/" prefix, so moving that service means editing each of
     * these paths.
     */
    public static final String EARN_SCORE_PAGE = BASE_URL + "score/earnPage";
    public static final String DAILY_SIGN = BASE_URL + "score/dailySign";
    public static final String CURRENT_SCORE = BASE_URL + "score/current";
    public static final String SCORE_RECORD_LIST = BASE_URL + "score/records";
    public static final String TASK_GROUP_LIST = BASE_URL + "score/taskGroups";
    public static final String Un_Finished_Score_Task_List = BASE_URL + "score/unfinishedTasks";
}
