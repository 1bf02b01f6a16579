/*
 * Connects the task center activity to its model with the same two requests as the fragment
 * presenter: loading the task center and performing the daily sign. Each shows the activity's
 * loading dialog and calls the model with an OkGo string callback. On a response, the dialog is
 * hidden, the body is parsed with Gson and its code is checked: 200 passes the data to the
 * activity, three listed codes go to account and token handlers, and others show the server's
 * message. Unlike the fragment version, a successful sign passes the returned data along.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.BaseData;
import com.lanvaza.car.bean.TaskCenterBean;
import com.lanvaza.car.model.TaskCenterModel;
import com.lanvaza.car.model.impl.TaskCenterModelImpl;
import com.lanvaza.car.presenter.TaskCenterPresenter;
import com.lanvaza.car.view.activity.TaskCenterActivity;

public class TaskCenterPresenterImpl implements TaskCenterPresenter{

    /**
     * Typed as the activity class, so the callbacks call activity methods directly.
     */
    private TaskCenterActivity mView;
    private TaskCenterModel model;

    public TaskCenterPresenterImpl(TaskCenterActivity view) {
        this.mView = view;
        this.model = new TaskCenterModelImpl();
    }

    @Override
    public void taskCenter() {
        // Shown before the call; hidden as the first step of both callback paths.
        mView.showDialog();
        model.taskCenter(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                TaskCenterBean taskCenterBean = new Gson().fromJson(response.body(), new TypeToken<TaskCenterBean>(){}.getType());
                if(taskCenterBean.getCode() == 200){
                    // The parsed TaskCenterBean's data is passed on without being inspected.
                    mView.onTaskCenterSuccess(taskCenterBean.getData());
                }else{
                    switch (taskCenterBean.getCode()){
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
                            mView.showError(taskCenterBean.getMsg());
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
    public void dailySign() {
        mView.showDialog();
        model.dailySign(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData baseData = new Gson().fromJson(response.body(), new TypeToken<BaseData>(){}.getType());
                if(baseData.getCode() == 200){
                    // The BaseData data object is handed to the activity, so the caller receives
                    // whatever the sign request returned.
                    mView.onSignSuccess(baseData.getData());
                }else{
                    // For example, code 121536 calls only onTokenInvalid, while any code not
                    // listed shows the body's msg.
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
                // Base handling runs first, then the dialog is hidden and the fixed network error
                // text is shown.
                super.onError(response);
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

}
