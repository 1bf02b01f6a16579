/*
 * Fetches a news list for MoreNewsActivity. The method shows the activity's dialog, asks NewsModel
 * for the list with the given params, and then hides the dialog in either callback. A code of 200
 * hands the data to the activity, codes 6001, 121536 and 6002 go to account-state callbacks, any
 * other code shows the server msg, and a network failure shows a fixed text.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.NewsBean;
import com.lanvaza.car.model.NewsModel;
import com.lanvaza.car.model.impl.NewsModelImpl;
import com.lanvaza.car.presenter.MoreNewsPresenter;
import com.lanvaza.car.view.activity.MoreNewsActivity;

import java.util.Map;

public class MoreNewsPresenterImpl implements MoreNewsPresenter {

    private MoreNewsActivity mView;
    private NewsModel newsModel;

    public MoreNewsPresenterImpl(MoreNewsActivity view) {
        this.mView = view;
        newsModel = new NewsModelImpl();
    }

    @Override
    public void getNewsList(Map<String, String> params) {
        mView.showDialog();
        // Params go to the model unchanged, so paging or filter keys are the caller's choice.
        newsModel.getNewsList(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // The whole body is parsed before the code is checked, so code and msg come from
                // the same object that carries the data.
                NewsBean newsBean = new Gson().fromJson(response.body(), new TypeToken<NewsBean>(){}.getType());
                if (newsBean.getCode() == 200){
                    mView.onGetNewsListSuccess(newsBean.getData());
                }else {
                    switch (newsBean.getCode()) {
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
                            mView.showError(newsBean.getMsg());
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
