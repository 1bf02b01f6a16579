/*
 * Loads the data shown by MineFragment: each public method shows the fragment's loading dialog,
 * starts one request through a model, and in the callback hides the dialog, parses the JSON body
 * with Gson and passes the data to a matching fragment callback. Every success handler reads the
 * response the same way. Code 200 delivers the data. Codes 6001, 121536 and 6002 each go to their
 * own fragment callback, and any other code shows the server's msg. A failed request skips parsing
 * and shows a fixed error text. The four models are created once in the constructor and reused by
 * every call, and no result is kept between requests.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.CarListBean;
import com.lanvaza.car.bean.ShopBean;
import com.lanvaza.car.bean.UserBean;
import com.lanvaza.car.model.BannerModel;
import com.lanvaza.car.model.CarManageModel;
import com.lanvaza.car.model.ShopListModel;
import com.lanvaza.car.model.UserModel;
import com.lanvaza.car.model.impl.BannerModelImpl;
import com.lanvaza.car.model.impl.CarManageModelImpl;
import com.lanvaza.car.model.impl.ShopListModelImpl;
import com.lanvaza.car.model.impl.UserModelImpl;
import com.lanvaza.car.presenter.MinePresenter;
import com.lanvaza.car.view.fragment.MineFragment;

import java.util.Map;

public class MinePresenterImpl implements MinePresenter {

    /**
     * Receives every result and dialog toggle; the callbacks use it without a null check, so it
     * must be set for as long as requests can complete.
     */
    private MineFragment mView;
    private CarManageModel manageModel;
    private BannerModel bannerModel;
    private UserModel userModel;
    private ShopListModel shopListModel;

    /**
     * Each presenter builds its own model instances rather than receiving them, so all requests
     * from this presenter go through these four objects.
     */
    public MinePresenterImpl(MineFragment view) {
        this.mView = view;
        manageModel = new CarManageModelImpl();
        bannerModel = new BannerModelImpl();
        userModel = new UserModelImpl();
        shopListModel = new ShopListModelImpl();
    }

    @Override
    public void carList() {
        // The dialog is shown before the request starts, and either onSuccess or onError hides it
        // again, so every call pairs one show with one hide.
        mView.showDialog();
        manageModel.carList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Hiding comes before parsing, so the dialog closes whatever code the server
                // returns.
                mView.hiddenDialog();
                CarListBean carListBean = new Gson().fromJson(response.body(), new TypeToken<CarListBean>(){}.getType());
                // Example: a body with code 200 sends its data to onCarListSuccess, code 6002
                // calls onFrozenCancel, and code 500 falls to default and shows that body's msg.
                if (carListBean.getCode() == 200){
                    mView.onCarListSuccess(carListBean.getData());
                }else {
                    // These three codes get dedicated view callbacks instead of a message. The
                    // same mapping is repeated in every handler in these presenters, so a new
                    // status code has to be added to each switch.
                    switch (carListBean.getCode()) {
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
                            mView.showError(carListBean.getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The base callback's handling runs first, and then the view is updated.
                super.onError(response);
                mView.hiddenDialog();
                // A transport failure never reaches the parser, so the view gets this fixed text
                // rather than a msg from the server.
                mView.showError("网络错误");
            }
        });
    }

    @Override
    public void bannerTxUtils(Map<String, Object> params) {
        mView.showDialog();
        // Uses the same baseBanner call as bannerCarUtils, bannerMyUtils and banner. They differ
        // only in the params passed through and in which view callback receives the parsed list.
        bannerModel.baseBanner(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Banner banner = new Gson().fromJson(response.body(), new TypeToken<Banner>(){}.getType());
                if (banner.getCode() == 200){
                    // The result goes to onBannerTxSuccess only. The other banner methods deliver
                    // to their own callbacks, so the view can tell which request produced a given
                    // list.
                    mView.onBannerTxSuccess(banner.getData());
                }else {
                    switch (banner.getCode()) {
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
                            mView.showError(banner.getMsg());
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
    public void bannerCarUtils(Map<String, Object> params) {
        mView.showDialog();
        // Identical to bannerTxUtils except that success is delivered to onBannerCarSuccess.
        bannerModel.baseBanner(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Banner banner = new Gson().fromJson(response.body(), new TypeToken<Banner>(){}.getType());
                if (banner.getCode() == 200){
                    mView.onBannerCarSuccess(banner.getData());
                }else {
                    switch (banner.getCode()) {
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
                            mView.showError(banner.getMsg());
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
    public void bannerMyUtils(Map<String, Object> params) {
        mView.showDialog();
        // Identical to the other banner loads except that success is delivered to
        // onBannerMySuccess.
        bannerModel.baseBanner(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Banner banner = new Gson().fromJson(response.body(), new TypeToken<Banner>(){}.getType());
                if (banner.getCode() == 200){
                    mView.onBannerMySuccess(banner.getData());
                }else {
                    switch (banner.getCode()) {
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
                            mView.showError(banner.getMsg());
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
    public void banner(Map<String, Object> params) {
        mView.showDialog();
        // The plain banner load, whose success is delivered to onBannerSuccess. Like its siblings,
        // it turns the same dialog on and off, so overlapping banner requests share a single
        // dialog.
        bannerModel.baseBanner(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                Banner banner = new Gson().fromJson(response.body(), new TypeToken<Banner>(){}.getType());
                if (banner.getCode() == 200){
                    mView.onBannerSuccess(banner.getData());
                }else {
                    switch (banner.getCode()) {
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
                            mView.showError(banner.getMsg());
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
    public void userData() {
        mView.showDialog();
        // The user request takes no params, so the model decides which user's data is fetched.
        userModel.userData(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                UserBean userBean = new Gson().fromJson(response.body(), new TypeToken<UserBean>(){}.getType());
                if (userBean.getCode() == 200){
                    mView.onUserInfoSuccess(userBean.getData());
                }else {
                    switch (userBean.getCode()) {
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
                            mView.showError(userBean.getMsg());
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
    public void shopList(Map<String, String> params) {
        mView.showDialog();
        // Unlike the banner methods, this takes String-valued params, which are passed unchanged
        // to the shop model.
        shopListModel.shopList(params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                ShopBean shopBean = new Gson().fromJson(response.body(), new TypeToken<ShopBean>(){}.getType());
                if (shopBean.getCode() == 200){
                    // The data object wraps the list one level deeper, so only getList() reaches
                    // onWelfSuccess and any other fields of the data are dropped here.
                    mView.onWelfSuccess(shopBean.getData().getList());
                }else {
                    switch (shopBean.getCode()) {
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
                            mView.showError(shopBean.getMsg());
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
