/*
 * Runs the add-a-car form: the user picks a brand model through three chained bottom dialogs
 * (brand, then series, then model), a city through a province list with a right-hand city drawer,
 * and a registration month through a date picker, then types miles and a name and picks a sex.
 * Each on...Success handler takes a result and either requests the next step or opens the next
 * dialog, so hot brands are fetched before the full brand list and hot cities before the
 * provinces. The picks are kept as thirdDetailId and thirdCityId, which stay 0 until chosen.
 * Saving checks every field, then asks isAddCar; addCar is sent when the reply is notAdd or after
 * the user confirms in a have-car prompt. The brand and model lists share one two-step scroll
 * helper driven by mShouldScroll and mToPosition.
 */
package com.lanvaza.car.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanvaza.base.utils.DisplayUtil;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.CarBrandBean;
import com.lanvaza.car.bean.CarCityBean;
import com.lanvaza.car.bean.CarHotBean;
import com.lanvaza.car.bean.CarHotCityBean;
import com.lanvaza.car.bean.CarModelBean;
import com.lanvaza.car.bean.CarProvinceBean;
import com.lanvaza.car.bean.CarSeriesBean;
import com.lanvaza.car.presenter.CarManagePresenter;
import com.lanvaza.car.presenter.impl.CarManagePresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.view.adapter.AddCarModelAdapter;
import com.lanvaza.car.view.adapter.CarAddressAdapter;
import com.lanvaza.car.view.adapter.CarAddressGvAdapter;
import com.lanvaza.car.view.adapter.CarBrandAdapter;
import com.lanvaza.car.view.adapter.CarBrandGvAdapter;
import com.lanvaza.car.view.adapter.CarDistrictAdapter;
import com.lanvaza.car.view.adapter.CarLetterAdapter;
import com.lanvaza.car.view.adapter.CarSeriesAdapter;
import com.lanvaza.car.view.adapter.CarYearAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.view.dialog.ApplicationDialog;
import com.lanvaza.car.widget.ClassifyGridView;
import com.lanvaza.car.widget.CustomDatePicker;
import com.lanvaza.car.widget.MyDrawerLayout;
import com.lanvaza.car.widget.RecyclerViewDecoration;
import com.lanvaza.car.widget.navigation.NavigationBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 添加爱车页面
 */
public class AddCarActivity extends BaseActivity {


    /**
     * Holds the year and month cut from the picker result, for example 2015-06; the text is sent
     * as regMonth.
     */
    @BindView(R.id.add_car_date)
    TextView add_car_date;
    /**
     * Shows the picked model name, while the id behind it is kept in thirdDetailId.
     */
    @BindView(R.id.add_car_brand_tv)
    TextView add_car_brand_tv;
    /**
     * Shows the picked city name, while its id is kept in thirdCityId.
     */
    @BindView(R.id.add_car_address_tv)
    TextView add_car_address_tv;
    /**
     * Read as raw text and sent unchanged as miles; the save check only tests that it is not empty
     * and does not check that it is a number.
     */
    @BindView(R.id.add_car_miles)
    EditText add_car_miles;
    /**
     * Its text is sent as memberName.
     */
    @BindView(R.id.ed_add_car_sex)
    EditText ed_add_car_name;
    /**
     * The save check requires one of the two buttons to be checked; a checked man button gives sex
     * male, and anything else gives female.
     */
    @BindView(R.id.rbtn_add_car_man)
    RadioButton tBtnMan;
    @BindView(R.id.rbtn_add_car_women)
    RadioButton tBtnWomen;

    /**
     * Created in initView with this activity; every request made by the page goes through it.
     */
    private CarManagePresenter presenter;
    /**
     * Built once in selectTime and shown from onClick, opening at now.
     */
    private CustomDatePicker customDatePicker;
    /**
     * 当前时间
     */
    private String now;
    /**
     * 品牌车型id
     */
    private int thirdDetailId;
    /**
     * 车辆所在地id
     */
    private int thirdCityId;
    //品牌
    private ApplicationDialog mBrandDialog;
    //车系
    private ApplicationDialog mSeriesDialog;
    //车型
    private ApplicationDialog mModelDialog;
    //城市
    private ApplicationDialog mAddressDialog;


    /**
     * 最顶层布局，在dialog中添加地址省份时用到侧滑
     */
    private MyDrawerLayout drawer_layout;
    /**
     * 城市的RecyclerView，侧滑
     */
    private RecyclerView car_district_ry;
    /**
     * 热门品牌的头部布局
     */
    private View carBrand;
    /**
     * 热门品牌
     */
    private CarHotBean carHotBean;
    /**
     * 热门城市
     */
    private CarHotCityBean carHotCityBean;
    /**
     * 是否需要二次滚动
     */
    private boolean mShouldScroll;
    /**
     * 记录目标项位置
     */
    private int mToPosition;

    @Override
    protected void setContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_car);
    }

    /**
     * The presenter has to exist before any click is handled, and selectTime fixes now, which is
     * both the picker's opening date and its upper bound, at the moment the page opens.
     */
    @Override
    protected void initView() {
        presenter = new CarManagePresenterImpl(this);
        selectTime();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("添加爱车")
                .builder();
    }

    /**
     * 获取热门品牌
     */
    private void carHotList() {
        // Starts the brand chain: hot brands come first, onCarHotSuccess then requests the full
        // brand list, and the brand dialog opens only once both have arrived.
        presenter.carHotList();
    }

    /**
     * 获取热门城市
     */
    private void hotCityList() {
        // Starts the city chain: hot cities come first, onCarHotCitySuccess then requests the
        // provinces, and the address dialog opens only once both have arrived.
        presenter.hotCityList();
    }

    /**
     * Handles the four clickable rows; brand and address only start a request, and their dialogs
     * are opened later by the success handlers.
     */
    @OnClick({R.id.add_car_brand, R.id.add_car_date_line, R.id.add_car_save, R.id.add_car_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_car_brand:    //品牌车型
                // Passes the click to AliLogUtil.setLog before starting the request; the save
                // branch does the same only after all checks pass.
                AliLogUtil.setLog(AddCarActivity.this, "点击品牌车型", "添加爱车", "品牌车型", "");
                carHotList();
                break;
            case R.id.add_car_address:      //车辆所在地
                AliLogUtil.setLog(AddCarActivity.this, "点击车辆所在地", "添加爱车", "车辆所在地", "");
                hotCityList();
                break;
            case R.id.add_car_date_line:          //上牌时间
                AliLogUtil.setLog(AddCarActivity.this, "点击上牌时间", "添加爱车", "上牌时间", "");
                // Hides any soft keyboard, for example one raised by the miles or name field, so
                // it does not sit over the picker.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                customDatePicker.show(now);
                break;
            case R.id.add_car_save:
                // The checks run in a fixed order and only the first missing item is reported; an
                // id of 0 means no brand model or city was picked, because int fields start at 0
                // and are only set from list clicks.
                if (thirdDetailId == 0) {
                    showError("请选择品牌车型");
                } else if (thirdCityId == 0) {
                    showError("请选择车辆所在地");
                } else if (TextUtils.isEmpty(add_car_miles.getText().toString())) {
                    showError("请选择车辆公里数");
                } else if (TextUtils.isEmpty(add_car_date.getText().toString())) {
                    showError("请选择车辆上牌时间");
                } else if (TextUtils.isEmpty(ed_add_car_name.getText().toString())) {
                    showError("请输入姓名");
                } else if (!tBtnMan.isChecked() && !tBtnWomen.isChecked()) {
                    showError("请选择性别");
                } else {
                    AliLogUtil.setLog(AddCarActivity.this, "点击保存", "添加爱车", "保存", "");

                    // This map goes to isAddCar, which only asks whether a car already exists; the
                    // real add is sent from onIsAddCarSuccess or from the have-car prompt, and
                    // both rebuild the same fields from the views at that moment.
                    Map<String, String> map = new HashMap<>();
                    map.put("thirdDetailId", String.valueOf(thirdDetailId));
                    map.put("thirdCityId", String.valueOf(thirdCityId));
                    // The check above guarantees that one button is checked, so the else branch
                    // means the women button.
                    if (tBtnMan.isChecked()) {
                        map.put("sex", "male");
                    } else {
                        map.put("sex", "female");
                    }
                    map.put("memberName", ed_add_car_name.getText().toString());
                    map.put("regMonth", add_car_date.getText().toString());
                    map.put("miles", add_car_miles.getText().toString());
                    presenter.isAddCar(map);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 品牌列表
     */
    public void onCarBrandSuccess(CarBrandBean carBrandBean) {
        // Runs after the full list arrives and relies on carHotBean having already been stored by
        // onCarHotSuccess, which requested this list.
        carBrandDialog(AddCarActivity.this, carHotBean, carBrandBean);
    }

    /**
     * 热门品牌列表
     */
    public void onCarHotSuccess(CarHotBean carHotBean) {
        // Keeps the hot brands for carBrandDialog; that dialog needs both lists, so the full list
        // is requested only after this one arrives.
        this.carHotBean = carHotBean;
        presenter.carBrandList();

    }

    /**
     * 热门城市
     */
    public void onCarHotCitySuccess(CarHotCityBean carHotCityBean) {
        // Keeps the hot cities for carAddressDialog; the provinces are requested only after they
        // arrive, so both are ready when the dialog opens.
        this.carHotCityBean = carHotCityBean;
        presenter.carProvince();
    }

    /**
     * 全部省份
     */
    public void onCarProvinceSuccess(CarProvinceBean carProvinceBean) {
        carAddressDialog(AddCarActivity.this, carHotCityBean, carProvinceBean);

    }

    /**
     * 添加爱车成功--通知刷新并关闭页面
     */
    public void onAddCarSuccess() {
        // Posts a plain String event on the default EventBus, so subscribers that take a String
        // receive it, and then closes the page.
        EventBus.getDefault().post("event_refresh_my_car");
        finish();
    }

    /**
     * 是否已添加爱车
     */
    public void onIsAddCarSuccess(String isAddCar) {
        // Only the exact value notAdd sends addCar at once; any other value opens the have-car
        // prompt, where the user can still confirm the add.
        if (isAddCar.equals("notAdd")) {
            // The map is rebuilt from the views rather than reused from onClick, so it reflects
            // the fields as they are now.
            Map<String, String> map = new HashMap<>();
            map.put("thirdDetailId", String.valueOf(thirdDetailId));
            map.put("thirdCityId", String.valueOf(thirdCityId));
            map.put("regMonth", add_car_date.getText().toString());
            map.put("miles", add_car_miles.getText().toString());
            if (tBtnMan.isChecked()) {
                map.put("sex", "male");
            } else {
                map.put("sex", "female");
            }
            map.put("memberName", ed_add_car_name.getText().toString());
            presenter.addCar(map);
        } else {//已添加--提示
            buildHaveCarDialog(AddCarActivity.this);
        }
    }

    /**
     * 省份对应的城市列表
     */
    public void onCarCitySuccess(List<CarCityBean.DataBean> carCityBean) {
        // Precondition: carAddressDialog must already have run, because it assigns car_district_ry
        // and drawer_layout; each province tap replaces the adapter with a new one for that
        // province's cities.
        CarDistrictAdapter adapter = new CarDistrictAdapter(carCityBean);
        car_district_ry.setLayoutManager(new LinearLayoutManager(this));
        car_district_ry.setAdapter(adapter);
        // The city list slides in from the right over the province list inside the address dialog.
        drawer_layout.openDrawer(Gravity.RIGHT);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Picking a city sets the non-zero thirdCityId that the save check needs, then
                // closes the whole address dialog, not just the drawer.
                thirdCityId = carCityBean.get(position).getThirdCityId();
                add_car_address_tv.setText(carCityBean.get(position).getCityName());
                mAddressDialog.dismiss();
            }
        });
    }

    /**
     * 获取车系
     */
    public void onGetCarSeriesSuccess(List<CarSeriesBean.DataBean> carSeriesBeans) {
        // A null or empty list opens nothing, which also keeps carSeriesDialog from reading the
        // first item of an empty list for the brand name.
        if (carSeriesBeans != null && carSeriesBeans.size() > 0) {
            carSeriesDialog(AddCarActivity.this, carSeriesBeans);
        }
    }

    /**
     * 获取车型
     */
    public void onGetCarModelSuccess(List<CarModelBean.DataBean> carModelBeans) {
        // Unlike the series list, the model list is passed on without a size check.
        carModelDialog(AddCarActivity.this, carModelBeans);
    }

    /**
     * 添加的爱车信息
     */
    public void setCarText(int thirdDetailId, String modelName) {
        // Sets the brand-model id that the save check needs, then closes whichever of the brand,
        // series and model dialogs are still showing, so the whole chain folds up after one pick.
        this.thirdDetailId = thirdDetailId;
        add_car_brand_tv.setText(modelName);

        if (mBrandDialog != null && mBrandDialog.isShowing()) {
            mBrandDialog.dismiss();
        }
        if (mSeriesDialog != null && mSeriesDialog.isShowing()) {
            mSeriesDialog.dismiss();
        }
        if (mModelDialog != null && mModelDialog.isShowing()) {
            mModelDialog.dismiss();
        }
    }

    /**
     * 品牌
     */
    private void carBrandDialog(Context context, CarHotBean carHotBean, CarBrandBean carBrandBean) {
        carBrand = null;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_car_brand, null);
        RelativeLayout car_brand_close = view.findViewById(R.id.car_brand_close);      //关闭
        RecyclerView car_brand_ry = view.findViewById(R.id.car_brand_ry);              //品牌
        RecyclerView car_letter_ry = view.findViewById(R.id.car_letter_ry);            //字母

        if (mBrandDialog == null || !mBrandDialog.isShowing()) {
            mBrandDialog = new ApplicationDialog.Builder(context, R.style.dialog_from_bottom_anim)
                    .setContentView(view)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelAble(false)
                    .fromBottom(true)
                    .show();
        }
        //品牌车型
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The full brand list is grouped by letter, and each group becomes one row of
        // carBrandAdapter below the header.
        CarBrandAdapter carBrandAdapter = new CarBrandAdapter(carBrandBean.getData());
        car_brand_ry.setLayoutManager(linearLayoutManager);
        car_brand_ry.setAdapter(carBrandAdapter);

        if (carBrand != null) {
            carBrandAdapter.removeHeaderView(carBrand);
        }
        carBrand = LayoutInflater.from((AddCarActivity.this))
                .inflate(R.layout.view_car_brand, null, false);
        // The hot brands sit in a grid inside a header view, five to a row, so they scroll with
        // the list and take adapter position 0.
        ClassifyGridView car_brand_gv = carBrand.findViewById(R.id.car_brand_gv);
        car_brand_gv.setNumColumns(5);
        //热门品牌

        CarBrandGvAdapter carBrandGvAdapter = new CarBrandGvAdapter(context);
        car_brand_gv.setAdapter(carBrandGvAdapter);
        carBrandGvAdapter.setData(carHotBean.getData());
        //点击品牌车型
        carBrandAdapter.setonClickListener(new CarBrandAdapter.onClickListener() {
            @Override
            public void onClick(int ThirdBrandId, String brandName) {
                // Tapping a brand in the full list asks for its series; the result reaches
                // onGetCarSeriesSuccess, which opens the series dialog.
                Map<String, String> map = new HashMap<>();
                map.put("thirdBrandId", String.valueOf(ThirdBrandId));
                presenter.getCarSeries(map);
            }
        });

        //右侧栏与内容同步
        car_brand_ry.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Second step of smoothMoveToPosition: when the target was below the visible rows,
                // the first scroll only brings it into view, and once scrolling stops this call
                // lifts it to the top; mShouldScroll and mToPosition are shared with the model
                // dialog's listener.
                super.onScrollStateChanged(recyclerView, newState);
                //在这里进行第二次滚动
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // Cleared before the call, so the idle state that follows the second scroll
                    // does not start a third.
                    mShouldScroll = false;
                    smoothMoveToPosition(car_brand_ry, mToPosition);
                }
            }
        });
        car_brand_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Map<String, String> map = new HashMap<>();
                // Index i matches carHotBean.getData() because the grid adapter was given that
                // same list.
                map.put("thirdBrandId", String.valueOf(carHotBean.getData().get(i).getThirdBrandId()));
                presenter.getCarSeries(map);
            }
        });
        //关闭
        car_brand_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBrandDialog.dismiss();
            }
        });
        // As a BaseQuickAdapter header it takes position 0, which moves each brand group down by
        // one position.
        carBrandAdapter.addHeaderView(carBrand);

        //实现右侧栏选择功能
        car_letter_ry.setLayoutManager(new LinearLayoutManager(context));
        // Index 0 is the hot marker for the header and index i+1 is the letter of brand group i,
        // so a letter's position equals its row's adapter position; for example, groups A, B, C
        // give 热, A, B, C, and tapping B at position 2 scrolls to adapter position 2, the B group.
        List<String> stringList = new ArrayList<>();
        stringList.add("热");
        for (int i = 0; i < carBrandBean.getData().size(); i++) {
            stringList.add(carBrandBean.getData().get(i).getGroupLetter());
        }
        CarLetterAdapter carLetterAdapter = new CarLetterAdapter(stringList);
        car_letter_ry.setAdapter(carLetterAdapter);
        //右侧栏与内容同步
        carLetterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position != RecyclerView.NO_POSITION) {
                    //点击右侧栏，屏幕上内容跳转到指定的位置
                    smoothMoveToPosition(car_brand_ry, position);
                } else {
                    smoothMoveToPosition(car_brand_ry, position + 1);
                }

                carLetterAdapter.setCurrentPosition(position);
            }
        });


    }

    /**
     * 车系
     */
    private void carSeriesDialog(Context context, List<CarSeriesBean.DataBean> carSeriesBeans) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_car_series, null);
        TextView car_series_name = view.findViewById(R.id.car_series_name);
        RecyclerView car_series_ry = view.findViewById(R.id.car_series_ry);
        RelativeLayout car_series_close = view.findViewById(R.id.car_series_close);

        // The heading uses the brand name of the first series, which is safe only because
        // onGetCarSeriesSuccess passes non-empty lists.
        car_series_name.setText(carSeriesBeans.get(0).getBrandName());


        if (mSeriesDialog == null || !mSeriesDialog.isShowing()) {
            mSeriesDialog = new ApplicationDialog.Builder(context, R.style.dialog_from_bottom_anim)
                    .setContentView(view)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .fromBottom(true)
                    .setCancelAble(false)
                    .show();
        }

        //车系
        car_series_ry.setLayoutManager(new LinearLayoutManager(context));
        CarSeriesAdapter carSeriesAdapter = new CarSeriesAdapter(carSeriesBeans);
        car_series_ry.setAdapter(carSeriesAdapter);
        // Adds a transparent 27dp gap between rows, with the first and last lines turned off.
        car_series_ry.addItemDecoration(
                new RecyclerViewDecoration.Builder(context)
                        .mode(0)
                        .color(ContextCompat.getColor(context, R.color.transparent))
                        .thickness((int) DisplayUtil.dp2px(27))
                        .lastLineVisible(false).firstLineVisible(false)
                        .create());

        //选择车系，获取车型
        carSeriesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Map<String, String> map = new HashMap<>();
                // The chosen series id goes to getCarModel, whose result reaches
                // onGetCarModelSuccess and opens the model dialog.
                map.put("thirdSeriesId", String.valueOf(carSeriesBeans.get(position).getThirdSeriesId()));
                presenter.getCarModel(map);
            }
        });

        //关闭
        car_series_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeriesDialog.dismiss();
            }
        });
    }

    /**
     * 车型
     */
    private void carModelDialog(Context context, final List<CarModelBean.DataBean> carModelBeans) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_car_model, null);
        RecyclerView car_model_year_ry = view.findViewById(R.id.car_model_year_ry);
        RecyclerView car_model_ry = view.findViewById(R.id.car_model_ry);
        RelativeLayout car_model_year_close = view.findViewById(R.id.car_model_year_close);

        if (mModelDialog == null || !mModelDialog.isShowing()) {
            mModelDialog = new ApplicationDialog.Builder(context, R.style.dialog_from_bottom_anim)
                    .setContentView(view)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .fromBottom(true)
                    .setCancelAble(false)
                    .show();
        }
        //年份
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // The years run horizontally across the top of the model dialog.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        car_model_year_ry.setLayoutManager(linearLayoutManager);
        CarYearAdapter carYearAdapter = new CarYearAdapter(carModelBeans);
        car_model_year_ry.setAdapter(carYearAdapter);


        // Both adapters get the same carModelBeans, so year position i and model position i refer
        // to the same entry; that is what lets a year tap scroll the model list by position alone.
        AddCarModelAdapter addCarModelAdapter = new AddCarModelAdapter(carModelBeans, AddCarActivity.this);
        car_model_ry.setLayoutManager(new LinearLayoutManager(context));
        car_model_ry.setAdapter(addCarModelAdapter);

        //滑动结束后继续滚动到目标位置
        car_model_ry.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Same two-step scroll as the brand list, sharing the mShouldScroll and
                // mToPosition fields with that list's listener.
                super.onScrollStateChanged(recyclerView, newState);
                //在这里进行第二次滚动
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(car_model_ry, mToPosition);
                }
            }
        });

        //年份栏与内容同步
        carYearAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A year tap moves the model list to the same position, for example the third year
                // scrolls to the third model entry.
                if (position != RecyclerView.NO_POSITION) {
                    //点击年份，屏幕上内容跳转到指定的位置
                    smoothMoveToPosition(car_model_ry, position);
                } else {
                    smoothMoveToPosition(car_model_ry, position + 1);
                }

                carYearAdapter.setCurrentPosition(position);
            }
        });
        //关闭
        car_model_year_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mModelDialog.dismiss();
            }
        });

    }

    /**
     * 地区
     */
    public void carAddressDialog(Context context, CarHotCityBean carHotCityBean, CarProvinceBean carProvinceBean) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_car_address, null);
        // Stored in fields because onCarCitySuccess fills and opens the drawer later, after the
        // city request returns.
        drawer_layout = view.findViewById(R.id.drawer_layout);
        ClassifyGridView car_address_gv = view.findViewById(R.id.car_address_gv);
        RecyclerView car_address_ry = view.findViewById(R.id.car_address_ry);
        RelativeLayout car_address_close = view.findViewById(R.id.car_address_close);
        RelativeLayout car_district_close = view.findViewById(R.id.car_district_close);
        car_district_ry = view.findViewById(R.id.car_district_ry);


        if (mAddressDialog == null || !mAddressDialog.isShowing()) {
            // Fixed at 600dp tall, while the brand, series and model sheets use wrap-content.
            mAddressDialog = new ApplicationDialog.Builder(context, R.style.dialog_from_bottom_anim)
                    .setContentView(view)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtil.dp2px(600))
                    .setCancelAble(false)
                    .fromBottom(true)
                    .show();
        }

        // Hot cities show five to a row.
        car_address_gv.setNumColumns(5);
        //热门城市
        CarAddressGvAdapter carAddressGvAdapter = new CarAddressGvAdapter(context);
        car_address_gv.setAdapter(carAddressGvAdapter);
        carAddressGvAdapter.setData(carHotCityBean.getData());

        //全部省份
        CarAddressAdapter carAddressAdapter = new CarAddressAdapter(carProvinceBean.getData());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        car_address_ry.setLayoutManager(linearLayoutManager);
        car_address_ry.setAdapter(carAddressAdapter);
        car_address_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A hot city sets the city directly and closes the dialog, skipping the province
                // and drawer steps.
                thirdCityId = carHotCityBean.getData().get(i).getThirdCityId();
                add_car_address_tv.setText(carHotCityBean.getData().get(i).getCityName());
                mAddressDialog.dismiss();
            }
        });

        car_address_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAddressDialog.dismiss();
            }
        });
        car_district_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes only the city drawer, going back to the province list while the dialog
                // stays open.
                drawer_layout.closeDrawer(Gravity.RIGHT);
            }
        });
        //省份点击
        carAddressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Map<String, String> map = new HashMap<>();
                // A province tap asks for its cities; onCarCitySuccess shows them in the drawer.
                map.put("thirdProvinceId", String.valueOf(carProvinceBean.getData().get(position).getThirdProvinceId()));
                presenter.getCarCity(map);
            }
        });
    }

    /**
     * 滑动到指定位置
     *
     * @param mRecyclerView
     * @param position
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // The visible range comes from the first and last attached children; for example, with
        // rows 3 to 8 on screen, target 1 takes this first branch, 5 the second and 12 the third.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在可见范围之内
            int movePosition = position - firstItem;
            // Target 5 with first row 3 gives child index 2, and scrolling by that child's top
            // moves row 5 to the top of the list.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * 时间选择器
     */
    private void selectTime() {
        //获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm",
                Locale.CHINA);
        // Taken once, so the picker's opening date and its upper bound both stay at the moment the
        // page opened.
        now = sdf.format(new Date());
        customDatePicker = new CustomDatePicker(this,
                new CustomDatePicker.ResultHandler() {
                    @Override
                    public void handle(String time) {       //日期选择器控件选择后回调返回的时间信息
                        // Keeps only year and month: a picked time of 2015-06-01 00:00 splits to
                        // 2015-06-01, and its first seven characters give 2015-06.
                        String date = time.split(" ")[0].substring(0, 7);
                        add_car_date.setText(date);
                    }

                }, "1990-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行

        //不显示时和分
        customDatePicker.showSpecificTime(false);
        //不允许循环滚动
        customDatePicker.setIsLoop(false);
    }

    /**
     * 用户已添加的爱车
     */
    private void buildHaveCarDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_have_car, null);
        final TextView tv_close = view.findViewById(R.id.dialog_have_car_close);
        final TextView tv_confirm = view.findViewById(R.id.dialog_have_car_confirm);

        ApplicationDialog mTipDialog = new ApplicationDialog.Builder(context, R.style.UnbundledAccountTipDialog)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
        //重新添加爱车
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming sends addCar straight away, without a second isAddCar check, using a
                // map rebuilt from the current fields as in onIsAddCarSuccess.
                Map<String, String> map = new HashMap<>();
                map.put("thirdDetailId", String.valueOf(thirdDetailId));
                map.put("thirdCityId", String.valueOf(thirdCityId));
                map.put("regMonth", add_car_date.getText().toString());
                map.put("miles", add_car_miles.getText().toString());
                if (tBtnMan.isChecked()) {
                    map.put("sex", "male");
                } else {
                    map.put("sex", "female");
                }
                map.put("memberName", ed_add_car_name.getText().toString());
                // The prompt is dismissed before the request is sent.
                mTipDialog.dismiss();
                presenter.addCar(map);
            }
        });
        // 中断添加爱车流程
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only dismisses the prompt; the form keeps its values and can be saved
                // again.
                mTipDialog.dismiss();
            }
        });
    }
}
