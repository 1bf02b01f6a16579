/*
 * Loads one news item for NewsDetailActivity. The dialog is shown, NewsModel.getNewsDetail runs
 * with the caller's params, and either callback hides the dialog again. The parsed code picks the
 * outcome: 200 passes the data to onNewsDetailSuccess, codes 6001, 121536 and 6002 go to the
 * activity's account-state callbacks, and any other code shows the msg. A network failure shows a
 * fixed text without parsing.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.NewsDetailBean;
import com.lanvaza.car.model.NewsModel;
import com.lanvaza.car.model.impl.NewsModelImpl;
import com.lanvaza.car.presenter.NewsDetailPresenter;
import com.lanvaza.car.view.activity.NewsDetailActivity;

import java.util.Map;

public class NewsDetailPresenterImpl implements NewsDetailPresenter {

    private NewsDetailActivity mView;
    private NewsModel model;

    public NewsDetailPresenterImpl(NewsDetailActivity view) {
        this.mView = view;
        model = new NewsModelImpl();
    }

    @Override
    public void getNewsDetail(Map<String, String> params) {
        mView.showDialog();
        // Params pass through unchanged, so the caller must supply whatever key identifies the
        // item.
        model.getNewsDetail(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The body is parsed as a NewsDetailBean before its code is read, so the code, the
                // msg and the data all come from this one object.
                NewsDetailBean newsDetailBean = new Gson().fromJson(response.body(), new TypeToken<NewsDetailBean>(){}.getType());
                if (newsDetailBean.getCode() == 200){
                    mView.onNewsDetailSuccess(newsDetailBean.getData());
                }else {
                    switch (newsDetailBean.getCode()) {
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
                            mView.showError(newsDetailBean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The base callback's error handling runs before the dialog is hidden and the
                // fixed message is shown.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }
}
