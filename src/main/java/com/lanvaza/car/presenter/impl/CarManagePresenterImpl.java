/*
 * Presenter that turns car-related server requests into view callbacks for two screens: the car
 * list screen (listing, deleting and price evaluation) and the add-car screen (eligibility check,
 * submission, and the brand, series, model, hot-city, province and city lookups). Each public
 * method shows a loading dialog and hands a StringCallback to one of three model objects. That
 * callback hides the dialog, parses the JSON body with Gson and branches on its code. A code of
 * 200 goes to the view's success callback, 121536, 6001 and 6002 go to dedicated session and
 * account callbacks, any other code shows the server's message, and a transport failure shows a
 * fixed network-error text. The constructor decides which of the two view fields is filled, so
 * callers must only invoke the methods that target the screen they passed in.
 */
package com.lanvaza.car.presenter.impl;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lanvaza.car.bean.BaseData;
import com.lanvaza.car.bean.CarBrandBean;
import com.lanvaza.car.bean.CarCityBean;
import com.lanvaza.car.bean.CarHotBean;
import com.lanvaza.car.bean.CarHotCityBean;
import com.lanvaza.car.bean.CarListBean;
import com.lanvaza.car.bean.CarModelBean;
import com.lanvaza.car.bean.CarProvinceBean;
import com.lanvaza.car.bean.CarSeriesBean;
import com.lanvaza.car.bean.EvaluatePriceBean;
import com.lanvaza.car.model.CarBrandModel;
import com.lanvaza.car.model.CarManageModel;
import com.lanvaza.car.model.ProvincModel;
import com.lanvaza.car.model.impl.CarBrandModelImpl;
import com.lanvaza.car.model.impl.CarManageModelImpl;
import com.lanvaza.car.model.impl.ProvinceModelImpl;
import com.lanvaza.car.presenter.CarManagePresenter;
import com.lanvaza.car.view.activity.AddCarActivity;
import com.lanvaza.car.view.activity.MyCarActivity;

import java.util.Map;

public class CarManagePresenterImpl implements CarManagePresenter{

    /**
     * Filled only by the AddCarActivity constructor and null in instances built for MyCarActivity,
     * so isAddCar, addCar and every lookup method require an instance created from the add-car
     * screen.
     */
    private AddCarActivity mView;
    /**
     * Serves the list, eligibility, add, delete and price-evaluation requests, while carBrandModel
     * serves the brand lookups and provincModel serves the region lookups.
     */
    private CarManageModel mModel;
    /**
     * Filled only by the MyCarActivity constructor and null otherwise, which ties carList,
     * deleteCar and evaluatePrice to instances created from the car list screen.
     */
    private MyCarActivity myCarView;
    private CarBrandModel carBrandModel;
    private ProvincModel provincModel;

    /**
     * Both constructors build the same three models and differ only in which view field they fill.
     */
    public CarManagePresenterImpl(AddCarActivity addCarActivity){
        this.mView=addCarActivity;
        this.mModel=new CarManageModelImpl();
        carBrandModel = new CarBrandModelImpl();
        provincModel = new ProvinceModelImpl();
    }
    /**
     * The other view field stays null here, so the add-car methods cannot be used on this
     * instance.
     */
    public CarManagePresenterImpl(MyCarActivity myCarView){
        this.myCarView=myCarView;
        this.mModel=new CarManageModelImpl();
        carBrandModel = new CarBrandModelImpl();
        provincModel = new ProvinceModelImpl();
    }

    @Override
    public void carList() {
        // The dialog is shown before the request and hidden first in both onSuccess and onError,
        // so every outcome dismisses it before the view is told anything.
        myCarView.showDialog();
        mModel.carList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                myCarView.hiddenDialog();
                // The TypeToken wraps a plain, non-generic class, so it resolves to the same type
                // as CarListBean.class, and a fresh Gson is created for each response.
                CarListBean bean = new Gson().fromJson(response.body(), new TypeToken<CarListBean>() {}.getType());
                // Only code 200 counts as success, so a response that arrives normally but carries
                // any other code goes to the switch below.
                if (bean.getCode() == 200) {
                    myCarView.onCarListSuccess(bean.getData());
                }else{
                    // Each of the three known codes maps to its own view callback so the screen
                    // can react to session or account state, and every callback in this class
                    // repeats the same mapping.
                    switch (bean.getCode()){
                        case 121536:  //登录失效
                            myCarView.onTokenInvalid();
                            break;
                        case 6001:
                            myCarView.onCancelAccount();
                            break;
                        case 6002:
                            myCarView.onFrozenCancel();
                            break;
                        default:
                            // Unrecognised codes show the server's message unchanged.
                            myCarView.showError(bean.getMsg());
                            break;
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                // No body is parsed on this path, so the view gets a fixed network-error text
                // instead of a server message.
                super.onError(response);
                myCarView.hiddenDialog();
                myCarView.showError("网络错误");
            }
        });
    }

    @Override
    public void isAddCar(Map<String, String> mapPara) {
        mView.showDialog();
        mModel.isAddCar(mapPara, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                // BaseData is the generic envelope used when the reply carries only a code, a
                // message and an untyped data field.
                BaseData baseData=new Gson().fromJson(response.body(),new TypeToken<BaseData>(){}.getType());
                if (baseData.getCode() == 200) {  //可以添加
                    mView.onIsAddCarSuccess(baseData.getData());
                }else{
                    switch (baseData.getCode()){
                        case 121536:  //登录失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        default:
                            mView.showError(baseData.getMsg());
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
    public void addCar(Map<String, String> mapPara) {
        mView.showDialog();
        mModel.addCar(mapPara, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                BaseData baseData=new Gson().fromJson(response.body(),new TypeToken<BaseData>(){}.getType());
                if (baseData.getCode() == 200) {  //添加车辆成功
                    mView.onAddCarSuccess();
                    // On success showError also displays the server's message, right after
                    // onAddCarSuccess has run.
                    mView.showError(baseData.getMsg());
                }else{
                    switch (baseData.getCode()){
                        case 121536:  //登录失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        default:
                            mView.showError(baseData.getMsg());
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
    public void deleteCar(String carId) {
        myCarView.showDialog();
        mModel.deleteCar(carId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                myCarView.hiddenDialog();
                BaseData baseData=new Gson().fromJson(response.body(),new TypeToken<BaseData>(){}.getType());
                if (baseData.getCode() == 200) {
                    myCarView.onDeleteCarSuccess();
                    // As in addCar, the server's success message is also displayed through
                    // showError after the success callback.
                    myCarView.showError(baseData.getMsg());
                }
                else{
                    switch (baseData.getCode()){
                        case 121536:  //登录失效
                            myCarView.onTokenInvalid();
                            break;
                        case 6001:
                            myCarView.onCancelAccount();
                            break;
                        case 6002:
                            myCarView.onFrozenCancel();
                            break;
                        default:
                            myCarView.showError(baseData.getMsg());
                            break;
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                myCarView.hiddenDialog();
                myCarView.showError("网络错误");
            }
        });
    }

    @Override
    public void evaluatePrice(String carId) {
        myCarView.showDialog();
        mModel.evaluatePrice(carId, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                myCarView.hiddenDialog();
                EvaluatePriceBean evaluatePriceBean = new Gson().fromJson(response.body(), new TypeToken<EvaluatePriceBean>() {}.getType());
                if (evaluatePriceBean.getCode() == 200) {
                    myCarView.onEvaluatePriceSuccess(evaluatePriceBean);
                }else {
                    switch (evaluatePriceBean.getCode()){
                        case 121536:  //登录失效
                            myCarView.onTokenInvalid();
                            break;
                        case 6001:
                            myCarView.onCancelAccount();
                            break;
                        case 6002:
                            myCarView.onFrozenCancel();
                            break;
                        default:
                            // Among unrecognised codes, only a message exactly equal to this
                            // literal also triggers onEvaluatePriceFail, and showError runs for
                            // every default case, so that message gets both callbacks.
                            if (evaluatePriceBean.getMsg().equals("用户名不能为空")){
                                myCarView.onEvaluatePriceFail();
                            }
                            myCarView.showError(evaluatePriceBean.getMsg());
                            break;
                    }
                }
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                myCarView.hiddenDialog();
                myCarView.showError("网络错误");
            }
        });
    }


    @Override
    public void carBrandList() {
        mView.showDialog();
        carBrandModel.carBrandList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarBrandBean carBrandBean = new Gson().fromJson(response.body(), new TypeToken<CarBrandBean>() {}.getType());
                if (carBrandBean.getCode() == 200) {
                    mView.onCarBrandSuccess(carBrandBean);
                }else {
                    switch (carBrandBean.getCode()){
                        case 121536:  //登录失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        default:
                            mView.showError(carBrandBean.getMsg());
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
    public void carHotList() {
        mView.showDialog();
        // Same cycle as carBrandList, but the response is parsed as CarHotBean and goes to
        // onCarHotSuccess.
        carBrandModel.carHotList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarHotBean carHotBean = new Gson().fromJson(response.body(), new TypeToken<CarHotBean>() {}.getType());
                if (carHotBean.getCode() == 200) {
                    mView.onCarHotSuccess(carHotBean);
                }else {
                    switch (carHotBean.getCode()){
                        case 121536:  //登录失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        default:
                            mView.showError(carHotBean.getMsg());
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
    public void getCarSeries(Map<String, String> mapPara) {
        mView.showDialog();
        carBrandModel.getCarSeries(mapPara, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarSeriesBean carSeriesBean = new Gson().fromJson(response.body(), new TypeToken<CarSeriesBean>() {}.getType());
                if (carSeriesBean.getCode() == 200) {
                    mView.onGetCarSeriesSuccess(carSeriesBean.getData());
                }else {
                    switch (carSeriesBean.getCode()){
                        case 121536:  //登录失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        default:
                            mView.showError(carSeriesBean.getMsg());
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
    public void getCarModel(Map<String, String> mapPara) {
        mView.showDialog();
        carBrandModel.getCarModel(mapPara, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarModelBean carModelBean = new Gson().fromJson(response.body(), new TypeToken<CarModelBean>() {}.getType());
                if (carModelBean.getCode() == 200) {
                    mView.onGetCarModelSuccess(carModelBean.getData());
                }else {
                    switch (carModelBean.getCode()){
                        case 121536:  //登录失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        default:
                            mView.showError(carModelBean.getMsg());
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
    public void hotCityList() {
        mView.showDialog();
        provincModel.hotCityList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarHotCityBean carHotCityBean = new Gson().fromJson(response.body(), new TypeToken<CarHotCityBean>() {}.getType());
                if (carHotCityBean.getCode() == 200) {
                    mView.onCarHotCitySuccess(carHotCityBean);
                }else {
                    switch (carHotCityBean.getCode()){
                        case 121536:  //登录失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        default:
                            mView.showError(carHotCityBean.getMsg());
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
    public void carProvince() {
        mView.showDialog();
        // The model method called here is provinceList, and its response is parsed as
        // CarProvinceBean.
        provincModel.provinceList(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarProvinceBean carProvinceBean = new Gson().fromJson(response.body(), new TypeToken<CarProvinceBean>() {}.getType());
                if (carProvinceBean.getCode() == 200) {
                    mView.onCarProvinceSuccess(carProvinceBean);
                }else {
                    switch (carProvinceBean.getCode()){
                        case 121536:  //登录失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        default:
                            mView.showError(carProvinceBean.getMsg());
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
    public void getCarCity(Map<String, String> mapPara) {
        mView.showDialog();
        provincModel.cityList(mapPara,new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mView.hiddenDialog();
                CarCityBean carCityBean = new Gson().fromJson(response.body(), new TypeToken<CarCityBean>() {}.getType());
                if (carCityBean.getCode() == 200) {
                    mView.onCarCitySuccess(carCityBean.getData());
                }else {
                    switch (carCityBean.getCode()){
                        case 121536:  //登录失效
                            mView.onTokenInvalid();
                            break;
                        case 6001:
                            mView.onCancelAccount();
                            break;
                        case 6002:
                            mView.onFrozenCancel();
                            break;
                        default:
                            // As in the other lookups, any unrecognised code shows the server's
                            // message on the add-car screen.
                            mView.showError(carCityBean.getMsg());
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
