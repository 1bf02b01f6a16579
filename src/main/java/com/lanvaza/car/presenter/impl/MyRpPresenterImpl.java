/*
 * Loads red-packet detail lists for one of two screens, CarWalletFragment or MyRpActivity,
 * depending on which constructor built the presenter. getMyRpDetail reports to the fragment, and
 * getMyRpDetailUnUse reports to the activity. Both use the same model call and the same
 * status-code handling as the other presenters: code 200 delivers the data, codes 6001, 121536 and
 * 6002 go to account-state callbacks, and any other code shows the server msg. The raw body is
 * logged before it is parsed.
 */
package com.lanvaza.car.presenter.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.CarWalletRpBean;
import com.lanvaza.car.model.MyRpModel;
import com.lanvaza.car.model.impl.MyRpModelImpl;
import com.lanvaza.car.presenter.MyRpPresenter;
import com.lanvaza.car.view.activity.MyRpActivity;
import com.lanvaza.car.view.fragment.CarWalletFragment;

import java.util.Map;

public class MyRpPresenterImpl implements MyRpPresenter {

    /**
     * One model serves both screens, whichever constructor was used.
     */
    private MyRpModel mModel;
    /**
     * Set only by the fragment constructor, and used only by getMyRpDetail.
     */
    private CarWalletFragment mView;
    /**
     * Set only by the activity constructor, and used only by getMyRpDetailUnUse.
     */
    private MyRpActivity mRpView;

    public MyRpPresenterImpl(CarWalletFragment view) {
        mView = view;
        mModel = new MyRpModelImpl();
    }

    public MyRpPresenterImpl(MyRpActivity mRpView) {
        this.mRpView = mRpView;
        mModel = new MyRpModelImpl();
    }

    @Override
    public void getMyRpDetail(Map<String, String> params) {
        // Requires the presenter to have been built with the fragment constructor, because every
        // line here goes through mView.
        mView.showDialog();
        mModel.getMyRpDetail(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Logs the unparsed body under the tag rpList before any handling, including
                // bodies that carry error codes.
                Log.d("rpList", response.body());
                mView.hiddenDialog();
                CarWalletRpBean carWalletRpBean = new Gson().fromJson(response.body(), new TypeToken<CarWalletRpBean>(){}.getType());
                if (carWalletRpBean.getCode() == 200){
                    mView.getRpSuccess(carWalletRpBean.getData());
                }else {
                    switch (carWalletRpBean.getCode()) {
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        default:
                            mView.showError(carWalletRpBean.getMsg());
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
    public void getMyRpDetailUnUse(Map<String, String> params) {
        // Requires the activity constructor, because every line here goes through mRpView.
        mRpView.showDialog();
        // Uses the same model method as getMyRpDetail, so the two differ only in the receiving
        // view and in the extra status argument below.
        mModel.getMyRpDetail(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.d("rpList", response.body());
                mRpView.hiddenDialog();
                CarWalletRpBean carWalletRpBean = new Gson().fromJson(response.body(), new TypeToken<CarWalletRpBean>(){}.getType());
                if (carWalletRpBean.getCode() == 200){
                    // The useStatus value from the request params is sent back with the data, so
                    // the activity knows which status the list belongs to. If the map has no such
                    // key, Map.get passes null.
                    mRpView.getRpSuccess(carWalletRpBean.getData(), params.get("useStatus"));
                }else {
                    switch (carWalletRpBean.getCode()) {
                        case 6001:
                            mRpView.onCancelAccount();
                            break;
                        case 121536:
                            mRpView.onTokenInvalid();
                            break;
                        case 6002:
                            mRpView.onFrozenCancel();
                            break;
                        default:
                            mRpView.showError(carWalletRpBean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mRpView.hiddenDialog();
                mRpView.showError("网络错误");
            }
        });
    }
}
