/*
 * Shows a news article's HTML body in a WebView, titled from the launching Intent. initView reads
 * the "title" and "newsId" extras, sets up the WebView's settings and client, then asks
 * NewsDetailPresenterImpl for the article with the newsId in a parameter map. onNewsDetailSuccess
 * is the public entry point that takes a NewsDetailBean.DataBean and renders its content string as
 * HTML. initTitle builds the navigation bar from the title field that initView stores.
 */
package com.lanvaza.car.view.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lanvaza.car.R;
import com.lanvaza.car.bean.NewsDetailBean;
import com.lanvaza.car.presenter.NewsDetailPresenter;
import com.lanvaza.car.presenter.impl.NewsDetailPresenterImpl;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.Map;

public class NewsDetailActivity extends BaseActivity {

    /**
     * Title for the navigation bar. It is copied from the "title" extra in initView and read by
     * initTitle, and it is null when the Intent lacks that extra.
     */
    private String title;

    @BindView(R.id.news_detail_web)
    WebView webView;

    private NewsDetailPresenter presenter;

    @Override
    protected void setContentView(Bundle savedInstanceState) {
        this.setContentView(R.layout.activity_news_detail);
    }

    @Override
    protected void initView() {
        presenter = new NewsDetailPresenterImpl(this);
        title = getIntent().getStringExtra("title");
        // The settings and the client are applied before the request below is sent, so any content
        // that later reaches onNewsDetailSuccess renders with them in place.
        initWebViewSettings();
        initWebViewEvent();

        Map<String, String> params = new HashMap<>();
        // A missing "newsId" extra puts a null value into the map, and HashMap accepts it, so the
        // request is still sent.
        params.put("newsId", getIntent().getStringExtra("newsId"));
        Log.i("getNewsDetail", "initView: " + getIntent().getStringExtra("newsId"));
        presenter.getNewsDetail(params);
    }

    private void initWebViewSettings() {
        WebSettings setting = webView.getSettings();

        //设置js可用
        setting.setJavaScriptEnabled(true);

        //设置插件可以有
        setting.setPluginState(WebSettings.PluginState.ON);

        // A wide viewport together with overview mode lays the page out at its declared width and
        // opens it zoomed out to fit the screen.
        setting.setUseWideViewPort(true);


        setting.setLoadWithOverviewMode(true);

        //设置js窗口 自动打开
        setting.setJavaScriptCanOpenWindowsAutomatically(true);

        //自动加载图片
        setting.setLoadsImagesAutomatically(true);

        //文字的编码格式
        setting.setDefaultTextEncodingName("utf-8");
        //文字大小
        setting.setTextSize(WebSettings.TextSize.LARGEST);

        setting.setSupportZoom(true);
        //是否允许访问文件
        setting.setAllowFileAccess(false);
        // Plain file access and both file-URL cross-access options are off, while JavaScript, DOM
        // storage and databases are on.
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        //支持使用localStorage和数据库存在
        setting.setDatabaseEnabled(true);
        //默认缓存模式
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        //按需要缓存
        setting.setAppCacheEnabled(true);
        //设置dom的运行环境
        setting.setDomStorageEnabled(true);
        //定位
        setting.setGeolocationEnabled(true);

    }

    /**
     * 初始化webView的一些事件处理
     */
    private void initWebViewEvent() {
        //页面跳转问题，直接在本项目里设置
        webView.setWebViewClient(new WebViewClient() {
            //页面开始
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }

            //页面资源加载
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);

            }

            //页面加载完毕
            @Override
            public void onPageFinished(WebView view, String url) {



            }

            //页面跳转监听
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each link is loaded back into this same WebView, and returning true marks it as
                // handled here, so a link opens in this activity and not in an outside app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    public void onNewsDetailSuccess(NewsDetailBean.DataBean dataBean) {
        // The content string is loaded as a whole HTML document in UTF-8. Because the base URL is
        // null, relative links and image paths in it have no page address to resolve against.
        webView.loadDataWithBaseURL(null, dataBean.getContent(), "text/html", "utf-8", null);
    }


    @Override
    protected void initTitle() {
        new NavigationBar
                .Builder(this)
                .setTitle(title)
                .builder();

    }
}
