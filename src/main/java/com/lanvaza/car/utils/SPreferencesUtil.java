/*
 * Single access point for one SharedPreferences file, reached through getInstance. Each typed
 * setter writes one entry under a fixed key with apply. apply updates the in-memory copy at once
 * and writes to disk in the background, so the matching getter sees the new value straight away.
 * String getters default to null and boolean getters to false, except IsFirstLogin, which defaults
 * to true. The generic put and get methods use the same file, so given a key string they can read
 * or overwrite any named entry.
 */
package com.lanvaza.car.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanvaza.car.CarApp;

public class SPreferencesUtil {
    /**
     * Lookups go by these exact strings, so renaming the file or any key string below orphans
     * values already saved on devices.
     */
    private static final String SHARED_PREFERENCES_NAME = "billing_superman";
    private static final String TOKEN = "token";
    private static final String MEMBER_ID = "memberId";
    private static final String ISLOGIN = "is_login";
    private static final String PHONE = "phone";
    private static final String IS_SHOW_CAR_OWNER = "isShowCarOwner";
    private static final String IS_SHOW_ADD_CAR = "isShowAddCar";
    private static final String ISHAVEADDCAR = "isHaveAddCar";
    private static final String JH_CZD = "jh_czd";
    private static final String OPEN_LCK = "is_open_lck";
    private static final String SMALL_LIST = "small_list";
    private static final String IsFirstLogin = "is_first_login";
    //判断评估车辆是否添加车辆
    private static final String ISHAVEEVALUATECAR = "isHaveEvaluateCar";
    //客服微信
    private static final String WE_CHAT = "we_chat";
    //二维码
    private static final String QR_CODE = "qrCode";
    //电商积分
    private static final String USER_JF = "userJf";
    //客服电话
    private static final String CUSTOMER_PHONE = "customer_phone";
    //公钥
    private static final String PUBLIC_KEY = "private_key";
    //用户选择的城市
    private static final String CITY = "city";
    //用户定位的城市
    private static final String LOCATION = "location";
    //用户车型
    private static final String CARNAME = "carname";
    //车辆地址
    private static final String CARADDRESS = "caraddress";
    //最大的金额
    private static final String MAX_MONEY = "max_money";

    //推送渠道
    private static final String CHANEL_TOKEN = "channelToken";
    //推送模板
    private static final String TEMPLATE_CODE = "templateCode";
    //注册协议模板
    private static final String registerH5Url = "registerH5Url";
    //保密协议模板
    private static final String secretH5Url = "secretH5Url";
    //快乐车主手续费
    private static final String happyCarHandleH5Url = "happyCarHandleH5Url";
    /**
     * These constants share their names with setter parameters below, so those setters must
     * qualify them with the class name.
     */
    private static final String carEvaluatePriceH5Url = "carEvaluatePriceH5Url";
    private static final String carLoanPushH5Url = "carLoanPushH5Url";
    //洗车H5Url
    private static final String WASH_CAR = "washCar";
    /**
     * The key string is "carWashH5Url", while the wash car URL is stored under WASH_CAR's
     * "washCar", so the two entries stay separate.
     */
    private static final String VIOLATION_CAR = "carWashH5Url";
    //产品风险告知H5Url
    private static final String prodRiskKnowH5Url = "prodRiskKnowH5Url";


    private SPreferencesUtil() {
    }

    /**
     * Holder-class idiom: the JVM creates the single instance when getInstance first runs, and
     * does so only once even when several threads call at the same time.
     */
    public static SPreferencesUtil getInstance() {
        return SingletonHolder.mSingletons;
    }

    /**
     * Fetched again on every access from CarApp.getInstance(). The platform hands back the same
     * SharedPreferences object for the same name, so all accessors see one shared copy.
     */
    private SharedPreferences getSp() {
        return CarApp.getInstance().getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void setCity(String City) {
        getSp().edit().putString(CITY, City).apply();
    }


    public String getCity() {
        return getSp().getString(CITY, null);
    }

    public void setLocation(String location) {
        getSp().edit().putString(LOCATION, location).apply();
    }


    public String getLocation() {
        return getSp().getString(LOCATION, null);
    }


    public void setWeChat(String weChat) {
        getSp().edit().putString(WE_CHAT, weChat).apply();
    }


    public String getWeChat() {
        return getSp().getString(WE_CHAT, null);
    }

    public void setQrCode(String qrCode) {
        getSp().edit().putString(QR_CODE, qrCode).apply();
    }


    public String getQrCode() {
        return getSp().getString(QR_CODE, null);
    }

    public void setUserJf(String userJf) {
        getSp().edit().putString(USER_JF, userJf).apply();
    }


    public String getUserJf() {
        return getSp().getString(USER_JF, null);
    }

    /**
     * Stored under the key string "private_key". Keep that string, or keys saved earlier can no
     * longer be read.
     */
    public void setPublicKey(String publicKey) {
        getSp().edit().putString(PUBLIC_KEY, publicKey).apply();
    }


    public String getPublicKey() {
        return getSp().getString(PUBLIC_KEY, null);
    }

    public String getCarName() {
        return getSp().getString(CARNAME, null);
    }

    public void setCarName(String name) {
        getSp().edit().putString(CARNAME, name).apply();
    }

    public String getCarAddress() {
        return getSp().getString(CARADDRESS, null);
    }

    public void setCarAddress(String address) {
        getSp().edit().putString(CARADDRESS, address).apply();
    }

    public void setIsHaveEvaluateCar(String evaluateCar) {
        getSp().edit().putString(ISHAVEEVALUATECAR, evaluateCar).apply();
    }


    public String getIsHaveEvaluateCar() {
        return getSp().getString(ISHAVEEVALUATECAR, null);
    }


    /**
     * The amount is stored as a String, so getMaxMoney gives back the exact text, or null before
     * any set.
     */
    public void setMaxMoney(String monery) {
        getSp().edit().putString(MAX_MONEY, monery).apply();
    }


    public String getMaxMoney() {
        return getSp().getString(MAX_MONEY, null);
    }

    public void setCustomerPhone(String customerPhone) {
        getSp().edit().putString(CUSTOMER_PHONE, customerPhone).apply();
    }


    public String getCustomerPhone() {
        return getSp().getString(CUSTOMER_PHONE, null);
    }

    public void setChanelToken(String channelToken) {
        getSp().edit().putString(CHANEL_TOKEN, channelToken).apply();
    }

    public String getChanelToken() {
        return getSp().getString(CHANEL_TOKEN, null);
    }

    public void setTemplateCode(String templateCode) {
        getSp().edit().putString(TEMPLATE_CODE, templateCode).apply();
    }

    public String getTemplateCode() {
        return getSp().getString(TEMPLATE_CODE, null);
    }

    public void setRegisterH5Url(String registerH5Url) {
        // The parameter hides the static key constant of the same name, so the key must be written
        // SPreferencesUtil.registerH5Url. Without the prefix, the URL itself would become the key.
        getSp().edit().putString(SPreferencesUtil.registerH5Url, registerH5Url).apply();
    }


    public String getRegisterH5Url() {
        // There is no parameter here, so registerH5Url resolves to the key constant.
        return getSp().getString(registerH5Url, null);
    }

    public void setSecretH5Url(String secretH5Url) {
        getSp().edit().putString(SPreferencesUtil.secretH5Url, secretH5Url).apply();
    }


    public String getSecretH5Url() {
        return getSp().getString(secretH5Url, null);
    }

    public void setHappyCarHandleH5Url(String happyHandleH5Url) {

        // The parameter has a different name, so the unqualified constant is the key.
        getSp().edit().putString(happyCarHandleH5Url, happyHandleH5Url).apply();
    }


    public String getHappyCarHandleH5Url() {
        return getSp().getString(happyCarHandleH5Url, null);

    }

    public void setCarEvaluatePriceH5Url(String carEvaluatePriceH5Url) {

        getSp().edit().putString(SPreferencesUtil.carEvaluatePriceH5Url, carEvaluatePriceH5Url).apply();
    }


    public String getCarEvaluatePriceH5Url() {
        return getSp().getString(carEvaluatePriceH5Url, null);
    }

    public void setCarLoanPushH5Url(String carLoanPushH5Url) {

        getSp().edit().putString(SPreferencesUtil.carLoanPushH5Url, carLoanPushH5Url).apply();
    }


    public String getCarLoanPushH5Url() {
        return getSp().getString(carLoanPushH5Url, null);
    }


    public void setWashCarH5Url(String carWashH5Url) {

        getSp().edit().putString(SPreferencesUtil.WASH_CAR, carWashH5Url).apply();
    }


    public String getWashCarH5Url() {
        return getSp().getString(WASH_CAR, null);
    }

    public void setViolationCarH5Url(String violationQueryH5Url) {

        getSp().edit().putString(SPreferencesUtil.VIOLATION_CAR, violationQueryH5Url).apply();
    }


    public String getViolationCarH5Url() {
        return getSp().getString(VIOLATION_CAR, null);
    }

    public void setProdRiskKnowH5Url(String prodRiskKnowH5Url) {

        getSp().edit().putString(SPreferencesUtil.prodRiskKnowH5Url, prodRiskKnowH5Url).apply();
    }


    public String getProdRiskKnowH5Url() {
        return getSp().getString(prodRiskKnowH5Url, null);
    }


    public void setToken(String token) {
        getSp().edit().putString(TOKEN, token).apply();
    }

    public String getToken() {
        // Null when never set, or after logout removes it.
        return getSp().getString(TOKEN, null);
    }

    public void setMemberId(String memberId) {
        getSp().edit().putString(MEMBER_ID, memberId).apply();
    }

    /**
     * logout does not remove the member id, so the last value is still returned after it.
     */
    public String getMemberId() {
        return getSp().getString(MEMBER_ID, null);
    }

    public void setPhone(String phone) {
        getSp().edit().putString(PHONE, phone).apply();
    }

    public String getPhone() {
        return getSp().getString(PHONE, null);
    }

    /**
     * logout removes this entry, and isLogin then falls back to false.
     */
    public void setLogin(boolean isLogin) {
        getSp().edit().putBoolean(ISLOGIN, isLogin).apply();
    }

    public boolean isLogin() {
        return getSp().getBoolean(ISLOGIN, false);
    }

    public void setIsShowAddCar(boolean isShowAddCar) {
        getSp().edit().putBoolean(IS_SHOW_ADD_CAR, isShowAddCar).apply();
    }

    public boolean isShowAddCar() {
        return getSp().getBoolean(IS_SHOW_ADD_CAR, false);
    }

    public void setIsAddCar(boolean addCar) {
        getSp().edit().putBoolean(ISHAVEADDCAR, addCar).apply();
    }

    public boolean isAddCar() {
        return getSp().getBoolean(ISHAVEADDCAR, false);
    }

    public void setShowCarOwner(boolean isShowCarOwner) {
        getSp().edit().putBoolean(IS_SHOW_CAR_OWNER, isShowCarOwner).apply();
    }

    public boolean isShowCarOwner() {
        return getSp().getBoolean(IS_SHOW_CAR_OWNER, false);
    }

    public void setJhCzd(boolean jhCzd) {
        getSp().edit().putBoolean(JH_CZD, jhCzd).apply();
    }

    public boolean isJhCzd() {
        return getSp().getBoolean(JH_CZD, false);
    }

    public void setOpenLck(boolean openLck) {
        getSp().edit().putBoolean(OPEN_LCK, openLck).apply();
    }

    public boolean isOpenLck() {
        return getSp().getBoolean(OPEN_LCK, false);
    }

    public void setSmallList(boolean smallList) {
        getSp().edit().putBoolean(SMALL_LIST, smallList).apply();
    }

    public boolean isSmallList() {
        return getSp().getBoolean(SMALL_LIST, false);
    }


    public void setIsFirstLogin(boolean isFirstLogin) {
        getSp().edit().putBoolean(IsFirstLogin, isFirstLogin).apply();
    }

    public boolean IsFirstLogin() {
        // Defaults to true, unlike the other flags, so a fresh install or cleared data counts as a
        // first login until setIsFirstLogin(false) runs. logout does not reset it.
        return getSp().getBoolean(IsFirstLogin, true);
    }

    /**
     * Clears only the token, the login flag and two switches. Member id, phone, public key and
     * the other entries stay in the file.
     */
    public void logout() {
        // Each removal is its own edit and apply, and each takes effect in memory before the next
        // line runs.
        getSp().edit().remove(TOKEN).apply();
        getSp().edit().remove(ISLOGIN).apply();
        getSp().edit().remove(JH_CZD).apply();
        getSp().edit().remove(OPEN_LCK).apply();
    }

    /**
     * Shares the file with the named accessors, so passing one of their key strings reads or
     * replaces that entry.
     */
    public void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getSp().getBoolean(key, false);
    }

    public void putString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * defaultValue is returned only when the key is missing. A non-String value under the key
     * throws ClassCastException.
     */
    public String getString(String key, String defaultValue) {
        return getSp().getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds another type, such as a value
     * written with putString. The default only covers a missing key.
     */
    public int getInt(String key, int defaultValue) {
        return getSp().getInt(key, defaultValue);
    }

    /**
     * Loaded only when getInstance first touches it, which is what delays creating the instance.
     */
    public static class SingletonHolder {
        private static final SPreferencesUtil mSingletons = new SPreferencesUtil();
    }
}
