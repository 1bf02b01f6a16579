/*
 * Connects three screens to one LargeLoansModel. Each public method shows the screen's loading
 * dialog and hands its params to the model with a StringCallback. When the reply arrives, the
 * callback hides the dialog, parses the JSON body with Gson and calls one view method chosen by
 * the numeric code field. Most handlers split on four codes: 200 goes to a success callback, 6001
 * to onCancelAccount, 6002 to onFrozenCancel, 121536 to onTokenInvalid, and any other code to
 * showError with the server message. feedBack and smallList handle codes more simply, and every
 * transport failure ends in onError with a fixed network-error message.
 */
package com.lanvaza.car.presenter.impl;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.ApplyDetailBean;
import com.lanvaza.car.bean.BaseData;
import com.lanvaza.car.bean.LargeDetailBean;
import com.lanvaza.car.bean.SmallListBean;
import com.lanvaza.car.bean.SmallUrlBean;
import com.lanvaza.car.model.LargeLoansModel;
import com.lanvaza.car.model.impl.LargeLoansModelImpl;
import com.lanvaza.car.presenter.LargeLoansPresenter;
import com.lanvaza.car.view.activity.ApplyDetailActivity;
import com.lanvaza.car.view.activity.FeedbackActivity;
import com.lanvaza.car.view.activity.LargeLoansActivity;

import java.util.Map;

/**
 * Each constructor fills one of the three view fields and leaves the other two null.
 * productDetail, productApply and applyAll therefore need the LargeLoansActivity constructor.
 * applyDetail, smallList and toProduct need the ApplyDetailActivity one, and feedBack needs the
 * FeedbackActivity one.
 */
public class LargeLoansPresenterImpl implements LargeLoansPresenter {

    /**
     * Every constructor sets this field, so it is never null, and all requests from one presenter
     * go through this single LargeLoansModelImpl instance.
     */
    private LargeLoansModel mModel;

    private LargeLoansActivity mView;
    private FeedbackActivity feedView;
    private ApplyDetailActivity detailView;

    public LargeLoansPresenterImpl(LargeLoansActivity mView) {
        this.mView = mView;
        this.mModel = new LargeLoansModelImpl();
    }
    public LargeLoansPresenterImpl(FeedbackActivity feedView) {
        this.feedView = feedView;
        this.mModel = new LargeLoansModelImpl();
    }
    public LargeLoansPresenterImpl(ApplyDetailActivity detailView) {
        this.detailView = detailView;
        this.mModel = new LargeLoansModelImpl();
    }

    @Override
    public void productDetail(Map<String, String> params) {
        // The dialog is shown before the request starts and hidden first in both callbacks, so it
        // closes even if parsing the body afterwards throws.
        mView.showDialog();
        mModel.productDetail(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                LargeDetailBean data = new Gson().fromJson(response.body(),new TypeToken<LargeDetailBean>(){}.getType());
                // Example: a reply with code 6001 fails the 200 test and matches the next branch,
                // so onCancelAccount runs and the reply's msg is never shown.
                if (data.getCode() == 200) {
                    mView.onDetailSuccess(data.getData());
                } else if (data.getCode() == 6001) {
                    mView.onCancelAccount();
                } else if (data.getCode() == 6002) {
                    mView.onFrozenCancel();
                } else if (data.getCode() == 121536) {
                    mView.onTokenInvalid();
                } else {
                    mView.showError(data.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                mView.hiddenDialog();
                // Every transport failure shows this same text; nothing from the failed response
                // is passed to the view.
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void productApply(Map<String, String> params) {
        mView.showDialog();
        mModel.productApply(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // This uses the same reply type and code routing as productDetail; only the
                // success target differs, and it hands the parsed data object to onApplySuccess.
                LargeDetailBean data = new Gson().fromJson(response.body(),new TypeToken<LargeDetailBean>(){}.getType());
                if (data.getCode() == 200) {
                    mView.onApplySuccess(data.getData());
                } else if (data.getCode() == 6001) {
                    mView.onCancelAccount();
                } else if (data.getCode() == 6002) {
                    mView.onFrozenCancel();
                } else if (data.getCode() == 121536) {
                    mView.onTokenInvalid();
                } else {
                    mView.showError(data.getMsg());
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
    public void applyAll(Map<String, String> params) {
        mView.showDialog();
        mModel.applyAll(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // BaseData is enough here because success passes nothing on: onApplyAllSuccess
                // takes no argument.
                BaseData data = new Gson().fromJson(response.body(),new TypeToken<BaseData>(){}.getType());
                if (data.getCode() == 200) {
                    mView.onApplyAllSuccess();
                } else if (data.getCode() == 6001) {
                    mView.onCancelAccount();
                } else if (data.getCode() == 6002) {
                    mView.onFrozenCancel();
                } else if (data.getCode() == 121536) {
                    mView.onTokenInvalid();
                } else {
                    mView.showError(data.getMsg());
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
    public void applyDetail() {
        // This uses detailView, so the presenter must have been built with an ApplyDetailActivity.
        detailView.showDialog();
        mModel.applyDetail(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                detailView.hiddenDialog();
                LargeDetailBean data = new Gson().fromJson(response.body(),new TypeToken<LargeDetailBean>(){}.getType());
                if (data.getCode() == 200) {
                    // the detail field carries its own JSON document
                    if (!TextUtils.isEmpty(data.getData().getDetail())) {
                        // The inner string is parsed in a second Gson pass into ApplyDetailBean.
                        // When it is null or empty, the 200 branch does nothing after hiding the
                        // dialog, and no view callback fires.
                        ApplyDetailBean detail = new Gson().fromJson(data.getData().getDetail(),new TypeToken<ApplyDetailBean>(){}.getType());
                        detailView.onDetailSuccess(detail);
                    }
                } else if (data.getCode() == 6001) {
                    detailView.onCancelAccount();
                } else if (data.getCode() == 6002) {
                    detailView.onFrozenCancel();
                } else if (data.getCode() == 121536) {
                    detailView.onTokenInvalid();
                } else {
                    detailView.showError(data.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                detailView.hiddenDialog();
                detailView.showError("网络错误");
            }
        });
    }

    @Override
    public void feedBack(Map<String, String> params) {
        feedView.showDialog();
        mModel.feedBack(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                feedView.hiddenDialog();
                BaseData data = new Gson().fromJson(response.body(), new TypeToken<BaseData>(){}.getType());
                // On 200, onFeedSuccess runs and then the next line still shows the server
                // message. Any other code only shows the message, with no 6001, 6002 or 121536
                // routing.
                if (data.getCode() == 200) {
                    feedView.onFeedSuccess();
                }
                feedView.showError(data.getMsg());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                feedView.hiddenDialog();
                feedView.showError("网络错误");
            }
        });
    }

    @Override
    public void smallList(Map<String, String> params) {
        // This needs the ApplyDetailActivity constructor, like applyDetail and toProduct.
        detailView.showDialog();
        mModel.smallList(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                detailView.hiddenDialog();
                // Only 200 is handled specially here, so codes such as 6001 or 121536 fall through
                // to showError with the server message.
                SmallListBean data = new Gson().fromJson(response.body(),new TypeToken<SmallListBean>(){}.getType());
                if (data.getCode() == 200) {
                    // The view receives the records list taken from inside the data object, not
                    // the data object itself.
                    detailView.onGetSmallSuccess(data.getData().getRecords());
                } else {
                    detailView.showError(data.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                detailView.hiddenDialog();
                detailView.showError("网络错误");
            }
        });
    }

    @Override
    public void toProduct(Map<String, String> params) {
        detailView.showDialog();
        mModel.toProduct(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                detailView.hiddenDialog();
                // On 200, only the URL string nested in data reaches onGetToProductSuccess.
                SmallUrlBean data = new Gson().fromJson(response.body(),new TypeToken<SmallUrlBean>(){}.getType());
                if (data.getCode() == 200) {
                    detailView.onGetToProductSuccess(data.getData().getUrl());
                } else if (data.getCode() == 6001) {
                    detailView.onCancelAccount();
                } else if (data.getCode() == 6002) {
                    detailView.onFrozenCancel();
                } else if (data.getCode() == 121536) {
                    detailView.onTokenInvalid();
                } else {
                    detailView.showError(data.getMsg());
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                detailView.hiddenDialog();
                detailView.showError("网络错误");
            }
        });
    }
}
