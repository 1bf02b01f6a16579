/*
 * Connects the shop detail screen to its model through three requests: shop detail, score
 * authorization and detail buy. Each one shows a loading dialog, hands the caller's map to the
 * model and waits on an OkGo string callback. On a response, the body is parsed with Gson and its
 * code decides the outcome: 200 passes the data to a view method specific to that request, three
 * listed codes go to shared account and token handlers on the view, and any other code shows the
 * server's message. A transport failure shows a fixed network error text instead.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.BaseData;
import com.lanvaza.car.bean.ScoreAuthBean;
import com.lanvaza.car.bean.ShopDetailBean;
import com.lanvaza.car.model.ShopDetailModel;
import com.lanvaza.car.model.impl.ShopDetailModelImpl;
import com.lanvaza.car.presenter.ShopDetailPresenter;
import com.lanvaza.car.view.activity.ShopDetailActivity;

import java.util.Map;

public class ShopDetailPresenterImpl implements ShopDetailPresenter{

    /**
     * Typed as the concrete activity, so every callback below calls activity methods directly and
     * the presenter keeps this reference for its whole life.
     */
    private ShopDetailActivity mView;
    private ShopDetailModel mModel;

    public ShopDetailPresenterImpl(ShopDetailActivity view) {
        this.mView = view;
        // The model is built here rather than passed in, so each presenter owns its own model
        // instance.
        this.mModel = new ShopDetailModelImpl();
    }

    @Override
    public void getShopDetail(Map<String,String> map) {
        // The dialog is shown before the request goes out, and both callback paths hide it as
        // their first step. That way it is dismissed whether the call succeeds, returns an error
        // code or fails in transport.
        mView.showDialog();
        // The map is forwarded unchanged; the presenter adds no parameters of its own.
        mModel.getShopDetail(map,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The anonymous TypeToken subclass captures ShopDetailBean as the target type.
                // Because the bean is not generic, this parses the same as passing the class.
                ShopDetailBean shopDetailBean = new Gson().fromJson(response.body(), new TypeToken<ShopDetailBean>(){}.getType());
                if(shopDetailBean.getCode() == 200){
                    mView.onGetShopDetailBean(shopDetailBean.getData());
                }else{
                    // Non-200 codes are matched one by one. For example, code 6002 calls only
                    // onFrozenCancel, while code 500 falls to default and shows the msg text from
                    // that same body.
                    switch (shopDetailBean.getCode()){
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(shopDetailBean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The base class handling runs before the view is touched. The view then gets a
                // fixed message rather than any detail from the failed response.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void getScoreAuth(Map<String,String> map) {
        mView.showDialog();
        mModel.getScoreAuth(map,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Same flow as the shop detail request, except the parsed ScoreAuthBean's data is
                // delivered to onScoreAuthBean.
                ScoreAuthBean scoreAuthBean = new Gson().fromJson(response.body(), new TypeToken<ScoreAuthBean>(){}.getType());
                if(scoreAuthBean.getCode() == 200){
                    mView.onScoreAuthBean(scoreAuthBean.getData());
                }else{
                    switch (scoreAuthBean.getCode()){
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        default:
                            mView.showError(scoreAuthBean.getMsg());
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
    public void getDetailBuy(Map<String,String> map) {
        mView.showDialog();
        mModel.getDetailBuy(map,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Parsed into the general BaseData type, whose data object is passed to
                // onDetailBuyBean without being inspected.
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>(){}.getType());
                if(baseData.getCode() == 200){
                    mView.onDetailBuyBean(baseData.getData());
                }else{
                    switch (baseData.getCode()){
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 121536:
                            mView.onTokenInvalid();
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

}
