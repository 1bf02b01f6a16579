/*
 * Shows a three-page intro on the first launch; on later launches it forwards straight to
 * WelcomeActivity. The three inflated pages live in one list that the adapter and the page
 * listener share. When the third page is selected, its join button gets a handler that clears the
 * first-launch flag and opens WelcomeActivity.
 */
package com.lanvaza.car.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.lanvaza.car.R;
import com.lanvaza.car.utils.SPreferencesUtil;
import com.lanvaza.car.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeAdViewActivity extends BaseActivity {

    @BindView(R.id.viewpager_wel)
    ViewPager viewPager;
    private List<View> views;
    private SPreferencesUtil sPreferencesUtil;
    private ViewPageAdapter adapter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_welcome_first);
    }

    @Override
    protected void initView() {
        sPreferencesUtil = SPreferencesUtil.getInstance();

        // When the first-launch flag is false, the intro is skipped entirely.
        if (!sPreferencesUtil.IsFirstLogin()){
            startActivity(WelcomeActivity.class);
            finish();
        }else {
            LayoutInflater mInflater = LayoutInflater.from(this);
            //实例化ArrayList对象
            views = new ArrayList<View>();
            // The pages are inflated with no parent; the adapter attaches them to the pager when
            // they are shown.
            views.add(mInflater.inflate(R.layout.activity_welcome_item_one, null));
            views.add(mInflater.inflate(R.layout.activity_welcome_item_two, null));
            views.add(mInflater.inflate(R.layout.activity_welcome_item_three, null));

            adapter = new ViewPageAdapter(views,this);
            viewPager.setAdapter(adapter);

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Index 2 is the last of the three pages. The join button has no handler until
                    // that page has been selected once, and selecting it again sets the handler
                    // again.
                    if (position == 2) {

                        views.get(position).findViewById(R.id.wel_join).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The flag is cleared before leaving so that the next launch skips
                                // the intro.
                                sPreferencesUtil.setIsFirstLogin(false);
                                startActivity(WelcomeActivity.class);
                                finish();
                            }
                        });
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }


    }

    /**
     * Serves the prebuilt page views. Each view is also the key returned by instantiateItem, so
     * isViewFromObject compares by identity.
     */
    public class ViewPageAdapter extends PagerAdapter {

        //界面列表
        private List<View> views;
        private Context context;

        public ViewPageAdapter(List views, Context context){
            this.views = views;
            this.context = context;
        }

        //销毁position位置的界面
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            // Detaches the page's view but keeps it in the list, so instantiateItem can add it
            // again.
            container.removeView(views.get(position));//删除页卡
        }

        //获取当前窗体界面数
        @Override
        public int getCount() {

            return views.size();
        }

        //初始化position位置的界面
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            container.addView(views.get(position));
            return  views.get(position);
        }
        //判断是否由对象生成界面
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view==object);
        }
    }
}
