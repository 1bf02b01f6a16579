/*
 * Presenter for the screen shown after a car is added, fetching two pieces of server data and
 * forwarding each to that screen. Both methods follow one cycle: show a loading dialog, call the
 * model with a StringCallback, hide the dialog, parse the JSON body with Gson and branch on its
 * code. A code of 200 goes to the success callback, 121536, 6001 and 6002 go to session and
 * account callbacks, any other code shows the server's message, and a transport failure shows a
 * fixed network-error text.
 */
package com.lanvaza.car.presenter.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.CarListBean;
import com.lanvaza.car.bean.CarRpAddSuccessBean;
import com.lanvaza.car.model.CarRpAddSucModel;
import com.lanvaza.car.model.impl.CarRpAddSucModelImpl;
import com.lanvaza.car.presenter.CarRpAddSucPresenter;
import com.lanvaza.car.view.activity.CarRpAddSuccessActivity;

import java.util.Map;

public class CarRpAddSucPresenterImpl implements CarRpAddSucPresenter{

    /**
     * Set by the only constructor, so both methods can always call it.
     */
    private CarRpAddSuccessActivity mView;
    private CarRpAddSucModel mModel;

    public CarRpAddSucPresenterImpl(CarRpAddSuccessActivity carRpAddSuccessActivity){
        this.mView=carRpAddSuccessActivity;
        this.mModel=new CarRpAddSucModelImpl();
    }

    @Override
    public void queryUseMyCoupon(Map<String, String> mapPara) {
        mView.showDialog();
        mModel.queryUseMyCoupon(mapPara, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The raw body is logged under the tag hblist before the dialog is hidden and
                // before parsing, so the unparsed response appears in the log whatever code it
                // carries.
                Log.d("hblist", response.body());
                mView.hiddenDialog();
                CarRpAddSuccessBean bean = new Gson().fromJson(response.body(), new TypeToken<CarRpAddSuccessBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onGetRpListSuccess(bean.getData());
                } else {
                    // Same code mapping as the presenters for the car screens, with unrecognised
                    // codes showing the server's message.
                    switch (bean.getCode()) {
                        case 121536:  //登录失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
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
        // The model method called here is CarInfo, yet the body is parsed as CarListBean, the same
        // type CarManagePresenterImpl.carList uses, and its data goes to onCarListSuccess.
        mModel.CarInfo(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarListBean bean = new Gson().fromJson(response.body(), new TypeToken<CarListBean>() {}.getType());
                if (bean.getCode() == 200) {
                    mView.onCarListSuccess(bean.getData());
                } else {
                    switch (bean.getCode()) {
                        case 121536:  //登录失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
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
                // No body is parsed on this path, so a fixed network-error text is shown instead
                // of a server message.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }
}
