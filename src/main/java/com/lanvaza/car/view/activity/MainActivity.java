/*
 * Hosts the app's tab screens in one frame and switches among them on bottom-bar taps, on the
 * launch intent's "type" extra, and on sticky string events from EventBus. Each show method adds
 * its fragment the first time, records it in mFragmentList, hides every recorded fragment and
 * shows the chosen one, all in one transaction. On start it asks the presenter for service URLs,
 * and for an intent without a recognised type it also asks for an update check and one popup
 * banner; replies come back through the public on...Success methods. While the screen is resumed
 * it requests fine location and stores the first good fix in preferences.
 */
package com.lanvaza.car.view.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.king.app.updater.AppUpdater;
import com.luck.picture.lib.permissions.RxPermissions;
import com.lanvaza.car.R;
import com.lanvaza.car.bean.AppUpdateBean;
import com.lanvaza.car.bean.AppXyBean;
import com.lanvaza.car.bean.Banner;
import com.lanvaza.car.presenter.MainPresenter;
import com.lanvaza.car.presenter.impl.MainPresenterImpl;
import com.lanvaza.car.utils.AliLogUtil;
import com.lanvaza.car.utils.BannerClickUtil;
import com.lanvaza.car.utils.PushHelper;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.view.dialog.ApplicationDialog;
import com.lanvaza.car.view.dialog.UpdateDialog;
import com.lanvaza.car.view.fragment.CarWalletFragment;
import com.lanvaza.car.view.fragment.HappyCardFragment;
import com.lanvaza.car.view.fragment.HomeFragment;
import com.lanvaza.car.view.fragment.MineFragment;
import com.lanvaza.car.view.fragment.OwnerLoanFragment;
import com.lanvaza.car.view.fragment.TaskCenterFragment;
import com.lanvaza.car.view.fragment.WelfareBuyFragment;
import com.lanvaza.car.widget.BottomNavigationBar;
import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the location listener so the client created in onLocationStart can report fixes to
 * onLocationChanged, and the EasyPermissions callbacks that onRequestPermissionsResult forwards
 * to.
 */
public class MainActivity extends BaseActivity implements AMapLocationListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.bottom_navigation)
    BottomNavigationBar mBottomNavigationBar;
    /**
     * Holds the transaction the latest show method began; each show method replaces it and commits
     * it before returning.
     */
    private FragmentTransaction mFragmentTransaction;
    /**
     * Every tab fragment placed in the frame, in the order added. hiddenFragment hides all of them
     * before a tab is shown, so a frame fragment left out of this list would stay visible under
     * the new tab.
     */
    private final List<Fragment> mFragmentList = new ArrayList<>();
    private HomeFragment mHomeFragment;
    private CarWalletFragment mCarWalletFragment;
    private OwnerLoanFragment mJdFragment;
    private TaskCenterFragment mTaskFragment;
    private MineFragment mMineFragment;
    private HappyCardFragment mJqbbFragment;
    private WelfareBuyFragment mMemberFragment;
    private Intent intent;
    private MainPresenter presenter;
    /**
     * The "type" extra of the latest intent. 0, which is also the value when the extra is absent,
     * is the only value for which onGetBannerSuccess shows the popup.
     */
    private int type;
    /**
     * The first good fix; once it is set, onLocationChanged ignores every later fix for the life
     * of this screen.
     */
    private AMapLocation mAMapLocation;
    private AMapLocationClient mLocationClient;
    private ApplicationDialog mAdvertDialog;
    /**
     * True for 2 seconds after a first back press; a second back press within that window finishes
     * the screen.
     */
    private boolean mIsExit;
    /**
     * Passed to HomeFragment as the "fl_ad" argument on every showHome call: "高价卖车" for a
     * type 4 intent, cleared by any other.
     */
    private String fl_ad = "";//传给首页的参数

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        // Recreated, the screen gets back the tabs Android kept: they are its tabs again, so that
        // initButtonView shows one of them rather than adding another over it.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Only fragments inside the tab frame join the list, so hiddenFragment never touches
            // fragments placed elsewhere. The type checks below still pick up a matching fragment
            // wherever it sits.
            if (fragment.getId() == R.id.frame_layout) {
                mFragmentList.add(fragment);
            }
            if (fragment instanceof HomeFragment) {
                mHomeFragment = (HomeFragment) fragment;
            } else if (fragment instanceof CarWalletFragment) {
                mCarWalletFragment = (CarWalletFragment) fragment;
            } else if (fragment instanceof OwnerLoanFragment) {
                mJdFragment = (OwnerLoanFragment) fragment;
            } else if (fragment instanceof TaskCenterFragment) {
                mTaskFragment = (TaskCenterFragment) fragment;
            } else if (fragment instanceof MineFragment) {
                mMineFragment = (MineFragment) fragment;
            } else if (fragment instanceof HappyCardFragment) {
                mJqbbFragment = (HappyCardFragment) fragment;
            } else if (fragment instanceof WelfareBuyFragment) {
                mMemberFragment = (WelfareBuyFragment) fragment;
            }
        }
    }

    @Override
    protected void initView() {
        // Registering delivers any sticky string event already posted, so the event handler can
        // switch tabs here, before initButtonView picks the opening tab. The screen is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        presenter = new MainPresenterImpl(this);
        // The reply arrives through onAppXySuccess, which copies the URLs into preferences.
        presenter.getAppXy();

        if ("normal".equals(SPreferencesUtil.getInstance().getTemplateCode())) {
            mBottomNavigationBar.setName("钱包");
        } else {
            mBottomNavigationBar.setName("钱包");
        }
        // Tab numbers 1 to 5 map to show methods, each of which returns true; any other number
        // returns false.
        mBottomNavigationBar.setOnBottomNavigationClickListener(item -> {
            switch (item) {
                // 首页
                case 1:
                    return showHome();
                // 车钱包
                case 2:
                    return showCarWallet();
                case 3:
                    return showMember();
                // 我的
                case 4:
                    return showMine();
                case 5:
                    return showHappy();
                default:
                    break;
            }
            return false;
        });
        // Picks the opening tab from the launch intent; onNewIntent runs this again for later
        // intents.
        initButtonView();
        PushHelper.initPushSDK(this);
    }

    /**
     * Reads "type" from the current intent and shows its tab: 1 shows the happy card on tab 5, 2
     * the car wallet on tab 2, 3 the welfare fragment on tab 3, and 4 home with fl_ad set. Any
     * other value shows home and also starts the update check and the popup banner request.
     */
    private void initButtonView() {
        intent = getIntent();
        type = intent.getIntExtra("type", 0);
        // Reset first so that an earlier type 4 intent does not carry its home argument into a
        // later call.
        fl_ad = "";
        if (type == 1) {
            //跳欢喜卡
            mBottomNavigationBar.setChecked(5);
            showHappy();
        } else if (type == 2) {//跳车钱包
            mBottomNavigationBar.setChecked(2);
            showCarWallet();
        } else if (type == 3) {
            mBottomNavigationBar.setChecked(3);
            showMember();
        } else if (type == 4) {
            fl_ad = "高价卖车";
            mBottomNavigationBar.setChecked(1);
            showHome();
        } else {
            mBottomNavigationBar.setChecked(1);
            showHome();
            //更新检查
            presenter.appUpdateCheck();
            // Asks for at most one popup banner for the index page; the reply reaches
            // onGetBannerSuccess.
            Map<String, Object> paramsBanner = new HashMap<>();
            paramsBanner.put("page", "index");
            paramsBanner.put("pos", "popupWindow");
            paramsBanner.put("isLimit", true);
            paramsBanner.put("limitNum", 1);
            presenter.banner(paramsBanner);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first, because initButtonView reads getIntent(), which would
        // otherwise still return the intent that first started the screen.
        setIntent(intent);
        initButtonView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so permission is asked again until it is granted; onPause stops
        // the updates.
        onLocationStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume starts it again.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
    }

    /**
     * Requests fine location through RxPermissions. Once it is granted, this creates the client on
     * first need and starts it. If it is denied, nothing happens until the next resume or grant
     * callback.
     */
    private void onLocationStart() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // 开启log开关，更多日志信息将会输出
        rxPermissions.setLogging(true);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {//定位监听
                        if (!granted) {
                            return;
                        }
                        // One client for the screen, let go in onDestroy.
                        if (mLocationClient == null) {
                            mLocationClient = new AMapLocationClient(MainActivity.this);
                            mLocationClient.setLocationListener(MainActivity.this);
                        }
                        mLocationClient.startLocation();
                    }
                });
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Later fixes are ignored once one is stored; a failed locating (error code not 0) is not
        // stored. The location is saved as "longitude,latitude", e.g. 120.38 and 36.06 give
        // "120.38,36.06".
        if (mAMapLocation == null && aMapLocation.getErrorCode() == 0) {
            this.mAMapLocation = aMapLocation;
            SPreferencesUtil.getInstance().setLocation(aMapLocation.getLongitude() + "," + aMapLocation.getLatitude());
            SPreferencesUtil.getInstance().setCity(aMapLocation.getCity());
            // Posted only after both values are stored, so a subscriber that reads them sees the
            // new fix.
            EventBus.getDefault().post("event_refresh_location");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // A grant reported through EasyPermissions starts locating again by the same path as
        // onResume.
        onLocationStart();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied on this screen.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Called with the update check result. Only an isNeedUpdate of "needUpdate" shows the dialog,
     * and isNeedUpdate must not be null, since equals is called on it.
     */
    public void onGetUpdateInfoSuccess(AppUpdateBean.DataBean data) {
        if (data.getIsNeedUpdate().equals("needUpdate")) {
            UpdateDialog dialog = new UpdateDialog(this, "发现新版本V" + data.getLastAppVersion(), data.getUpdateContent(), data.getIsForceUpdate());
            dialog.show();
            // The dialog cannot be cancelled by the user; in this code it is dismissed only in
            // cancelClick.
            dialog.setCancelable(false);
            dialog.setClicklistener(new UpdateDialog.BtnClickListener() {
                @Override
                public void doClick() {
                    AliLogUtil.setLog(MainActivity.this, "点击立即更新", "首页-弹窗", "app升级", "");
                    // The dialog stays open with its button image changed while AppUpdater starts
                    // fetching the file from the download URL.
                    dialog.setMTvBtn(R.mipmap.app_update_ing);
                    new AppUpdater.Builder()
                            .serUrl(data.getDownloadUrl())
                            .setFilename("second_hand_car.apk")
                            .build(MainActivity.this).start();
                }

                @Override
                public void cancelClick() {
                    AliLogUtil.setLog(MainActivity.this, "点击关闭", "首页-弹窗", "app升级", "");
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Adds home on first use and gives it fresh arguments holding the current fl_ad on every call,
     * so a type 4 intent passes "高价卖车" and a later plain intent passes an empty string. It then
     * hides every listed fragment and shows home in a single commit.
     */
    private boolean showHome() {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
            mFragmentTransaction.add(R.id.frame_layout, mHomeFragment);
            mFragmentList.add(mHomeFragment);
        }
        Bundle bundle = new Bundle();
        bundle.putString("fl_ad", fl_ad);
        mHomeFragment.setArguments(bundle);
        // hiddenFragment also hides the fragment about to be shown; the show on the next line
        // still wins because it comes later in the same transaction.
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(mHomeFragment);
        mFragmentTransaction.commit();
        return true;
    }

    /**
     * Reached only from the "event_show_owner" event, never from a bar tap. It uses the same
     * pattern of adding once, hiding all and showing one.
     */
    private boolean showBorrow() {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mJdFragment == null) {
            mJdFragment = new OwnerLoanFragment();
            mFragmentTransaction.add(R.id.frame_layout, mJdFragment);
            mFragmentList.add(mJdFragment);
        }
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(mJdFragment);
        mFragmentTransaction.commit();
        return true;
    }

    private boolean showTask() {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mTaskFragment == null) {
            mTaskFragment = new TaskCenterFragment();
            mFragmentTransaction.add(R.id.frame_layout, mTaskFragment);
            mFragmentList.add(mTaskFragment);
        }
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(mTaskFragment);
        mFragmentTransaction.commit();
        return true;
    }

    private boolean showCarWallet() {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mCarWalletFragment == null) {
            mCarWalletFragment = new CarWalletFragment();
            mFragmentTransaction.add(R.id.frame_layout, mCarWalletFragment);
            mFragmentList.add(mCarWalletFragment);
        }
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(mCarWalletFragment);
        mFragmentTransaction.commit();
        return true;
    }

    private boolean showMine() {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mMineFragment == null) {
            mMineFragment = new MineFragment();
            mFragmentTransaction.add(R.id.frame_layout, mMineFragment);
            mFragmentList.add(mMineFragment);
        }
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(mMineFragment);
        mFragmentTransaction.commit();
        return true;
    }

    private boolean showHappy() {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mJqbbFragment == null) {
            mJqbbFragment = new HappyCardFragment();
            mFragmentTransaction.add(R.id.frame_layout, mJqbbFragment);
            mFragmentList.add(mJqbbFragment);
        }
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(mJqbbFragment);
        mFragmentTransaction.commit();
        return true;
    }

    private boolean showMember() {
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mMemberFragment == null) {
            mMemberFragment = new WelfareBuyFragment();
            mFragmentTransaction.add(R.id.frame_layout, mMemberFragment);
            mFragmentList.add(mMemberFragment);
        }
        hiddenFragment(mFragmentTransaction);
        mFragmentTransaction.show(mMemberFragment);
        mFragmentTransaction.commit();
        return true;
    }

    /**
     * Queues a hide for each listed fragment in the caller's transaction without committing it;
     * the caller commits after adding its show.
     */
    private void hiddenFragment(FragmentTransaction transaction) {
        for (int i = 0; i < mFragmentList.size(); i++) {
            if (mFragmentList.get(i) != null) {
                transaction.hide(mFragmentList.get(i));
            }
        }
    }

    /**
     * Shows the popup only for a type 0 intent and a non-empty list; a null or empty list shows
     * nothing.
     */
    public void onGetBannerSuccess(List<Banner.DataBean> bannerBean) {
        if (type == 0) {
            if (bannerBean != null && bannerBean.size() > 0) {
                buildAdvertDialog(bannerBean);
            }
        }
    }

    /**
     * Builds the popup from the first banner only, loading its image with Glide. Tapping the image
     * logs the tap, hands the banner's jump type, URL and title to BannerClickUtil, then closes
     * the dialog; the close view only closes it. mAdvertDialog is assigned after the listeners are
     * set, which works because they read the field only when clicked.
     */
    private void buildAdvertDialog(List<Banner.DataBean> bannerBean) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_view_main_advert, null);
        ImageView image = dialogView.findViewById(R.id.image);
        Glide.with(this).load(bannerBean.get(0).getImgUrl()).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AliLogUtil.setLog(MainActivity.this, "点击广告位", "首页-弹窗", bannerBean.get(0).getTitle(), "");
                BannerClickUtil.setClick(MainActivity.this, 0, bannerBean.get(0).getJumpType(), bannerBean.get(0).getJumpUrl(), bannerBean.get(0).getTitle());
                if (mAdvertDialog != null && mAdvertDialog.isShowing()) {
                    mAdvertDialog.dismiss();
                }
            }
        });
        dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdvertDialog != null && mAdvertDialog.isShowing()) {
                    mAdvertDialog.dismiss();
                }
            }
        });
        mAdvertDialog = new ApplicationDialog.Builder(this, R.style.UnbundledAccountTipDialog)
                .setContentView(dialogView)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelAble(true)
                .show();
    }

    /**
     * Sticky, so an event posted before this screen registers is still delivered when it registers
     * in initView. Each known string checks a tab and shows its fragment, while an unknown string
     * does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void event(String event) {
        switch (event) {
            case "event_show_home":
                mBottomNavigationBar.setChecked(1);
                showHome();
                break;
            case "event_show_welfare":
                mBottomNavigationBar.setChecked(3);
                showMember();
                break;
            case "event_show_happy_card":
                mBottomNavigationBar.setChecked(5);
                showHappy();
                break;
            case "event_show_owner":
                mBottomNavigationBar.setChecked(2);
                showBorrow();
                break;
            case "event_show_main":
                //按模板更换底部导航名称
                if ("normal".equals(SPreferencesUtil.getInstance().getTemplateCode())) {
                    mBottomNavigationBar.setName("钱包");


                } else if ("wallet".equals(SPreferencesUtil.getInstance().getTemplateCode())) {
                    mBottomNavigationBar.setName("钱包");

                } else {
                    mBottomNavigationBar.setName("钱包");

                }
                break;
        }
    }

    /**
     * Copies each URL from the presenter's reply into preferences, replacing any value stored
     * earlier.
     */
    public void onAppXySuccess(AppXyBean.DataBean data) {
        SPreferencesUtil.getInstance().setRegisterH5Url(data.getRegisterH5Url());//注册使用协议（h5）地址
        SPreferencesUtil.getInstance().setCarEvaluatePriceH5Url(data.getCarEvaluatePriceH5Url());//车辆评估价h5地址
        SPreferencesUtil.getInstance().setCarLoanPushH5Url(data.getCarLoanPushH5Url());//车贷推广h5地址
        SPreferencesUtil.getInstance().setHappyCarHandleH5Url(data.getHappyCarHandleH5Url());//欢喜卡入口h5地址
        SPreferencesUtil.getInstance().setProdRiskKnowH5Url(data.getProdRiskKnowH5Url());//产品风险告知书h5地址
        SPreferencesUtil.getInstance().setSecretH5Url(data.getSecretH5Url());//隐私协议h5地址
    }

    /**
     * A first back press shows a toast and sets mIsExit for 2000 ms, and a second press inside
     * that time finishes the screen. For example, presses at 0 s and 1.5 s exit, while presses at
     * 0 s and 2.5 s show the toast twice. Back is always consumed here, and other keys go to the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsExit) {
                finish();
            } else {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mIsExit = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mIsExit = false;
                    }
                }, 2000);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus and releases the location client made in onLocationStart
        // before the base teardown runs.
        EventBus.getDefault().unregister(this);
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }
}
