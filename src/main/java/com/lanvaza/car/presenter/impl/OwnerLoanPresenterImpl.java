/*
 * Drives the owner-loan screen. Each public method shows the activity's loading dialog, asks one
 * of three models (loan, banner or user) for a JSON string, and handles the reply in an anonymous
 * callback that hides the dialog and parses the body with Gson into a bean. Code 200 hands the
 * bean's data to a view method named after the request. Codes 121536, 6002 and 6001 go to
 * onTokenInvalid, onFrozenCancel and onCancelAccount, and any other code shows the server message.
 * A transport failure shows a fixed message. The presenter keeps no state besides the view and
 * model references set in the constructor, so requests can be issued in any order and each result
 * is delivered on its own.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.LargeBean;
import com.lanvaza.car.bean.LargeDetailBean;
import com.lanvaza.car.bean.SmallListBean;
import com.lanvaza.car.bean.SmallRouteBean;
import com.lanvaza.car.bean.SmallUrlBean;
import com.lanvaza.car.bean.UserBean;
import com.lanvaza.car.model.BannerModel;
import com.lanvaza.car.model.OwnerLoanModel;
import com.lanvaza.car.model.UserModel;
import com.lanvaza.car.model.impl.BannerModelImpl;
import com.lanvaza.car.model.impl.OwnerLoanModelImpl;
import com.lanvaza.car.model.impl.UserModelImpl;
import com.lanvaza.car.presenter.OwnerLoanPresenter;
import com.lanvaza.car.utils.LogUtil;
import com.lanvaza.car.view.activity.CarZhuDaiActivity;

import java.util.Map;

/**
 * 车主贷逻辑处理层实现类
 */
public class OwnerLoanPresenterImpl implements OwnerLoanPresenter {
    /**
     * Loan model used by the detail, small-list, route, product and large-list requests.
     */
    private OwnerLoanModel mModel;
    /**
     * Used only by banner().
     */
    private BannerModel bannerModel;
    /**
     * Used only by userData().
     */
    private UserModel userModel;
    /**
     * Concrete activity rather than an interface. Every result and error is reported back through
     * it, and each request both opens and closes its dialog on it.
     */
    private CarZhuDaiActivity mView;

    /**
     * Builds its own model instances, so the view is the only dependency passed in.
     */
    public OwnerLoanPresenterImpl(CarZhuDaiActivity view) {
        this.mView = view;
        mModel = new OwnerLoanModelImpl();
        bannerModel = new BannerModelImpl();
        userModel = new UserModelImpl();
    }

    /**
     * Fetches the loan detail. The dialog opened here is closed at the start of both callbacks, so
     * it closes whether the reply is a success, a business error or a network failure.
     */
    @Override
    public void applyDetail() {
        mView.showDialog();
        mModel.applyDetail(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The TypeToken wraps a non-generic class, so it resolves to the same type as
                // LargeDetailBean.class. The whole body becomes one bean whose code selects the
                // branch.
                LargeDetailBean detailBean = new Gson().fromJson(response.body(), new TypeToken<LargeDetailBean>() {
                }.getType());
                // Only 200 counts as success. For example, a reply with code 6002 skips
                // onDetailSuccess and calls onFrozenCancel, while an unlisted code such as 500
                // shows getMsg() as the error text.
                if (detailBean.getCode() == 200) {
                    mView.onDetailSuccess(detailBean.getData());
                } else {
                    // Non-200 codes are matched exactly. Each of the three listed codes calls its
                    // own view handler and skips showError, so the server message is not shown for
                    // them.
                    switch (detailBean.getCode()) {
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        default:
                            mView.showError(detailBean.getMsg());
                            break;
                    }
                }
            }

            // Transport or HTTP failure: no bean is parsed, so the view gets a fixed message
            // instead of one from the server.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * Requests small records with the caller's params passed through unchanged. On success only
     * the records list inside the data object reaches the view, not the rest of that object.
     */
    @Override
    public void smallList(Map<String, String> params) {
        mView.showDialog();
        mModel.smallList(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                SmallListBean bean = new Gson().fromJson(response.body(), new TypeToken<SmallListBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onGetSmallSuccess(bean.getData().getRecords());
                } else {
                    switch (bean.getCode()) {
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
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
     * Sends the same request through mModel.smallList with the caller's params. The code test is
     * written inverted but routes every code the same way as smallList, ending in
     * onGetSmallSuccess on 200.
     */
    @Override
    public void smallOne(Map<String, String> params) {
        mView.showDialog();
        mModel.smallList(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                SmallListBean bean = new Gson().fromJson(response.body(), new TypeToken<SmallListBean>() {
                }.getType());
                if (bean.getCode() != 200) {
                    switch (bean.getCode()) {
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                } else {
                    mView.onGetSmallSuccess(bean.getData().getRecords());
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
     * Takes no params. On 200 the route bean's data is passed whole to onGetSmallOneSuccess.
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
                    mView.onGetSmallOneSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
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
     * Asks for a product link with the given params. On 200 only the URL string taken from the
     * data object is passed to onGetToProductSuccess.
     */
    @Override
    public void toProduct(Map<String, String> params) {
        mView.showDialog();
        mModel.toProduct(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                SmallUrlBean bean = new Gson().fromJson(response.body(), new TypeToken<SmallUrlBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onGetToProductSuccess(bean.getData().getUrl());
                } else {
                    switch (bean.getCode()) {
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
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
     * Loads the large list. Unlike the other handlers, it logs the raw body under the tag
     * largeList before hiding the dialog and parsing.
     */
    @Override
    public void largeList(Map<String, String> params) {
        mView.showDialog();
        mModel.largeList(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Logging runs before parsing, so the raw reply is recorded even when it carries
                // an error code.
                LogUtil.i("largeList", response.body());
                mView.hiddenDialog();
                LargeBean bean = new Gson().fromJson(response.body(), new TypeToken<LargeBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onLargeSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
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
     * Goes through the banner model and takes an Object-valued map, unlike the loan requests,
     * which take String values. On 200 the banner data goes to onBannerSuccess.
     */
    @Override
    public void banner(Map<String, Object> params) {
        mView.showDialog();
        bannerModel.baseBanner(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Banner banner = new Gson().fromJson(response.body(), new TypeToken<Banner>() {
                }.getType());
                if (banner.getCode() == 200) {
                    mView.onBannerSuccess(banner.getData());
                } else {
                    switch (banner.getCode()) {
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        default:
                            mView.showError(banner.getMsg());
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
     * Fetches user data through the user model with no params. On 200 the user bean's data goes to
     * onUserInfoSuccess.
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
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        default:
                            mView.showError(bean.getMsg());
                            break;
                    }
                }
            }

            // Same failure handling as the other requests: the dialog is hidden and a fixed
            // message is shown.
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }
}
