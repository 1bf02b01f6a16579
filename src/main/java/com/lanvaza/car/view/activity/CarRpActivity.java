/*
 * Collects a car's model, mileage, location and registration month on one screen and submits them,
 * with a promotional banner fetched at start. Each picker is a chain of presenter calls and public
 * callbacks: the type row fetches hot brands, whose callback fetches the full brand list, which
 * opens the brand dialog; a brand then opens series and a series opens models. The location row
 * fetches hot cities, then provinces, then opens an address dialog whose province list fills a
 * right-side district drawer. Picked ids live in fields and picked names in text views.
 * toMainActivity checks the texts and sends the ids, and onAddCarSuccess stores the choice and
 * leaves.
 */
package com.lanvaza.car.view.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanvaza.base.utils.DisplayUtil;
import com.lanvaza.base.utils.ToastUtil;
import com.lanvaza.car.CarApp;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.bean.CarBrandBean;
import com.lanvaza.car.bean.CarCityBean;
import com.lanvaza.car.bean.CarHotBean;
import com.lanvaza.car.bean.CarHotCityBean;
import com.lanvaza.car.bean.CarModelBean;
import com.lanvaza.car.bean.CarProvinceBean;
import com.lanvaza.car.bean.CarSeriesBean;
import com.lanvaza.car.presenter.CarRpPresenter;
import com.lanvaza.car.presenter.HomePresenter;
import com.lanvaza.car.presenter.impl.CarRpPresenterImpl;
import com.lanvaza.car.presenter.impl.HomePresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.adapter.CarAddressAdapter;
import com.lanvaza.car.view.adapter.CarAddressGvAdapter;
import com.lanvaza.car.view.adapter.CarBrandAdapter;
import com.lanvaza.car.view.adapter.CarBrandGvAdapter;
import com.lanvaza.car.view.adapter.CarDistrictAdapter;
import com.lanvaza.car.view.adapter.CarLetterAdapter;
import com.lanvaza.car.view.adapter.CarModelRpAdapter;
import com.lanvaza.car.view.adapter.CarSeriesAdapter;
import com.lanvaza.car.view.adapter.CarYearAdapter;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.view.dialog.ApplicationDialog;
import com.lanvaza.car.widget.ClassifyGridView;
import com.lanvaza.car.widget.CustomDatePicker;
import com.lanvaza.car.widget.MyDrawerLayout;
import com.lanvaza.car.widget.RecyclerViewDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for entering a car; the two presenters it builds call back into the public on...Success
 * methods below, each of which either stores data and requests the next step or opens a bottom
 * dialog.
 */
public class CarRpActivity extends BaseActivity {
    @BindView(R.id.et_car_red_car_mileage)
    EditText edTextMileage;
    @BindView(R.id.tv_car_red_carinfo)
    TextView tv_car_red_carinfo;

    @BindView(R.id.img_car_red_envelope)
    ImageView img_car_red_envelope;
    @BindView(R.id.img_car_red_env_jump_over)
    ImageView img_car_red_env_jump_over;


    @BindView(R.id.tv_car_red_car_address)
    TextView tv_car_red_car_address;
    private HomePresenter presenter;
    private CarRpPresenter cPresenter;
    /**
     * Header view holding the hot-brand grid, inflated afresh for every brand dialog and attached
     * as the brand list's first row.
     */
    private View carRpBrand;
    private ApplicationDialog mBrandDialog;
    private ApplicationDialog mSeriesDialog;
    private ApplicationDialog mModelDialog;
    private ApplicationDialog mAddressDialog;
    private CarSeriesAdapter carSeriesAdapter;
    /**
     * District list inside the address dialog's drawer; kept as a field because onCarCitySuccess
     * fills it after a province is tapped.
     */
    private RecyclerView car_district_ry;
    /**
     * Id of the chosen model, set only by setCarText and sent as thirdDetailId; it stays 0 until
     * setCarText runs.
     */
    private int thirdDetailId;
    /**
     * Id of the chosen city, set either from the hot-city grid or from the district drawer, and
     * sent as thirdCityId.
     */
    private int thirdCityId;
    /**
     * Picks which target receives a chosen city name: 0 the car-info text, 3 the shared
     * CarApp.address, and any other value, including this initial -1, the address text.
     */
    private int carHotType = -1;
    private CustomDatePicker customDatePicker;
    private String now;
    @BindView(R.id.tv_car_red_car_date)
    TextView tv_car_red_car_date;
    private MyDrawerLayout drawer_layout;
    private String carName;
    private CarHotBean carHotBean;
    private CarHotCityBean carHotCityBean;
    private CarProvinceBean carProvinceBean;
    /**
     * Target row for a scroll that could not finish in one step; read by the scroll listeners once
     * the list goes idle.
     */
    private int mToPosition;
    /**
     * Set when smoothMoveToPosition has to scroll toward a row not yet laid out; the brand and
     * model scroll listeners both read and clear this one flag.
     */
    private boolean mShouldScroll;
    private SPreferencesUtil sPreferencesUtil;

    @Override
    protected void setContentView(Bundle bundle) {
        setContentView(R.layout.activity_car_red_envelope);
    }

    /**
     * Sets up presenters, the status bar, the banner request and the date picker; selectTime must
     * run here because the date click relies on both customDatePicker and now.
     */
    @Override
    protected void initView() {
        sPreferencesUtil = SPreferencesUtil.getInstance();
        // setStatusBarColor exists only from API 21, and it takes effect only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color_F7F7F7));
        }
        presenter = new HomePresenterImpl(this);
        cPresenter = new CarRpPresenterImpl(this);
        // Banner query: page and position keys select the slot, and isLimit with limitNum "5" cap
        // the results at five; the answer arrives in onGetBannerSuccess.
        Map<String, Object> bm = new HashMap<>();
        bm.put("page", "getCarOwnerRedPacket");
        bm.put("pos", "bigGift");
        bm.put("isLimit", true);
        bm.put("limitNum", "5");
        cPresenter.getBanner(bm);
        selectTime();
    }

    /**
     * Routes the five tappable controls; the two row clicks only start a fetch, and the dialogs
     * open later from the callbacks.
     */
    @OnClick({R.id.tv_car_red_car_date, R.id.ll_car_red_address, R.id.ll_car_red_type, R.id.one_key_add_car, R.id.img_car_red_env_jump_over})
    protected void onCarRpClick(View view) {
        switch (view.getId()) {
            case R.id.ll_car_red_type://车辆类型
                presenter.carRpHotList();
                break;
            case R.id.ll_car_red_address://车辆所在地
                presenter.hotRpCityList();
                break;
            case R.id.tv_car_red_car_date:
                // The keyboard may still be up from the mileage field, so it is hidden before the
                // picker opens over it.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                // Opens the picker at the time captured when the screen was set up, which is also
                // the latest date it allows.
                customDatePicker.show(now);
                break;
            case R.id.one_key_add_car:
                toMainActivity();
                break;
            case R.id.img_car_red_env_jump_over:
                startActivity(MainActivity.class);
                finish();
                break;

        }
    }

    /**
     * Builds the registration-date picker, ranging from 1990-01-01 up to the current time, and
     * keeps only year and month of the picked value.
     */
    private void selectTime() {
        //获取当前时间
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        now = sdf.format(new Date());
// 时间选择器 ，自定义配置
        customDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // Keeps the year-month part: "2019-05-20 00:00" splits to "2019-05-20", and its
                // first seven characters give "2019-05", the text later sent as regMonth.
                String date = time.split(" ")[0].substring(0,7);
                tv_car_red_car_date.setText(date);
            }
        }, "1990-01-01 00:00", now); // 初始化日期格式请用：yyyy-MM-dd HH:mm，否则不能正常运行
        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(false); // 不允许循环滚动
    }


    /**
     * Second step of the type chain; by now carHotBean is already set, since carRpBrandList is
     * only requested after onCarHotSuccess stores it.
     */
    public void onCarBrandSuccess(CarBrandBean carBrandBeans) {
        carBrandDialog(this, carHotBean, carBrandBeans);
    }

    public void onGetCarSeriesSuccess(List<CarSeriesBean.DataBean> carSeriesBeans) {
        // carSeriesDialog reads element 0 for its title, so an empty or null list opens nothing.
        if (carSeriesBeans != null && carSeriesBeans.size() > 0) {
            carSeriesDialog(this, carSeriesBeans);
        }
    }

    public void onGetCarModelSuccess(List<CarModelBean.DataBean> carModelBeans) {
        carModelDialog(this, carModelBeans);
    }

    /**
     * Keeps the hot brands for the dialog's header grid, then requests the full brand list, so
     * both arrive before the brand dialog is built.
     */
    public void onCarHotSuccess(CarHotBean carHotBean) {
        this.carHotBean = carHotBean;
        presenter.carRpBrandList();

    }

    /**
     * Keeps the hot cities for the address grid, then requests provinces; the address dialog opens
     * only once both are present.
     */
    public void onCarHotCitySuccess(CarHotCityBean carHotCityBean) {
        this.carHotCityBean = carHotCityBean;
        presenter.carRpProvince();
    }

    public void onCarProvinceSuccess(CarProvinceBean carProvinceBean) {
        this.carProvinceBean = carProvinceBean;
        carAddressDialog(this, carHotCityBean, carProvinceBean);
    }

    /**
     * 车牌品牌Dialog
     *
     * @param context
     * @param carHotBean
     */
    private void carBrandDialog(Context context, CarHotBean carHotBean, CarBrandBean carBrandBean) {

        // Each call inflates new content, builds a new adapter with the hot-brand header, and
        // wires clicks that request series for the chosen brand.
        carRpBrand = null;
        List<String> list = new ArrayList<>();
        View brandView = LayoutInflater.from(context).inflate(R.layout.dialog_car_brand, null);
        RelativeLayout brandClose = brandView.findViewById(R.id.car_brand_close);
        RecyclerView carBrandRy = brandView.findViewById(R.id.car_brand_ry);
        RecyclerView carLetterRy = brandView.findViewById(R.id.car_letter_ry);
        // A new dialog is built only when none is showing; otherwise the one already on screen is
        // kept.
        if (mBrandDialog == null || !mBrandDialog.isShowing()) {
            mBrandDialog = new ApplicationDialog.Builder(context, R.style.dialog_from_bottom_anim)
                    .setContentView(brandView)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setCancelAble(false)
                    .fromBottom(true)
                    .show();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        CarBrandAdapter carBrandAdapter = new CarBrandAdapter(carBrandBean.getData());
        carBrandRy.setLayoutManager(linearLayoutManager);
        carBrandRy.setAdapter(carBrandAdapter);

        //车牌品牌热门brank
        if (carRpBrand != null) {
            carBrandAdapter.removeHeaderView(carRpBrand);
        }
        // The header grid shows five hot brands per row, and its item i is looked up directly in
        // carHotBean's list.
        carRpBrand = LayoutInflater.from(this).inflate(R.layout.view_car_rp_brand, null, false);
        ClassifyGridView classifyGridView = carRpBrand.findViewById(R.id.car_brand_gv);
        classifyGridView.setNumColumns(5);
        CarBrandGvAdapter carBrandGvAdapter = new CarBrandGvAdapter(context);
        classifyGridView.setAdapter(carBrandGvAdapter);
        carBrandGvAdapter.setData(carHotBean.getData());
        carBrandAdapter.setonClickListener(new CarBrandAdapter.onClickListener() {
            @Override
            public void onClick(int id, String name) {
                Map<String, String> map = new HashMap<>();
                map.put("thirdBrandId", String.valueOf(id));
                presenter.getCarRpSeries(map);

                AliLogUtil.setLog(CarRpActivity.this, "点击品牌", "高价卖车-弹窗", "选择品牌", name);
            }
        });
        //RecyclerView滚动对象
        carBrandRy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Second half of a long jump: once the first smoothScrollToPosition settles, the
                // target row is on screen and can be pinned to the top.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(carBrandRy, mToPosition);

                }
            }
        });
        classifyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Map<String, String> map = new HashMap<>();
                map.put("thirdBrandId", String.valueOf(carHotBean.getData().get(i).getThirdBrandId()));
                presenter.getCarRpSeries(map);
                AliLogUtil.setLog(CarRpActivity.this, "点击品牌", "高价卖车-弹窗", "选择品牌",
                        carHotBean.getData().get(i).getBrandName());
            }
        });

        brandClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBrandDialog.dismiss();
                AliLogUtil.setLog(CarRpActivity.this, "点击关闭", "高价卖车-弹窗", "选择品牌", "");
            }
        });
        // The header becomes adapter position 0, which lines up with the "热" entry placed first in
        // the letter index below.
        carBrandAdapter.addHeaderView(carRpBrand);
        carLetterRy.setLayoutManager(new LinearLayoutManager(context));
        // Index entry 0 stands for the header; entry i+1 holds the group letter of brand group i,
        // which sits at adapter position i+1 behind the header, so an index position can be passed
        // straight to the brand list.
        list.add("热");
        for (int i = 0; i < carBrandBean.getData().size(); i++) {
            list.add(carBrandBean.getData().get(i).getGroupLetter());
        }
        CarLetterAdapter carLetterAdapter = new CarLetterAdapter(list);
        carLetterRy.setAdapter(carLetterAdapter);
        carLetterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                if (position != RecyclerView.NO_POSITION) {
                    smoothMoveToPosition(carBrandRy, position);
                } else {
                    smoothMoveToPosition(carBrandRy, position + 1);
                }
                // Lets the letter adapter mark the tapped letter as current.
                carLetterAdapter.setCurrentPosition(position);
            }
        });

    }

    /**
     * Shows the series of the chosen brand, titled with the first series' brand name; a tapped
     * series keeps its name in carName and requests its models.
     */
    private void carSeriesDialog(Context context, List<CarSeriesBean.DataBean> seriesDataBean) {
        View seriesView = LayoutInflater.from(context).inflate(R.layout.dialog_car_series, null);
        TextView series_name = seriesView.findViewById(R.id.car_series_name);
        RecyclerView seriesRy = seriesView.findViewById(R.id.car_series_ry);
        RelativeLayout carSeriesClose = seriesView.findViewById(R.id.car_series_close);
        series_name.setText(seriesDataBean.get(0).getBrandName());
        if (mSeriesDialog == null || !mSeriesDialog.isShowing()) {
            mSeriesDialog = new ApplicationDialog.Builder(context, R.style.dialog_from_bottom_anim)
                    .setContentView(seriesView)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .fromBottom(true)
                    .setCancelAble(false)
                    .show();
        }

        seriesRy.setLayoutManager(new LinearLayoutManager(context));
        carSeriesAdapter = new CarSeriesAdapter(seriesDataBean);
        seriesRy.setAdapter(carSeriesAdapter);
        // Separates series rows with a transparent 27dp gap and draws no line before the first or
        // after the last row.
        seriesRy.addItemDecoration(new RecyclerViewDecoration.Builder(context)
                .mode(0)
                .color(ContextCompat.getColor(context, R.color.transparent))
                .thickness((int) DisplayUtil.dp2px(27))
                .lastLineVisible(false)
                .firstLineVisible(false)
                .create());
        carSeriesAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                carName = seriesDataBean.get(position).getSeriesName();
                Map<String, String> map = new HashMap<>();
                // The series id goes out as a string, and the model list returns in
                // onGetCarModelSuccess.
                map.put("thirdSeriesId", String.valueOf(seriesDataBean.get(position).getThirdSeriesId()));
                presenter.getCarRpModel(map);
                AliLogUtil.setLog(CarRpActivity.this, "点击车系", "高价卖车-弹窗", "全部车系", seriesDataBean.get(position).getSeriesName());
            }
        });
        carSeriesClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSeriesDialog.dismiss();
                AliLogUtil.setLog(CarRpActivity.this, "点击返回", "高价卖车-弹窗", "全部车系", "");
            }
        });
    }

    /**
     * Shows a horizontal year strip above a vertical model list; a year tap scrolls the model
     * list, and the model adapter gets this activity so it can report a pick.
     */
    private void carModelDialog(Context context, List<CarModelBean.DataBean> carModelBeans) {

        View modelView = LayoutInflater.from(context).inflate(R.layout.dialog_car_model, null);
        RecyclerView modelYearRy = modelView.findViewById(R.id.car_model_year_ry);
        RecyclerView modelRy = modelView.findViewById(R.id.car_model_ry);
        RelativeLayout modelClose = modelView.findViewById(R.id.car_model_year_close);
        if (mModelDialog == null || !mModelDialog.isShowing()) {
            mModelDialog = new ApplicationDialog.Builder(context, R.style.dialog_from_bottom_anim)
                    .setContentView(modelView)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .fromBottom(true)
                    .setCancelAble(false)
                    .show();
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        modelYearRy.setLayoutManager(linearLayoutManager);
        // Both adapters take the same list, so a year's position is used directly as the row to
        // scroll to in modelRy.
        CarYearAdapter carYearAdapter = new CarYearAdapter(carModelBeans);
        modelYearRy.setAdapter(carYearAdapter);

        CarModelRpAdapter carModelRpAdapter = new CarModelRpAdapter(carModelBeans, this);
        modelRy.setLayoutManager(new LinearLayoutManager(context));
        modelRy.setAdapter(carModelRpAdapter);

        modelRy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Same deferred second scroll as in the brand dialog, sharing the mShouldScroll
                // and mToPosition fields.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(modelRy, mToPosition);
                }
            }
        });
        carYearAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (position != RecyclerView.NO_POSITION) {
                    smoothMoveToPosition(modelRy, position);
                } else {
                    smoothMoveToPosition(modelRy, position + 1);
                }
                carYearAdapter.setCurrentPosition(position);
            }
        });

        modelClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mModelDialog.dismiss();
                AliLogUtil.setLog(CarRpActivity.this, "点击返回", "高价卖车-弹窗", "选择车型", "");
            }
        });
    }

    /**
     * @param context
     * @param carProvinceBean
     */
    public void carAddressDialog(Context context, CarHotCityBean carHotCityBean, CarProvinceBean carProvinceBean) {
        View addressView = LayoutInflater.from(context).inflate(R.layout.dialog_car_address, null);
        // drawer_layout and car_district_ry are stored in fields because onCarCitySuccess fills
        // and opens them after the province request returns.
        drawer_layout = addressView.findViewById(R.id.drawer_layout);
        ClassifyGridView carAddressGv = addressView.findViewById(R.id.car_address_gv);
        RecyclerView carAddressRy = addressView.findViewById(R.id.car_address_ry);
        RelativeLayout carAddressClose = addressView.findViewById(R.id.car_address_close);
        RelativeLayout carDistrictClose = addressView.findViewById(R.id.car_district_close);
        car_district_ry = addressView.findViewById(R.id.car_district_ry);
        if (mAddressDialog == null || !mAddressDialog.isShowing()) {
            mAddressDialog = new ApplicationDialog.Builder(context, R.style.dialog_from_bottom_anim)
                    .setContentView(addressView)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, (int) DisplayUtil.dp2px(600))
                    .setCancelAble(false)
                    .fromBottom(true)
                    .show();
        }
        carAddressGv.setNumColumns(5);
        CarAddressGvAdapter carAddressGvAdapter = new CarAddressGvAdapter(context);
        carAddressGv.setAdapter(carAddressGvAdapter);
        carAddressGvAdapter.setData(carHotCityBean.getData());
        CarAddressAdapter carAddressAdapter = new CarAddressAdapter(carProvinceBean.getData());
        carAddressRy.setLayoutManager(new LinearLayoutManager(context));
        carAddressRy.setAdapter(carAddressAdapter);

        carAddressGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                // A hot city is picked in one tap: its id is stored, its name goes to the view
                // picked by carHotType, and the whole dialog closes.
                thirdCityId = carHotCityBean.getData().get(position).getThirdCityId();
                if (carHotType == 0) {
                    tv_car_red_carinfo.setText(carHotCityBean.getData().get(position).getCityName());
                } else if (carHotType == 3) {
                    CarApp.address = carHotCityBean.getData().get(position).getCityName();
                } else {
                    tv_car_red_car_address.setText(carHotCityBean.getData().get(position).getCityName());
                }
                mAddressDialog.dismiss();
            }
        });

        carAddressClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAddressDialog.dismiss();
            }
        });

        carDistrictClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same edge the district drawer opens from in onCarCitySuccess.
                drawer_layout.closeDrawer(Gravity.RIGHT);
            }
        });

        carAddressAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Map<String, String> map = new HashMap<>();
                // A province tap requests its cities by thirdProvinceId; the reply opens the
                // drawer in onCarCitySuccess.
                map.put("thirdProvinceId", String.valueOf(carProvinceBean.getData().get(position).getThirdProvinceId()));
                presenter.getRpCarCity(map);
            }
        });
    }

    /**
     * @param carCityBeans
     */
    public void onCarCitySuccess(List<CarCityBean.DataBean> carCityBeans) {
        // Runs only after carAddressDialog, since it uses the drawer and list that method stored;
        // each reply replaces the drawer's adapter.
        CarDistrictAdapter carDistrictAdapter = new CarDistrictAdapter(carCityBeans);
        car_district_ry.setLayoutManager(new LinearLayoutManager(this));
        car_district_ry.setAdapter(carDistrictAdapter);
        // Opens from the right edge, the same edge the district close button closes.
        drawer_layout.openDrawer(Gravity.RIGHT);
        carDistrictAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Stores the city id, writes the name to the view picked by carHotType, and then
                // closes the whole address dialog, not just the drawer.
                thirdCityId = carCityBeans.get(position).getThirdCityId();
                if (carHotType == 0) {
                    tv_car_red_car_address.setText(carCityBeans.get(position).getCityName());
                } else if (carHotType == 3) {
                    CarApp.address = carCityBeans.get(position).getCityName();
                } else {
                    tv_car_red_car_address.setText(carCityBeans.get(position).getCityName());
                }
                mAddressDialog.dismiss();
            }
        });
    }

    public void onReceivedCouponSuccess() {

    }

    /**
     * dial回显
     *
     * @param id
     * @param car
     */
    public void setCarText(int id, String car) {
        // When called, this stores the model id and puts the label in the car-info text, then
        // closes whichever of the three car dialogs is still showing.
        thirdDetailId = id;
        tv_car_red_carinfo.setText(car);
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
     * recyclerView移动到当前位置
     *
     * @param recyclerView
     * @param n
     */
    private void smoothMoveToPosition(RecyclerView recyclerView, int n) {
        // 第一个可见位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (n < firstItem) {
            // 如果跳转位置firstItem 之前(跳转位置之前可见)，就smoothScrollToPosition
            // 可以保证匀速滚动
            recyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（跳转位置事项可见范围内）
            // smoothScrollBy 来滚动到指定位置，改位置在屏幕内可见
            if (n - firstItem >= 0 && n - firstItem < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(n - firstItem).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在lastItem 之后，则先调用smoothScrollToPosition 将要跳转位置滚动到可见位置
            // 再通过onScrollStateChanged 控制 再次调用smoothMoveToPosition，执行上一个判断中的方法
            recyclerView.smoothScrollToPosition(n);
            // Saved so the listener can repeat the call with the same target once scrolling stops.
            mToPosition = n;
            mShouldScroll = true;
        }
    }

    /**
     * Checks, in order, model, mileage, location and date, and stops at the first empty or "请选择"
     * one with a toast; then it sends the stored ids, the year-month text and the raw mileage
     * text.
     */
    private void toMainActivity() {
        if (tv_car_red_carinfo.getText().toString().equals("") || tv_car_red_carinfo.getText().toString().equals("请选择")) {
            ToastUtil.showToast(this, "请选择您的车辆品牌类型");
            return;
        }
        // The mileage field is only checked for emptiness; its text is sent as entered.
        if (TextUtils.isEmpty(edTextMileage.getText())) {
            ToastUtil.showToast(this, "请选择您的车辆行驶的公里数");
            return;
        }

        if (tv_car_red_car_address.getText().toString().equals("") || tv_car_red_car_address.getText().toString().equals("请选择")) {
            ToastUtil.showToast(this, "请选择您的车辆所在地");
            return;
        }

        if (tv_car_red_car_date.getText().toString().equals("") || tv_car_red_car_date.getText().toString().equals("请选择")) {
            ToastUtil.showToast(this, "请选择您的车辆上牌时间");
            return;
        }
        Map<String, String> carMap = new HashMap<>();
        // The checks look only at the texts, so the ids go out as stored.
        carMap.put("thirdDetailId", String.valueOf(thirdDetailId));
        carMap.put("thirdCityId", String.valueOf(thirdCityId));
        carMap.put("regMonth", tv_car_red_car_date.getText().toString());
        carMap.put("miles", edTextMileage.getText().toString());
        cPresenter.addWCar(carMap);
    }

    /**
     * Records in preferences that a car was added, with the labels shown, then opens the success
     * screen and closes this one.
     */
    public void onAddCarSuccess() {
        sPreferencesUtil.setIsAddCar(true);
        sPreferencesUtil.setCarName(tv_car_red_carinfo.getText().toString());
        sPreferencesUtil.setCarAddress(tv_car_red_car_address.getText().toString());
        startActivity(CarRpAddSuccessActivity.class);
        finish();

    }

    public void onGetBannerSuccess(List<Banner.DataBean> banners) {
        if (banners != null && banners.size() > 0) {
            // Every banner loads into the same ImageView; with Glide each new load on that view
            // replaces the one before, so the last URL is what shows.
            for (int i = 0; i < banners.size(); i++) {
                Glide.with(this).load(banners.get(i).getImgUrl()).into(img_car_red_envelope);
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // There is no action check, so the string event is posted for each back key event
        // dispatched, press and release alike, before normal handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post("event_show_home");
        }
        return super.dispatchKeyEvent(event);
    }
}
