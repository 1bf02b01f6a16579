/*
 * Loads purchase records for BuyRecordActivity. getBuyRecord shows a loading dialog and passes the
 * parameter map to a BuyRecordModelImpl with a string callback. On success it parses the JSON body
 * with Gson and uses its code field to pick exactly one view method. The dialog is hidden on both
 * success and error.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.BuyRecordBean;
import com.lanvaza.car.model.BuyRecordModel;
import com.lanvaza.car.model.impl.BuyRecordModelImpl;
import com.lanvaza.car.presenter.BuyRecordPresenter;
import com.lanvaza.car.view.activity.BuyRecordActivity;

import java.util.Map;

public class BuyRecordPresenterImpl implements BuyRecordPresenter {

    private BuyRecordActivity mView;
    private BuyRecordModel mModel;

    /**
     * Each presenter creates its own model, and the view must be non-null because every step calls
     * into it.
     */
    public BuyRecordPresenterImpl(BuyRecordActivity mView) {
        this.mView = mView;
        mModel = new BuyRecordModelImpl();
    }

    @Override
    public void getBuyRecord(Map<String, String> map) {
        // Shown before the request so it covers the network wait; both callbacks below hide it
        // again.
        mView.showDialog();
        mModel.getBuyRecord(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Parses the whole body as a BuyRecordBean, whose code field, not the callback
                // reached, decides which branch runs.
                BuyRecordBean data = new Gson().fromJson(response.body(), new TypeToken<BuyRecordBean>() {
                }.getType());
                // Only code 200 passes the data payload to the view. For example, code 6002 goes
                // to onFrozenCancel, while an unlisted code such as 500 falls to default and shows
                // the server's msg.
                if (data.getCode() == 200) {
                    mView.onGetBuyRecordSuccess(data.getData());
                } else {
                    switch (data.getCode()) {

                        //token 失效
                        case 121536:
                            mView.onTokenInvalid();
                            break;

                        //注销
                        case 6001:
                            mView.onCancelAccount();
                            break;

                        //冻结中
                        case 6002:
                            mView.onFrozenCancel();
                            break;

                        // Any code not matched above surfaces the server's message text unchanged.
                        default:
                            mView.showError(data.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Runs the library's default error handling first, then closes the dialog and
                // shows a fixed network-error text instead of any server message.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }
}
