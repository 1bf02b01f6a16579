/*
 * Shows about-us text: initView binds the text view, then asks the settings presenter to load the
 * text, and onAboutUsSuccess fills the view once it is called with the reply's data.
 */
package com.lanvaza.car.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lanvaza.car.R;
import com.lanvaza.car.bean.AboutUsBean;
import com.lanvaza.car.presenter.impl.SettingPresenterImpl;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.navigation.NavigationBar;

//关于我们
public class AboutUsActivity extends BaseActivity {
    private TextView about_us_content;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    protected void initView() {
        // Bound before the request starts, so the view exists whenever the reply arrives.
        about_us_content = viewById(R.id.about_us_content);
        new SettingPresenterImpl(this).aboutUs();
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this).setTitle("关于我们").builder();
    }

    /**
     * Expects a non-null dataBean; its content is shown as is.
     */
    public void onAboutUsSuccess(AboutUsBean.DataBean dataBean) {
        about_us_content.setText(dataBean.getContent());
    }
}
