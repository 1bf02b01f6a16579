/*
 * Declares the car-selection and garage requests used when picking a car and managing the user's
 * cars. Every method is void, so results must come back through some other channel. Lookups take
 * string maps, except evaluatePrice and deleteCar, which take a single car id string.
 */
package com.lanvaza.car.presenter;

import java.util.Map;

public interface CarManagePresenter {

    //获取品牌列表
    void carBrandList();

    //获取首字母品牌列表
    void carProvince();

    //获取系列列表
    void getCarSeries(Map<String, String> map);

    //获取车型号列表
    void getCarModel(Map<String, String> map);

    //获取城市列表
    void getCarCity(Map<String, String> map);

    //获取热门城市列表
    void hotCityList();

    //车估价
    void evaluatePrice(String carId);

    //获取车辆信息
    void carList();

    //添加车辆
    void addCar(Map<String,String> map);

    //删除车辆
    void deleteCar(String carId);

    //查问是否可以添加车辆
    void isAddCar(Map<String,String> mapK);

    //获取热门车型列表
    void carHotList();

}
