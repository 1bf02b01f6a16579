/*
 * Fetches server data for three kinds of screen and hands the results back to the screen that
 * built the presenter. Each public method shows a loading dialog, passes a new StringCallback to
 * one of the model objects, and in onSuccess hides the dialog and parses the body with Gson into a
 * bean. A code of 200 goes to a request-specific success method on the view. Codes 6002, 6001 and
 * 121536 go to onFrozenCancel, onCancelAccount and onTokenInvalid, and any other code shows the
 * bean's message. A transport failure shows the fixed text 网络错误. The constructor decides which
 * view field and which models are non-null, so callers may only invoke the methods that use that
 * view.
 */
package com.lanvaza.car.presenter.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.CarBrandBean;
import com.lanvaza.car.bean.CarCityBean;
import com.lanvaza.car.bean.CarHotBean;
import com.lanvaza.car.bean.CarHotCityBean;
import com.lanvaza.car.bean.CarModelBean;
import com.lanvaza.car.bean.CarNearByBean;
import com.lanvaza.car.bean.CarProvinceBean;
import com.lanvaza.car.bean.CarSeriesBean;
import com.lanvaza.car.bean.EvaluateBean;
import com.lanvaza.car.bean.EvaluatePriceBean;
import com.lanvaza.car.bean.HomeBean;
import com.lanvaza.car.bean.HomeTaskBean;
import com.lanvaza.car.bean.NewWashCarBean;
import com.lanvaza.car.bean.NewsBean;
import com.lanvaza.car.bean.SmallListBean;
import com.lanvaza.car.bean.SmallRouteBean;
import com.lanvaza.car.bean.SmallUrlBean;
import com.lanvaza.car.bean.UserBean;
import com.lanvaza.car.model.BannerModel;
import com.lanvaza.car.model.CarBrandModel;
import com.lanvaza.car.model.EvaluatePriceModel;
import com.lanvaza.car.model.HomeModel;
import com.lanvaza.car.model.NewsModel;
import com.lanvaza.car.model.ProvincModel;
import com.lanvaza.car.model.UserModel;
import com.lanvaza.car.model.impl.BannerModelImpl;
import com.lanvaza.car.model.impl.CarBrandModelImpl;
import com.lanvaza.car.model.impl.EvaluatePriceModelImpl;
import com.lanvaza.car.model.impl.HomeModelImpl;
import com.lanvaza.car.model.impl.NewsModelImpl;
import com.lanvaza.car.model.impl.ProvinceModelImpl;
import com.lanvaza.car.model.impl.UserModelImpl;
import com.lanvaza.car.presenter.HomePresenter;
import com.lanvaza.car.view.activity.CarRpActivity;
import com.lanvaza.car.view.fragment.CarWalletFragment;
import com.lanvaza.car.view.fragment.HomeFragment;

import java.util.Map;

/**
 * No per-request state is kept in fields. Every method builds its own anonymous StringCallback.
 * Anything a callback needs once the response arrives, such as a map entry or the type argument,
 * is captured from that method's parameters.
 */
public class HomePresenterImpl implements HomePresenter {

    /**
     * Every constructor sets this field, so it is non-null on any instance. It serves
     * getHomePageData, smallList, smallTopRoute, getCarNearby, evaluateInfo, toProduct, both
     * unfinished-task methods and getNewWashCar.
     */
    private HomeModel mModel;
    /**
     * Only the HomeFragment constructor assigns this. On instances built for the wallet fragment
     * or CarRpActivity it stays null, so the mView methods must not be called on those instances;
     * their first statement, mView.showDialog(), would throw NullPointerException.
     */
    private HomeFragment mView;
    /**
     * Set by the HomeFragment and CarRpActivity constructors and null after the wallet one. Only
     * getNewsList reads it, and that method reports to mView.
     */
    private NewsModel newsModel;
    /**
     * Only the CarWalletFragment constructor assigns this, and only getWUnFinishedTask reads it.
     */
    private CarWalletFragment wView;
    /**
     * Shared by the brand, hot-car, series and model requests of both the mView and cView
     * variants. The HomeFragment and CarRpActivity constructors set it.
     */
    private CarBrandModel carBrandModel;
    /**
     * Backs the hot-city, province and city list requests for both mView and cView. The model's
     * method names differ from the presenter's, for example provinceList behind carProvince and
     * cityList behind getCarCity.
     */
    private ProvincModel provincModel;
    /**
     * Read only by evaluatePrice. The valuation info request, evaluateInfo, goes through mModel
     * instead.
     */
    private EvaluatePriceModel evaluatePriceModel;
    /**
     * Read only by userData, which reports to mView.
     */
    private UserModel userModel;
    /**
     * Only the CarRpActivity constructor assigns this. The methods with Rp in their names report
     * through it and are usable only on that instance.
     */
    private CarRpActivity cView;
    /**
     * Set by the HomeFragment constructor alone, not by the CarRpActivity one. banner is its only
     * user, and banner reports to mView.
     */
    private BannerModel bannerModel;

    /**
     * Creates every model, so any method that reports to mView can run on this instance. wView and
     * cView stay null, which rules out getWUnFinishedTask and the Rp methods.
     */
    public HomePresenterImpl(HomeFragment mView) {
        this.mView = mView;
        this.mModel = new HomeModelImpl();
        this.newsModel = new NewsModelImpl();
        this.carBrandModel = new CarBrandModelImpl();
        this.provincModel = new ProvinceModelImpl();
        this.evaluatePriceModel = new EvaluatePriceModelImpl();
        this.userModel = new UserModelImpl();
        this.bannerModel = new BannerModelImpl();
    }

    /**
     * Creates only mModel. The one method that matches this instance is getWUnFinishedTask, which
     * needs exactly mModel and wView.
     */
    public HomePresenterImpl(CarWalletFragment view) {
        this.wView = view;
        this.mModel = new HomeModelImpl();
    }

    /**
     * Creates all models except bannerModel. The cView methods use only carBrandModel and
     * provincModel. mView stays null, so the non-Rp methods must not be called here.
     */
    public HomePresenterImpl(CarRpActivity cView) {
        this.cView = cView;
        this.mModel = new HomeModelImpl();
        this.newsModel = new NewsModelImpl();
        this.carBrandModel = new CarBrandModelImpl();
        this.provincModel = new ProvinceModelImpl();
        this.evaluatePriceModel = new EvaluatePriceModelImpl();
        this.userModel = new UserModelImpl();
    }

    /**
     * Loads the home page payload. The dialog opens before the model call and is closed at the top
     * of both callbacks, before any parsing, so it closes for data, an error code or a failure
     * alike.
     */
    @Override
    public void getHomePageData() {
        mView.showDialog();
        // Control returns to the caller once the model call returns. The view learns the outcome
        // only through this callback's onSuccess or onError.
        mModel.homePageData(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The anonymous TypeToken subclass carries HomeBean as the target type. For a
                // non-generic bean this is equivalent to passing HomeBean.class. fromJson throws
                // JsonSyntaxException if the body is not JSON that fits the bean.
                HomeBean bean = new Gson().fromJson(response.body(), new TypeToken<HomeBean>() {
                }.getType());
                // Only a code equal to 200 counts as success. The view then receives
                // bean.getData(), the inner payload, rather than the bean itself.
                if(bean.getCode()==200){
                    mView.onGetHomeSuccess(bean.getData());
                }else{
                    // Non-200 codes split into three view hooks and a default. For example, 121536
                    // calls onTokenInvalid and shows no message, while a code such as 500 falls to
                    // default and shows getMsg() as sent by the server. Every callback in this
                    // class repeats this mapping, so a new special code has to be added to each
                    // switch to behave the same everywhere.
                    switch (bean.getCode()){
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // super.onError runs first so StringCallback keeps its own handling. The view then
                // gets the same fixed text whatever the response holds, never a server message.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * Unlike the other requests, a 200 here passes nothing to the view. The caller sees success
     * only as the dialog closing, and the parsed data is dropped.
     */
    @Override
    public void smallList(Map<String, String> map) {
        mView.showDialog();
        mModel.smallList(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                SmallListBean bean = new Gson().fromJson(response.body(), new TypeToken<SmallListBean>() {
                }.getType());
                // The test is inverted compared with the other methods because there is no success
                // branch. Only a non-200 code leads to a view call.
                if (bean.getCode() != 200) {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * Takes no parameters; the model alone decides what is sent. On 200 only bean.getData()
     * reaches onGetSmallSuccess.
     */
    @Override
    public void smallTopRoute() {
        mView.showDialog();
        mModel.smallTopRoute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                SmallRouteBean bean = new Gson().fromJson(response.body(), new TypeToken<SmallRouteBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onGetSmallSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * Goes through newsModel but reports to mView, so it works only on an instance built with the
     * HomeFragment constructor, even though the CarRpActivity constructor also creates newsModel.
     */
    @Override
    public void getNewsList(Map<String, String> map) {
        mView.showDialog();
        newsModel.getNewsList(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                NewsBean bean = new Gson().fromJson(response.body(), new TypeToken<NewsBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    // A 200 with null data closes the dialog and skips onGetNewsListSuccess, so
                    // the view keeps the list it already showed. This is the only success branch
                    // in the class that checks the data for null.
                    if (bean.getData() != null) {
                        mView.onGetNewsListSuccess(bean.getData());
                    }
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });

    }

    /**
     * Sends the caller's map unchanged. The response is tied back to the search through the
     * keywords entry read in the callback.
     */
    @Override
    public void getCarNearby(Map<String, String> map) {
        mView.showDialog();
        mModel.getCarNearby(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarNearByBean bean = new Gson().fromJson(response.body(), new TypeToken<CarNearByBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    // Passes the whole bean, not just its data, together with the keywords entry
                    // of the request map. For example, a map of {keywords=wash} delivers ("wash",
                    // bean), and a map without that key passes null. The map is read only when the
                    // response arrives, so a change the caller makes to it in the meantime shows
                    // up here.
                    mView.onGetCarNearBySuccess(map.get("keywords"), bean);
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * Passes the entire CarBrandBean to onCarBrandSuccess, not getData(). carRpBrandList issues
     * the same model call but reports to cView.
     */
    @Override
    public void carBrandList() {
        mView.showDialog();
        carBrandModel.carBrandList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarBrandBean bean = new Gson().fromJson(response.body(), new TypeToken<CarBrandBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    //回调
                    mView.onCarBrandSuccess(bean);
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * Same request and code mapping as carBrandList, but the dialog, success, special-code and
     * error calls all go to cView. It is valid only on an instance made with the CarRpActivity
     * constructor.
     */
    @Override
    public void carRpBrandList() {
        cView.showDialog();
        carBrandModel.carBrandList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                cView.hiddenDialog();
                CarBrandBean bean = new Gson().fromJson(response.body(), new TypeToken<CarBrandBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    //回调
                    cView.onCarBrandSuccess(bean);
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            cView.onFrozenCancel();
                            break;
                        case 6001:
                            cView.onCancelAccount();
                            break;
                        case 121536:
                            cView.onTokenInvalid();
                            break;
                        default:
                            cView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                cView.hiddenDialog();
                cView.showError("网络错误");
            }
        });

    }

    /**
     * Passes the whole CarHotBean to onCarHotSuccess. The dialog and error handling match the
     * other mView methods.
     */
    @Override
    public void carHotList() {
        mView.showDialog();
        carBrandModel.carHotList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarHotBean bean = new Gson().fromJson(response.body(), new TypeToken<CarHotBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    //回调
                    mView.onCarHotSuccess(bean);
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });

    }

    /**
     * The cView twin of carHotList. It uses the same carBrandModel call and hands the whole bean
     * to cView.onCarHotSuccess.
     */
    @Override
    public void carRpHotList() {
        cView.showDialog();
        carBrandModel.carHotList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                cView.hiddenDialog();
                CarHotBean bean = new Gson().fromJson(response.body(), new TypeToken<CarHotBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    //回调
                    cView.onCarHotSuccess(bean);
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            cView.onFrozenCancel();
                            break;
                        case 6001:
                            cView.onCancelAccount();
                            break;
                        case 121536:
                            cView.onTokenInvalid();
                            break;
                        default:
                            cView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                cView.hiddenDialog();
                cView.showError("网络错误");
            }
        });
    }

    /**
     * The map goes to the model unchanged and is not read again in the callback. Only
     * bean.getData() reaches onGetCarSeriesSuccess.
     */
    @Override
    public void getCarSeries(Map<String, String> map) {
        mView.showDialog();
        carBrandModel.getCarSeries(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarSeriesBean bean = new Gson().fromJson(response.body(), new TypeToken<CarSeriesBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onGetCarSeriesSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * Same series request as getCarSeries. The data and all dialog and error calls go to cView.
     */
    @Override
    public void getCarRpSeries(Map<String, String> map) {
        cView.showDialog();
        carBrandModel.getCarSeries(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                cView.hiddenDialog();
                CarSeriesBean bean = new Gson().fromJson(response.body(), new TypeToken<CarSeriesBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    cView.onGetCarSeriesSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            cView.onFrozenCancel();
                            break;
                        case 6001:
                            cView.onCancelAccount();
                            break;
                        case 121536:
                            cView.onTokenInvalid();
                            break;
                        default:
                            cView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                cView.hiddenDialog();
                cView.showError("网络错误");
            }
        });
    }

    /**
     * Forwards the map to carBrandModel.getCarModel. On 200 only the data part reaches
     * onGetCarModelSuccess.
     */
    @Override
    public void getCarModel(Map<String, String> map) {
        mView.showDialog();
        carBrandModel.getCarModel(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarModelBean bean = new Gson().fromJson(response.body(), new TypeToken<CarModelBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onGetCarModelSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * The cView counterpart of getCarModel. It uses the identical model request and the same
     * mapping of special codes.
     */
    @Override
    public void getCarRpModel(Map<String, String> map) {
        cView.showDialog();
        carBrandModel.getCarModel(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                cView.hiddenDialog();
                CarModelBean bean = new Gson().fromJson(response.body(), new TypeToken<CarModelBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    cView.onGetCarModelSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            cView.onFrozenCancel();
                            break;
                        case 6001:
                            cView.onCancelAccount();
                            break;
                        case 121536:
                            cView.onTokenInvalid();
                            break;
                        default:
                            cView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                cView.hiddenDialog();
                cView.showError("网络错误");
            }
        });
    }

    /**
     * Reads from provincModel.hotCityList and hands the complete CarHotCityBean to
     * onCarHotCitySuccess.
     */
    @Override
    public void hotCityList() {
        mView.showDialog();
        provincModel.hotCityList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarHotCityBean bean = new Gson().fromJson(response.body(), new TypeToken<CarHotCityBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onCarHotCitySuccess(bean);
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * Same hot-city request as hotCityList, with the bean and all dialog and error calls going to
     * cView.
     */
    @Override
    public void hotRpCityList() {
        cView.showDialog();
        provincModel.hotCityList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                cView.hiddenDialog();
                CarHotCityBean bean = new Gson().fromJson(response.body(), new TypeToken<CarHotCityBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    cView.onCarHotCitySuccess(bean);
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            cView.onFrozenCancel();
                            break;
                        case 6001:
                            cView.onCancelAccount();
                            break;
                        case 121536:
                            cView.onTokenInvalid();
                            break;
                        default:
                            cView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                cView.hiddenDialog();
                cView.showError("网络错误");
            }
        });
    }

    /**
     * Backed by provincModel.provinceList. The entire CarProvinceBean is given to
     * onCarProvinceSuccess.
     */
    @Override
    public void carProvince() {
        mView.showDialog();
        provincModel.provinceList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarProvinceBean bean = new Gson().fromJson(response.body(), new TypeToken<CarProvinceBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onCarProvinceSuccess(bean);
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * The cView version of carProvince. It uses the same provinceList call and passes the whole
     * bean.
     */
    @Override
    public void carRpProvince() {
        cView.showDialog();
        provincModel.provinceList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                cView.hiddenDialog();
                CarProvinceBean bean = new Gson().fromJson(response.body(), new TypeToken<CarProvinceBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    cView.onCarProvinceSuccess(bean);
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            cView.onFrozenCancel();
                            break;
                        case 6001:
                            cView.onCancelAccount();
                            break;
                        case 121536:
                            cView.onTokenInvalid();
                            break;
                        default:
                            cView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                cView.hiddenDialog();
                cView.showError("网络错误");
            }
        });
    }

    /**
     * Sends the map through provincModel.cityList. Unlike the province and hot-city requests, only
     * bean.getData() reaches onCarCitySuccess.
     */
    @Override
    public void getCarCity(Map<String, String> map) {
        mView.showDialog();
        provincModel.cityList(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarCityBean bean = new Gson().fromJson(response.body(), new TypeToken<CarCityBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onCarCitySuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * Same city request as getCarCity. The data part and all dialog and error calls go to cView.
     */
    @Override
    public void getRpCarCity(Map<String, String> map) {
        cView.showDialog();
        provincModel.cityList(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                cView.hiddenDialog();
                CarCityBean bean = new Gson().fromJson(response.body(), new TypeToken<CarCityBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    cView.onCarCitySuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            cView.onFrozenCancel();
                            break;
                        case 6001:
                            cView.onCancelAccount();
                            break;
                        case 121536:
                            cView.onTokenInvalid();
                            break;
                        default:
                            cView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                cView.hiddenDialog();
                cView.showError("网络错误");
            }
        });
    }

    /**
     * The only user of evaluatePriceModel. The whole EvaluatePriceBean reaches
     * onEvaluatePriceSuccess, so the view reads its fields itself.
     */
    @Override
    public void evaluatePrice(Map<String, String> map) {
        mView.showDialog();
        evaluatePriceModel.evaluatePrice(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                EvaluatePriceBean bean = new Gson().fromJson(response.body(), new TypeToken<EvaluatePriceBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onEvaluatePriceSuccess(bean);
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * Goes through mModel rather than evaluatePriceModel. It takes no parameters, and on 200 hands
     * only bean.getData() to onEvaluateInfoSuccess.
     */
    @Override
    public void evaluateInfo() {
        mView.showDialog();
        mModel.evaluateInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                EvaluateBean bean = new Gson().fromJson(response.body(), new TypeToken<EvaluateBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onEvaluateInfoSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * The type argument is not sent with the request. It is captured by the callback and returned
     * with the result, so the view can tell which kind of product the URL was requested for.
     */
    @Override
    public void toProduct(Map<String, String> map, final String type) {
        mView.showDialog();
        mModel.toProduct(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                SmallUrlBean bean = new Gson().fromJson(response.body(), new TypeToken<SmallUrlBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    // Expects a 200 response to carry a data object with a url. For example,
                    // toProduct(map, "x") with a returned url u ends in onGetToProductSuccess(u,
                    // "x").
                    mView.onGetToProductSuccess(bean.getData().getUrl(), type);
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * Fetches unfinished tasks for the home fragment. getWUnFinishedTask sends the same mModel
     * request but reports to the wallet fragment.
     */
    @Override
    public void getUnFinishedTask() {
        mView.showDialog();
        mModel.getUnFinishedTask(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Logs the whole raw body at info level before hiding the dialog or parsing.
                // getWUnFinishedTask logs under the same tag, so the tag alone does not show which
                // screen produced a line.
                Log.i("getUnFinishedTask", "onSuccess: " + response.body());
                mView.hiddenDialog();
                HomeTaskBean bean = new Gson().fromJson(response.body(), new TypeToken<HomeTaskBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onUnFinishTaskSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * The only method usable on an instance built with the CarWalletFragment constructor. It
     * shares getUnFinishedTask's request and parsing and delivers the data to
     * onWUnFinishTaskSuccess.
     */
    @Override
    public void getWUnFinishedTask() {
        wView.showDialog();
        mModel.getUnFinishedTask(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("getUnFinishedTask", "onSuccess: " + response.body());
                wView.hiddenDialog();
                HomeTaskBean bean = new Gson().fromJson(response.body(), new TypeToken<HomeTaskBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    wView.onWUnFinishTaskSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            wView.onFrozenCancel();
                            break;
                        case 6001:
                            wView.onCancelAccount();
                            break;
                        case 121536:
                            wView.onTokenInvalid();
                            break;
                        default:
                            wView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                wView.hiddenDialog();
                wView.showError("网络错误");
            }
        });
    }

    /**
     * The map is declared final because the callback reads it after this method returns.
     */
    @Override
    public void getNewWashCar(final Map<String, String> map) {
        mView.showDialog();
        mModel.getNewWashCar(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Unlike the task and banner requests, this logs the raw body at debug level after
                // the dialog is already hidden.
                Log.d("xichenew", "onSuccess: " + response.body());
                NewWashCarBean bean = new Gson().fromJson(response.body(), new TypeToken<NewWashCarBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    // Echoes the serviceCode entry of the original request map with the data. For
                    // example, a map with serviceCode=A yields onGetNewWashCar(data, "A"), and a
                    // missing key yields null as the second argument.
                    mView.onGetNewWashCar(bean.getData(), map.get("serviceCode"));
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * Uses userModel, so it needs the HomeFragment constructor, which builds both userModel and
     * mView. On 200 only bean.getData() reaches onUserInfoSuccess.
     */
    @Override
    public void userData() {
        mView.showDialog();
        userModel.userData(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                UserBean bean = new Gson().fromJson(response.body(), new TypeToken<UserBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onUserInfoSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * The only method taking a Map<String, Object>, so its values need not be strings. It uses
     * bannerModel, which only the HomeFragment constructor creates.
     */
    @Override
    public void banner(Map<String, Object> map) {
        mView.showDialog();
        bannerModel.baseBanner(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Logs the raw banner response at info level before hiding the dialog. The data
                // list then goes to onGetBannerSuccess on a 200.
                Log.i("baseBanner222", "onSuccess: " + response.body());
                mView.hiddenDialog();
                Banner bean = new Gson().fromJson(response.body(), new TypeToken<Banner>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onGetBannerSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }
}
