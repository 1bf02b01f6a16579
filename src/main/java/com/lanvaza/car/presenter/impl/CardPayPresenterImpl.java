/*
 * Backs the card payment screen with two requests through a CardPayModelImpl: loading the card
 * list and opening a card. Each method shows the HappyCarPayActivity's loading dialog, starts one
 * model request and hides the dialog in both callbacks. Replies are parsed with Gson and routed
 * the same way. Code 200 calls a success hook; 121536, 6001 and 6002 call onTokenInvalid,
 * onCancelAccount and onFrozenCancel; any other code shows the server message. openCard adds a
 * second parse step, reading the reply's data as an AlipayBean and passing only its form to the
 * view.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.AlipayBean;
import com.lanvaza.car.bean.BaseData;
import com.lanvaza.car.bean.CardListBean;
import com.lanvaza.car.model.CardPayModel;
import com.lanvaza.car.model.impl.CardPayModelImpl;
import com.lanvaza.car.presenter.CardPayPresenter;
import com.lanvaza.car.view.activity.HappyCarPayActivity;

import java.util.Map;

public class CardPayPresenterImpl implements CardPayPresenter {
    private CardPayModel mModel;
    /**
     * A concrete activity, held for the presenter's lifetime, so the callbacks can reach its hooks
     * directly.
     */
    private HappyCarPayActivity mView;

    /**
     * The model is created here, so only the view is passed in.
     */
    public CardPayPresenterImpl(HappyCarPayActivity view) {
        this.mView = view;
        mModel = new CardPayModelImpl();
    }

    @Override
    public void cardList() {
        // Opened before the request; hidden again in whichever callback fires.
        mView.showDialog();
        mModel.cardList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // An empty body gives null and malformed JSON throws, so getCode below requires a
                // JSON object body.
                CardListBean bean = new Gson().fromJson(response.body(), new TypeToken<CardListBean>() {
                }.getType());
                if (bean.getCode() == 200) {
                    mView.onGetCardListSuccess(bean.getData());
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
    public void openCard(Map<String, String> map) {
        mView.showDialog();
        // The map is forwarded to the model unchanged.
        mModel.openCard(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>() {
                }.getType());
                if (baseData.getCode() == 200) {
                    // The data field holds a second JSON document; it is parsed again as
                    // AlipayBean, so a 200 reply with empty or non-object data fails here before
                    // the view is called.
                    AlipayBean bean = new Gson().fromJson(baseData.getData(), new TypeToken<AlipayBean>() {
                    }.getType());
                    // Only the form value of the parsed bean reaches the view; the other
                    // AlipayBean fields are not used.
                    mView.onGetAlipaySuccess(bean.getForm());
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
                // The library handler runs first, then the dialog is closed and the fixed
                // network-error text is shown.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

}
