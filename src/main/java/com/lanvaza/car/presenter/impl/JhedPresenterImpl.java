/*
 * Loads the saved address and submits address changes for the Jhed activity through an
 * InfoJhedModel. infoAddress fetches and parses an AddressBean, and infoSave sends the caller's
 * map and parses only a BaseData. Both methods show the activity's dialog and hide it once the
 * reply arrives. They then route code 200 to a success callback and codes 121536, 6002 and 6001 to
 * their own callbacks, and show the server message for any other code. A failed request shows a
 * fixed network-error text.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.AddressBean;
import com.lanvaza.car.bean.BaseData;
import com.lanvaza.car.model.InfoJhedModel;
import com.lanvaza.car.model.impl.InfoJhedModelImpl;
import com.lanvaza.car.presenter.JhedPresenter;
import com.lanvaza.car.view.activity.JhedActivity;

import java.util.Map;

/**
 * description 添加领取地址的P层实现类
 */

public class JhedPresenterImpl implements JhedPresenter {
    /**
     * The activity that receives every dialog, success and error call from both requests.
     */
    private JhedActivity mView;
    private InfoJhedModel mModel;

    /**
     * The model is built once, so both requests go through the same InfoJhedModelImpl instance.
     */
    public JhedPresenterImpl(JhedActivity view) {
        this.mView = view;
        mModel = new InfoJhedModelImpl();
    }

    /**
     * This takes no input, so the model decides the address request entirely on its own.
     */
    @Override
    public void infoAddress() {
        mView.showDialog();
        mModel.infoAddress(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                AddressBean bean=new Gson().fromJson(response.body(),new TypeToken<AddressBean>(){}.getType());
                if (bean.getCode()== 200){
                    // Only the address taken from data via getAddreess reaches the activity; any
                    // other fields of data are not passed on.
                    mView.onAddressSuccess(bean.getData().getAddreess());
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
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }

    /**
     * The map goes to infoSave unchanged, so the caller must fill in every field the save needs.
     */
    @Override
    public void infoSave(Map<String, String> map) {
        mView.showDialog();
        mModel.infoSave(map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // Only the code is used from this reply; any data it carries is ignored.
                BaseData bean=new Gson().fromJson(response.body(),new TypeToken<BaseData>(){}.getType());
                if (bean.getCode()== 200){
                    // onSaveSuccess receives no arguments, so the activity gets no saved values
                    // back from the server.
                    mView.onSaveSuccess();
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
                mView.hiddenDialog();
                mView.showError("网络错误");
            }
        });
    }
}
