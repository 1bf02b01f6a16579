/*
 * Loads the welfare-buy fragment's content through three models: the buy page data and a tip list
 * through WelfBuyModel, the zero-buy list through ZeroBuyModel, and a banner through BannerModel.
 * All four methods follow one pattern: show the fragment's dialog, send the request, hide the
 * dialog on any response, parse the body with Gson and switch on its code. Code 200 passes the
 * data to a fragment callback, while 6002, 6001 and 121536 each go to their own account callback.
 * Any other code shows the server's msg, and a transport failure shows a fixed error text.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.ShopBean;
import com.lanvaza.car.bean.WelfBuyBean;
import com.lanvaza.car.model.BannerModel;
import com.lanvaza.car.model.WelfBuyModel;
import com.lanvaza.car.model.ZeroBuyModel;
import com.lanvaza.car.model.impl.BannerModelImpl;
import com.lanvaza.car.model.impl.WelfBuyModelImpl;
import com.lanvaza.car.model.impl.ZeroBuyModelImpl;
import com.lanvaza.car.presenter.WelfBuyPresenter;
import com.lanvaza.car.utils.LogUtil;
import com.lanvaza.car.view.fragment.WelfareBuyFragment;

import java.util.Map;

public class WelfBuyPresenterImpl implements WelfBuyPresenter {

    /**
     * Receives every callback, and all requests share its single dialog.
     */
    private WelfareBuyFragment mView;
    /**
     * Used only by getBuyPageData and getTipData.
     */
    private WelfBuyModel mModel;
    /**
     * Used only by bannerPop.
     */
    private BannerModel bannerModel;
    /**
     * Used only by getZeroBuyData.
     */
    private ZeroBuyModel zeroBuyModel;

    public WelfBuyPresenterImpl(WelfareBuyFragment view) {
        mView = view;
        mModel = new WelfBuyModelImpl();
        bannerModel = new BannerModelImpl();
        zeroBuyModel = new ZeroBuyModelImpl();
    }

    @Override
    public void getBuyPageData() {
        mView.showDialog();
        mModel.buyPageData(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                WelfBuyBean bean = new Gson().fromJson(response.body(),
                        new TypeToken<WelfBuyBean>() {
                        }.getType());
                // Codes are matched exactly. A body with code 6001 calls onCancelAccount and shows
                // no message, while an unlisted code such as 400 falls to default and shows msg.
                switch (bean.getCode()) {
                    case 200:
                        // The whole data object is handed over, not one list from it.
                        mView.onGetWelfSuccess(bean.getData());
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

    @Override
    public void getTipData(Map<String, String> params) {
        // The params map goes to the model unchanged, so the caller decides which query keys are
        // sent.
        mView.showDialog();
        mModel.getWelfTip(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                ShopBean bean =
                        new Gson().fromJson(response.body(), new TypeToken<ShopBean>() {
                        }.getType());
                switch (bean.getCode()) {
                    case 200:
                        // Only the list inside data is passed on, so the fragment never sees the
                        // other fields of ShopBean's data.
                        mView.onGetTipListSuccess(bean.getData().getList());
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

    @Override
    public void getZeroBuyData(Map<String, String> params) {
        mView.showDialog();
        // Unlike the two methods above, this request goes through ZeroBuyModel, the same model
        // ZeroBuyPresenterImpl uses for this list.
        zeroBuyModel.getZeroBuy(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                ShopBean bean =
                        new Gson().fromJson(response.body(), new TypeToken<ShopBean>() {
                        }.getType());
                switch (bean.getCode()) {
                    case 200:
                        // The list goes to onGetZeroListSuccess, kept separate from the tip list's
                        // onGetTipListSuccess even though both are parsed as ShopBean.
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

    @Override
    public void bannerPop(Map<String, Object> params) {
        mView.showDialog();
        bannerModel.baseBanner(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Logs the raw body under the tag bannerPop before parsing, so the text is
                // recorded even if Gson then fails on it.
                LogUtil.i("bannerPop", response.body());
                mView.hiddenDialog();
                Banner banner =
                        new Gson().fromJson(response.body(), new TypeToken<Banner>() {
                        }.getType());
                switch (banner.getCode()) {
                    case 200:
                        // Passes the banner data to the fragment's pop-up callback.
                        mView.onBannerPopSuccess(banner.getData());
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
                        mView.showError(banner.getMsg());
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
