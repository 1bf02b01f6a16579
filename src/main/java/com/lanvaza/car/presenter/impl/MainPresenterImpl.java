/*
 * Serves the main screen from two models: AppUpdateModel handles the update check and getAppXy,
 * and BannerModel handles the banner list. banner and getAppXy show and hide the loading dialog
 * around their requests and report failures through showError. appUpdateCheck runs without a
 * dialog and reacts only to a 200 reply. Banner replies use the split of 200, 6001, 6002 and
 * 121536, while getAppXy only tells 200 from the rest.
 */
package com.lanvaza.car.presenter.impl;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.AppUpdateBean;
import com.lanvaza.car.bean.AppXyBean;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.model.AppUpdateModel;
import com.lanvaza.car.model.BannerModel;
import com.lanvaza.car.model.impl.AppUpdateModelImpl;
import com.lanvaza.car.model.impl.BannerModelImpl;
import com.lanvaza.car.presenter.MainPresenter;
import com.lanvaza.car.view.activity.MainActivity;

import java.util.Map;

public class MainPresenterImpl implements MainPresenter {

    private AppUpdateModel mUpdateModel;
    private BannerModel bannerModel;

    /**
     * This is the only view field; the constructor sets it, and every handler here calls it.
     */
    private MainActivity mView;

    public MainPresenterImpl(MainActivity mView) {
        this.mView = mView;
        this.mUpdateModel = new AppUpdateModelImpl();
        this.bannerModel = new BannerModelImpl();
    }

    @Override
    public void appUpdateCheck() {
        // There is no dialog and no onError override here, so a failed request or a non-200 code
        // leaves the screen unchanged; only a successful reply reaches the view.
        mUpdateModel.appUpdateCheck(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                AppUpdateBean data = new Gson().fromJson(response.body(),new TypeToken<AppUpdateBean>(){}.getType());
                if (data.getCode() == 200) {
                    mView.onGetUpdateInfoSuccess(data.getData());
                }
            }
        });
    }

    @Override
    public void banner(Map<String, Object> map) {
        mView.showDialog();
        bannerModel.baseBanner(map, new StringCallback() {
            @Override
            public void onSuccess(final Response<String> response) {
                // The raw body is logged before the dialog closes and before parsing, so the reply
                // is visible in logcat even when fromJson throws.
                Log.i("baseBanner", "onSuccess: " + response.body() );
                mView.hiddenDialog();
                Banner banner = new Gson().fromJson(response.body(),new TypeToken<Banner>(){}.getType());
                // Example: code 121536 skips the first three tests and calls onTokenInvalid, so
                // the banner list stays as it was.
                if (banner.getCode() == 200) {
                    mView.onGetBannerSuccess(banner.getData());
                } else if (banner.getCode() == 6001) {
                    mView.onCancelAccount();
                } else if (banner.getCode() == 6002) {
                    mView.onFrozenCancel();
                } else if (banner.getCode() == 121536) {
                    mView.onTokenInvalid();
                } else {
                    mView.showError(banner.getMsg());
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
    public void getAppXy() {
        mView.showDialog();
        // This request goes through mUpdateModel, the same model as appUpdateCheck, not through
        // bannerModel.
        mUpdateModel.getAppXy(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                AppXyBean data = new Gson().fromJson(response.body(),new TypeToken<AppXyBean>(){}.getType());
                if (data.getCode() == 200) {
                    mView.onAppXySuccess(data.getData());
                } else {
                    mView.hiddenDialog();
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
}
