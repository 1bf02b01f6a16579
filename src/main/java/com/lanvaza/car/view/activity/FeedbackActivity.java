/*
 * Collects complaint text about one product and hands it to the presenter. The product id and name
 * come from the launching intent's "prodId" and "prodName" extras. A text watcher keeps a live
 * character count beside the input. Confirm rejects empty text and otherwise sends a three-entry
 * map to the presenter. onFeedSuccess closes the screen.
 */
package com.lanvaza.car.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanvaza.car.R;
import com.lanvaza.car.presenter.LargeLoansPresenter;
import com.lanvaza.car.presenter.impl.LargeLoansPresenterImpl;
import com.lanvaza.car.view.base.BaseActivity;
import com.lanvaza.car.widget.navigation.NavigationBar;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.feed_back_ed)
    EditText feed_back_ed;
    @BindView(R.id.feed_back_num)
    TextView feed_back_num;
    /**
     * Created in initView with this activity passed in, so it must not be used before initView
     * runs.
     */
    private LargeLoansPresenter presenter;
    private String id;
    private String name;
    @Override
    protected void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feed_back);
    }

    @Override
    protected void initView() {
        presenter = new LargeLoansPresenterImpl(this);
        Intent intent = getIntent();
        // If the extra is missing these stay null, and the submitted map then holds null values
        // for prodId and prodName, which HashMap accepts.
        id = intent.getStringExtra("prodId");
        name = intent.getStringExtra("prodName");
        feed_back_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Counts characters of the whole text after each edit, e.g. typing "abc" shows
                // "3/100".
                feed_back_num.setText(editable.toString().length() + "/100");
            }
        });
    }

    @Override
    protected void initTitle() {
        new NavigationBar.Builder(this)
                .setTitle("投诉/反馈")
                .builder();
    }

    @OnClick({R.id.feed_back_confirm})
    public void onClick(View view) {
        if (view.getId() == R.id.feed_back_confirm) {
            // TextUtils.isEmpty only tests for length zero, so text made only of spaces passes
            // this check and is sent.
            if (TextUtils.isEmpty(feed_back_ed.getText().toString())) {
                showError("请输入反馈意见");
                return;
            }
            Map<String, String> map = new HashMap<>();
            map.put("prodId", id);
            map.put("prodName", name);
            // The text is read again here rather than reused from the check, so both reads see the
            // same field value at click time.
            map.put("complaintContent", feed_back_ed.getText().toString());
            Log.i("feed_back_confirm", "onClick: " + map);
            presenter.feedBack(map);
        }
    }

    /**
     * Public so outside code can call it. It only finishes the activity; the entered text is not
     * kept.
     */
    public void onFeedSuccess() {
        finish();
    }
}
