/*
 * Loads the car wallet screen: banners in several positions, red-packet money, the car list, a
 * state check, score data and the daily sign-in, each through a CarWalletFragmentModelImpl. Every
 * public method shows the fragment's loading dialog, starts one model request with a
 * StringCallback, and hides the dialog in both onSuccess and onError. Except for largeList, a
 * successful reply is parsed with Gson into a response bean and routed by its code. 200 calls a
 * success hook with the bean's data; 121536, 6001 and 6002 call onTokenInvalid, onCancelAccount
 * and onFrozenCancel; anything else shows the server message. The methods share only the view and
 * model fields, so they can be called in any order and may run at the same time.
 */
package com.lanvaza.car.presenter.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.BaseData;
import com.lanvaza.car.bean.CarListBean;
import com.lanvaza.car.bean.CzdStateBean;
import com.lanvaza.car.bean.RpMoneyBean;
import com.lanvaza.car.bean.SignInBean;
import com.lanvaza.car.model.CarWalletFragmentModel;
import com.lanvaza.car.model.impl.CarWalletFragmentModelImpl;
import com.lanvaza.car.presenter.CarWalletFragmentPresenter;
import com.lanvaza.car.view.fragment.CarWalletFragment;

import java.util.Map;

public class CarWalletFragmentPresenterImpl implements CarWalletFragmentPresenter {
    /**
     * A concrete fragment, not an interface, so each callback can call its own hook; the presenter
     * keeps this reference while requests are pending.
     */
    private CarWalletFragment mView;
    /**
     * Assigned once in the constructor and shared by all requests below.
     */
    private CarWalletFragmentModel mModel;

    /**
     * The model is created here, so callers only supply the fragment.
     */
    public CarWalletFragmentPresenterImpl(CarWalletFragment view) {
        this.mView = view;
        mModel = new CarWalletFragmentModelImpl();
    }

    @Override
    public void baseBanner(Map<String, Object> map) {
        // The dialog is opened before each request; with several requests in flight at once, the
        // first reply to arrive calls hiddenDialog while the others are still pending.
        mView.showDialog();
        // This goes through the model's baseBannerWindow method, while baseBannerWindow below
        // calls the model's baseBanner; the result of this one always goes to onGetBannerSuccess.
        mModel.baseBannerWindow(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Hidden before parsing, so the dialog closes on every success path, including one
                // where Gson throws.
                mView.hiddenDialog();
                // An empty body makes Gson return null and malformed JSON makes it throw, so
                // getCode below needs the body to be a JSON object.
                Banner banner = new Gson().fromJson(response.body(), new TypeToken<Banner>() {
                }.getType());
                if (banner.getCode() == 200) {
                    mView.onGetBannerSuccess(banner.getData());
                } else {
                    // Session codes are handled by dedicated view hooks; only a code outside 200,
                    // 121536, 6001 and 6002 shows the server message, for example a reply with
                    // code 500 reaches showError.
                    switch (banner.getCode()) {
                        case 121536:
                            //token失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            //注销
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            //冻结
                            mView.onFrozenCancel();
                            break;
                        default:
                            mView.showError(banner.getMsg());
                            break;
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                // No reply was parsed on this path, so a fixed network-error text is shown rather
                // than any server message.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * 弹窗
     */
    @Override
    public void baseBannerWindow(Map<String, Object> map) {
        mView.showDialog();
        // Uses the model's baseBanner request but delivers the data to onGetBannerWindowSuccess,
        // which keeps the window result apart from the banner result above.
        mModel.baseBanner(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Banner banner = new Gson().fromJson(response.body(), new TypeToken<Banner>() {
                }.getType());
                if (banner.getCode() == 200) {
                    // The Banner data goes to the window hook rather than onGetBannerSuccess, so
                    // the fragment can handle it separately.
                    mView.onGetBannerWindowSuccess(banner.getData());
                } else {
                    switch (banner.getCode()) {
                        case 121536:
                            //token失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            //注销
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            //冻结
                            mView.onFrozenCancel();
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

    @Override
    public void baseBannerRight(Map<String, Object> map) {
        mView.showDialog();
        // The map is forwarded as is; the result goes to onGetBannerSuccessRight, separate from
        // the other banner hooks.
        mModel.baseBannerRight(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Banner banner = new Gson().fromJson(response.body(), new TypeToken<Banner>() {
                }.getType());
                if (banner.getCode() == 200) {
                    mView.onGetBannerSuccessRight(banner.getData());
                } else {
                    switch (banner.getCode()) {
                        case 121536:
                            //token失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            //注销
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            //冻结
                            mView.onFrozenCancel();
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

    @Override
    public void baseBannerTopRight(Map<String, Object> map) {
        mView.showDialog();
        // Same flow as baseBannerRight, with the data routed to onGetBannerSuccessTopRight.
        mModel.baseBannerTopRight(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Banner banner = new Gson().fromJson(response.body(), new TypeToken<Banner>() {
                }.getType());
                if (banner.getCode() == 200) {
                    mView.onGetBannerSuccessTopRight(banner.getData());
                } else {
                    switch (banner.getCode()) {
                        case 121536:
                            //token失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            //注销
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            //冻结
                            mView.onFrozenCancel();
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

    @Override
    public void rpMoney() {
        mView.showDialog();
        // Takes no parameters; whatever the request needs is supplied inside the model.
        mModel.rpMoney(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Parsed into RpMoneyBean, whose data goes to getRpMoneySuccess on code 200.
                RpMoneyBean bean = new Gson().fromJson(response.body(), new TypeToken<RpMoneyBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.getRpMoneySuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 121536:
                            //token失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            //注销
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            //冻结
                            mView.onFrozenCancel();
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

    @Override
    public void carInfo() {
        mView.showDialog();
        // The model method is named CarInfo with a capital C, unlike the presenter method.
        mModel.CarInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Parsed into CarListBean; on code 200 its data is handed to onCarListSuccess.
                CarListBean bean = new Gson().fromJson(response.body(), new TypeToken<CarListBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onCarListSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 121536:
                            //token失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            //注销
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            //冻结
                            mView.onFrozenCancel();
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

    @Override
    public void czdState() {
        mView.showDialog();
        mModel.czdState(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The raw body is logged under the tag "chestate" before parsing, so the reply
                // shows in the log even if Gson then throws.
                Log.d("chestate", "onSuccess: " + response.body());
                CzdStateBean bean = new Gson().fromJson(response.body(), new TypeToken<CzdStateBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    // On code 200 the parsed CzdStateBean data goes to getCzdStateSuccess; other
                    // codes follow the shared routing.
                    mView.getCzdStateSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 121536:
                            //token失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            //注销
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            //冻结
                            mView.onFrozenCancel();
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

    @Override
    public void largeList(Map<String, String> map) {
        mView.showDialog();
        // The map is forwarded unchanged to the model's largeList request.
        mModel.largeList(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Only logs the body: the reply is not parsed and nothing reaches the view, so no
                // status code is acted on and the session hooks never run for this request.
                Log.d("车主钱包跳大额贷", "onSuccess: " + response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // The error path matches the other methods, so a transport failure still closes
                // the dialog and shows the fixed message.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void getScorePage() {
        mView.showDialog();
        // No parameters; the reply is parsed into SignInBean, and its data goes to
        // onGetScoreSuccess on code 200.
        mModel.getScorePage(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                SignInBean bean = new Gson().fromJson(response.body(), new TypeToken<SignInBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onGetScoreSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 121536:
                            //token失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            //注销
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            //冻结
                            mView.onFrozenCancel();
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
     * 积分签到
     */
    @Override
    public void dailySign() {
        mView.showDialog();
        // Parsed as BaseData; on code 200 its data field is passed to onSignSuccess as is, without
        // any further parsing.
        mModel.dailySign(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                if (baseData.getCode() == 200) {
                    mView.onSignSuccess(baseData.getData());
                } else {
                    switch (baseData.getCode()) {
                        case 121536:
                            //token失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            //注销
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            //冻结
                            mView.onFrozenCancel();
                            break;
                        default:
                            mView.showError(baseData.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // As elsewhere, the library handler runs first, then the dialog is closed and the
                // fixed message is shown.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }
}
