/*
 * Fetches the user's score records and current score for the integral detail activity through a
 * TaskCenterModel. Each method shows the activity's dialog, runs one model request and hides the
 * dialog when the reply arrives. A reply with code 200 is delivered to a success method, codes
 * 121536, 6002 and 6001 go to their own activity callbacks, and any other code shows the server's
 * message. A failed request shows a fixed network-error text.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.BaseData;
import com.lanvaza.car.bean.IntegralBean;
import com.lanvaza.car.model.TaskCenterModel;
import com.lanvaza.car.model.impl.TaskCenterModelImpl;
import com.lanvaza.car.presenter.IntegralPresenter;
import com.lanvaza.car.view.activity.IntegralDetailActivity;

import java.util.Map;

public class IntegralPresenterImpl implements IntegralPresenter {
    /**
     * The activity receives every dialog, success and error call; it is set once in the
     * constructor and never replaced.
     */
    private IntegralDetailActivity mView;
    private TaskCenterModel model;

    /**
     * The model is created here, so the scoreRecordList and currentScore requests both use the
     * same TaskCenterModelImpl instance.
     */
    public IntegralPresenterImpl(IntegralDetailActivity mView) {
        this.mView = mView;
        model = new TaskCenterModelImpl();
    }

    /**
     * The param map goes to the model unchanged, and the parsed data is passed whole to
     * onIntegralListSuccess.
     */
    @Override
    public void scoreRecordList(Map<String, String> param) {
        mView.showDialog();
        model.scoreRecordList(param, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is hidden before parsing, so a body that Gson cannot parse still
                // leaves the dialog closed.
                mView.hiddenDialog();
                IntegralBean bean=new Gson().fromJson(response.body(),new TypeToken<IntegralBean>(){}.getType());
                if (bean.getCode()== 200){
                    mView.onIntegralListSuccess(bean.getData());
                }else {
                    // Only codes other than 200 reach here. For example, 121536 calls
                    // onTokenInvalid and shows no message, while an unlisted code shows getMsg().
                    switch (bean.getCode()){
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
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

    /**
     * This takes no parameters and parses the reply only as a BaseData, because the score is read
     * from its data field.
     */
    @Override
    public void currentScore() {
        mView.showDialog();
        model.currentScore(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData bean=new Gson().fromJson(response.body(),new TypeToken<BaseData>(){}.getType());
                if (bean.getCode()== 200){
                    // String.valueOf turns whatever getData returns into text for the activity; if
                    // that is an object and it is null, the activity receives the text "null".
                    mView.onCurrentScoreSuccess(String.valueOf(bean.getData()));
                }else {
                    switch (bean.getCode()){
                        case 121536:
                            mView.onTokenInvalid();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        case 6001:
                            mView.onCancelAccount();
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
                // Both methods use the same failure handling: hide the dialog, then show the fixed
                // network-error text, without reading any body.
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }
}
