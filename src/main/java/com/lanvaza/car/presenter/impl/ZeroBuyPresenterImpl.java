/*
 * Fetches the zero-buy list for ZeroBuyActivity through ZeroBuyModel, with the same flow as the
 * fragment's getZeroBuyData: show the dialog, send the request, hide the dialog, parse with Gson,
 * then switch on the response code. Code 200 delivers the list; 6002, 6001 and 121536 each call
 * their own account callback; other codes show msg, and transport failures show a fixed error
 * text.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.ShopBean;
import com.lanvaza.car.model.ZeroBuyModel;
import com.lanvaza.car.model.impl.ZeroBuyModelImpl;
import com.lanvaza.car.presenter.ZeroBuyPresenter;
import com.lanvaza.car.view.activity.ZeroBuyActivity;

import java.util.Map;

public class ZeroBuyPresenterImpl implements ZeroBuyPresenter {

    private ZeroBuyActivity mView;
    private ZeroBuyModel zeroBuyModel;

    public ZeroBuyPresenterImpl(ZeroBuyActivity view) {
        mView = view;
        // Built per presenter, and the activity never calls the model directly.
        zeroBuyModel = new ZeroBuyModelImpl();
    }

    @Override
    public void getZeroBuyData(Map<String, String> params) {
        // The params map is forwarded unchanged to the model.
        mView.showDialog();
        zeroBuyModel.getZeroBuy(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                ShopBean bean =
                        new Gson().fromJson(response.body(), new TypeToken<ShopBean>() {
                        }.getType());
                // Uses the same code table as WelfBuyPresenterImpl, so any change here needs the
                // same change there to keep the two screens consistent.
                switch (bean.getCode()) {
                    case 200:
                        mView.onGetZeroListSuccess(bean.getData().getList());
                        break;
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

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }
}
