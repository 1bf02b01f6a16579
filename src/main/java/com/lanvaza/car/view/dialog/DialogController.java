/*
 * Links one ApplicationDialog and its window to a DialogHelper that holds the content view.
 * AlertParams collects the builder's settings, and assemble applies them in a set order. First it
 * picks the content view, sets it on the dialog and stores the helper. Then it applies texts and
 * click listeners by view id, and finally the window's gravity, animation and size. The text, view
 * and listener methods here delegate to the helper, so they work only after setViewHelper or
 * setHelper has supplied one.
 */
package com.lanvaza.car.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class DialogController {


    /**
     * ApplicationDialog's constructor passes its own getWindow(), so this window belongs to the
     * dialog for the dialog's whole life.
     */
    public DialogController(ApplicationDialog dialog, Window window) {
        this.dialog = dialog;
        this.window = window;
    }


    /**
     * Dialog的构建参数
     */
    public static class AlertParams {
        //上下文
        public Context context;
        //自定义style
        public int themeResId;
        //宽度，默认-2（表示自适应宽度）
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        //高度，默认-2（表示自适应高度）
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //gravity，默认居中
        public int gravity = Gravity.CENTER;
        //动画
        public int animation = 0;
        //布局id
        public int contentViewResId;
        //自定义layout
        public View contentView;
        //可否取消
        public boolean cancelAble = true;
        //按控件id存放的文本和点击监听
        public SparseArray<CharSequence> textArray = new SparseArray<>();
        public SparseArray<View.OnClickListener> clickArray = new SparseArray<>();
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;


        /**
         * Every other field keeps its default: centered, wrap-content on both axes, no animation,
         * cancelable and no listeners.
         */
        public AlertParams(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        /**
         * 将AlertParams的参数设置给Dialog
         *
         * @param mAlert DialogController
         */
        public void assemble(DialogController mAlert) {
            //持有布局的辅助类
            DialogHelper helper = null;
            //根据布局id设置布局
            if (contentViewResId != 0) {
                helper = new DialogHelper(context, contentViewResId);
            }
            //根据view设置布局
            if (contentView != null) {
                // If both an id and a view were set, the view would win, because this block
                // replaces the helper built above. The builder's two setters clear each other, so
                // only one is ever set.
                helper = new DialogHelper();
                helper.setContentView(contentView);
            }
            //不能两个都为空
            if (helper == null) {
                // Reached when neither setter was called, since contentViewResId defaults to 0 and
                // contentView to null.
                throw new IllegalArgumentException("Please Call Builder.setContentView method before Builder.assemble!");
            }

            //给Dialog设置view
            mAlert.getDialog().setContentView(helper.getContentView());
            //设置辅助类
            mAlert.setViewHelper(helper);

            // Texts and listeners are applied only after the helper is stored, because each lookup
            // goes through the helper's content view. Ids that are not in the layout are skipped
            // by the helper without error.
            int textArraySize = textArray.size();
            for (int i = 0; i < textArraySize; i++) {
                //在这里执行DialogController的方法
                mAlert.setText(textArray.keyAt(i), textArray.valueAt(i));
            }

            int clickArraySize = clickArray.size();
            for (int i = 0; i < clickArraySize; i++) {
                //在这里执行DialogController的方法
                mAlert.setOnClickListener(clickArray.keyAt(i), clickArray.valueAt(i));
            }

            //获取Dialog中的window
            Window window = mAlert.getWindow();
            //设置window的gravity
            window.setGravity(gravity);
            //设置window的动画
            if (animation != 0) {
                // 0 means no animation was chosen, which leaves the theme's window animation in
                // place.
                window.setWindowAnimations(animation);
            }
            //设置window的宽高
            WindowManager.LayoutParams params = window.getAttributes();
            // Example: CommonTipDialog passes dp2px(260) and WRAP_CONTENT, giving a window that is
            // 260dp wide in pixels and as tall as its content. The window applies the changed
            // attributes only after setAttributes.
            params.width = width;
            params.height = height;
            window.setAttributes(params);

        }
    }


    /**
     * Null until assemble or a setter fills it; setText, getView and setOnClickListener
     * dereference it.
     */
    private DialogHelper dialogHelper;
    private ApplicationDialog dialog;
    private Window window;

    public void setViewHelper(DialogHelper helper) {
        this.dialogHelper = helper;
    }

    /**
     * 给dialogHelper设置text
     *
     * @param viewId
     * @param text
     */
    public void setText(int viewId, CharSequence text) {
        dialogHelper.setText(viewId, text);
    }


    /**
     * 获取dialogHelper中的view
     *
     * @param viewId
     * @param <T>
     * @return
     */
    public <T extends View> T getView(int viewId) {
        // The cast to T is unchecked, so asking for the wrong view type fails with
        // ClassCastException at the caller's assignment.
        return dialogHelper.getView(viewId);
    }

    //设置监听
    public void setOnClickListener(int viewId, View.OnClickListener onClickListener) {
        dialogHelper.setOnClickListener(viewId, onClickListener);
    }


    //设置辅助类
    public void setHelper(DialogHelper dialogHelper) {
        // Has the same effect as setViewHelper.
        this.dialogHelper = dialogHelper;
    }

    public ApplicationDialog getDialog() {
        return dialog;
    }

    public Window getWindow() {
        return window;
    }

}
