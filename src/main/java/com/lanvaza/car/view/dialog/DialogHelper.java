/*
 * Holds one dialog content view, either inflated from a layout id or handed in directly. It looks
 * up child views by id and caches each one found as a weak reference, so repeated setText and
 * setOnClickListener calls for the same id can skip findViewById. Ids with no matching view are
 * ignored rather than causing an error.
 */
package com.lanvaza.car.view.dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class DialogHelper {
    //弱引用：防止内存泄漏
    private SparseArray<WeakReference<View>> views = new SparseArray<>();
    //布局
    private View contentView;


    public DialogHelper() {

    }

    public DialogHelper(Context context, int layoutResId) {
        this();
        // No parent is given, so the layout root's own size attributes are not applied; the window
        // size is set later, in assemble.
        contentView = LayoutInflater.from(context).inflate(layoutResId, null);
    }

    /**
     * 设置文本
     *
     * @param viewId
     * @param text
     * @param <T>
     */
    public <T extends View> void setText(int viewId, CharSequence text) {
        // The result is assigned to a TextView, so an id that names a non-text view throws
        // ClassCastException here.
        TextView mTextView = getView(viewId);
        if (mTextView != null) {
            mTextView.setText(text);
        }
    }

    /**
     * 获取相应的控件，weakView保存相应的控件，第一次得到对应id的控件的时候，weakView会保存一份，第二次如果weakView中有相应的id控件的时候将直接获得
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId) {
        // Example: the first getView for an id searches contentView and caches the hit. A second
        // call returns the cached view while it is still reachable. Misses are not cached, so an
        // absent id is searched again on every call. contentView must be set before this is
        // called.
        WeakReference<View> weakView = views.get(viewId);
        View view = null;
        if (weakView != null) {
            view = weakView.get();
        }
        if (view == null) {
            view = contentView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, new WeakReference<>(view));
            }
        }
        return (T) view;
    }

    /**
     * 设置点击
     *
     * @param viewId
     * @param onClickListener
     */
    public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置ContentView
     *
     * @param contentView
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
    }


    /**
     * 获取ContentView
     *
     * @return
     */
    public View getContentView() {
        return contentView;
    }
}
