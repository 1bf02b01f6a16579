/*
 * Drives the owner red-packet screen by sending three kinds of request through a CarRpModelImpl
 * and passing each JSON reply back to the CarRpActivity. Each public method first shows the view's
 * loading dialog, then hands the model a StringCallback. On success the callback hides the dialog
 * and parses the body with Gson into BaseData or Banner. Code 200 calls the matching success hook;
 * codes 121536, 6001 and 6002 go to onTokenInvalid, onCancelAccount and onFrozenCancel; any other
 * code shows the server message. A transport failure hides the dialog and shows a fixed
 * network-error text.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.BaseData;
import com.lanvaza.car.model.CarRpModel;
import com.lanvaza.car.model.impl.CarRpModelImpl;
import com.lanvaza.car.presenter.CarRpPresenter;
import com.lanvaza.car.view.activity.CarRpActivity;

import java.util.Map;

/**
 * 车主红包
 */

public class CarRpPresenterImpl implements CarRpPresenter {
    /**
     * Created once in the constructor and never replaced, so every request from this presenter
     * goes through the same model instance.
     */
    private CarRpModel mModel;
    /**
     * A concrete activity rather than an interface, so the callbacks can call its screen-specific
     * hooks directly; the reference is held for the whole life of the presenter, including while a
     * request is in flight.
     */
    private CarRpActivity mView;

    /**
     * The model is built here rather than injected, so a presenter is ready to send requests as
     * soon as it is constructed.
     */
    public CarRpPresenterImpl(CarRpActivity mView) {
        this.mView = mView;
        mModel = new CarRpModelImpl();
    }

    /**
     * 领取优惠券
     */
    @Override
    public void receivedCoupon(String id) {
        // Shown before the request starts; both callback paths below hide it again, so the dialog
        // never stays open after a reply or a failure.
        mView.showDialog();
        mModel.receivedCoupon(id, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Hidden before parsing, so the dialog is gone whichever branch follows and even
                // if Gson throws on a bad body.
                mView.hiddenDialog();
                // Gson returns null for an empty body and throws on malformed JSON, so the getCode
                // call below requires the body to be a JSON object.
                BaseData data = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                if (data.getCode() == 200) {
                    mView.onReceivedCouponSuccess();
                    // The server message is shown after the success hook as well, so on a 200
                    // reply the user still sees the reply text; addWCar and getBanner show nothing
                    // on success.
                    mView.showError(data.getMsg());
                } else {
                    // Session codes are tested before the generic case, so a reply with code 6001
                    // runs onCancelAccount and never reaches showError.
                    switch (data.getCode()) {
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
                            mView.showError(data.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The library's own error handling runs first; there is no parsed reply here, so a
                // fixed message is shown instead of a server message.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void addWCar(Map<String, String> map) {
        mView.showDialog();
        // The map goes to the model unchanged; which keys the request needs is decided there, not
        // in this presenter.
        mModel.addWCar(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                if (baseData.getCode() == 200) {
                    // Only the view hook runs on success; no message is shown, unlike
                    // receivedCoupon.
                    mView.onAddCarSuccess();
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
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void getBanner(Map<String, Object> map) {
        mView.showDialog();
        // Same flow as the other requests, but the reply is parsed as Banner, and only its data
        // payload reaches the view on code 200.
        mModel.getBanner(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Banner carRp = new Gson().fromJson(response.body(), new TypeToken<Banner>() {
                }.getType());
                if (carRp.getCode() == 200) {
                    mView.onGetBannerSuccess(carRp.getData());
                } else {
                    switch (carRp.getCode()) {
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
                            mView.showError(carRp.getMsg());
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
