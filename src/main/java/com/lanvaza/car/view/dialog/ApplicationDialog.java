/*
 * Custom Dialog that is built only through its nested Builder. The builder's setters fill a
 * DialogController.AlertParams. create makes the dialog with the chosen theme, and the params then
 * assemble the content view, texts, click listeners, gravity, animation and window size onto the
 * dialog's controller. show displays the result unless its context is an activity that is
 * finishing. While the dialog is up, a touch-down outside the focused EditText hides the soft
 * keyboard.
 */
package com.lanvaza.car.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.IdRes;

import com.lanvaza.car.R;

public class ApplicationDialog extends Dialog {

    /**
     * Built in the constructor around this dialog's own window; AlertParams.assemble reaches both
     * the dialog and the window only through it.
     */
    private final DialogController controller;

    /**
     * Private, so instances come only from Builder.create in this class.
     */
    private ApplicationDialog(Context context, int themeResId) {
        super(context, themeResId);
        controller = new DialogController(this, getWindow());
    }

    public static class Builder {
        private final DialogController.AlertParams params;

        public Builder(Context context) {
            // When no theme is given, the builder falls back to R.style.dialog.
            this(context, R.style.dialog);
        }

        public Builder(Context context, int themeResId) {
            params = new DialogController.AlertParams(context, themeResId);
        }

        public Builder setContentView(View contentView) {
            this.params.contentView = contentView;
            // The two setContentView overloads clear each other, so whichever is called last
            // decides the content.
            this.params.contentViewResId = 0;
            return this;
        }

        /**
         * 设置布局id
         * @param contentViewResId
         * @return
         */
        public Builder setContentView(int contentViewResId) {
            this.params.contentView = null;
            this.params.contentViewResId = contentViewResId;
            return this;
        }

        public Builder setText(@IdRes int textViewId, CharSequence text) {
            // Texts and listeners are stored by view id and applied only when create runs. A later
            // call with the same id replaces the earlier entry, because SparseArray.put
            // overwrites.
            this.params.textArray.put(textViewId, text);
            return this;
        }

        public Builder setOnClickListener(@IdRes int viewId, View.OnClickListener clickListener) {
            this.params.clickArray.put(viewId, clickListener);
            return this;
        }

        /**
         * 屏幕宽度占满
         * @return
         */
        public Builder fullScreenWidth() {
            this.params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }

        /**
         * 是否从下方开始动画
         * @param isFromBottom
         * @return
         */
        public Builder fromBottom(boolean isFromBottom) {
            // Only the animation depends on the flag; gravity becomes BOTTOM whether the flag is
            // true or false.
            if (isFromBottom) {
                this.params.animation = R.style.dialog_from_bottom_anim;
            }

            this.params.gravity = Gravity.BOTTOM;
            return this;
        }

        /**
         * Raw window values: -1 fills, -2 wraps content, and any other value is pixels. For
         * example, CarDialog passes WRAP_CONTENT for both.
         */
        public Builder setWidthAndHeight(int width, int height) {
            this.params.width = width;
            this.params.height = height;
            return this;
        }

        /**
         * 默认从底部开始动画
         * @return
         */
        public Builder addDefaultAnim() {
            this.params.animation = R.style.dialog_from_bottom_anim;
            return this;
        }

        public Builder setAnim(int resId) {
            this.params.animation = resId;
            return this;
        }

        /**
         * create feeds this one flag to both setCancelable and setCanceledOnTouchOutside, so
         * back-key cancel and outside-touch cancel are always on or off together.
         */
        public Builder setCancelAble(boolean cancelAble) {
            this.params.cancelAble = cancelAble;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
            this.params.onCancelListener = cancelListener;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
            this.params.onDismissListener = dismissListener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener keyListener) {
            this.params.onKeyListener = keyListener;
            return this;
        }
        /**
         * Package-private, so callers in other packages obtain a dialog only through show.
         */
        ApplicationDialog create() {
            // 构建Dialog
            final ApplicationDialog dialog = new ApplicationDialog(this.params.context, this.params.themeResId);
            // 传递数据
            this.params.assemble(dialog.controller);
            dialog.setCancelable(this.params.cancelAble);
            dialog.setCanceledOnTouchOutside(this.params.cancelAble);
            dialog.setOnCancelListener(this.params.onCancelListener);
            dialog.setOnDismissListener(this.params.onDismissListener);
            dialog.setOnKeyListener(this.params.onKeyListener);
            return dialog;
        }

        /**
         * 展示Dialog
         * @return
         */
        public ApplicationDialog show() {
            ApplicationDialog dialog = create();
            // For a finishing activity, the dialog is still created and returned but never shown,
            // so the caller receives a dialog whose isShowing is false.
            if (dialog.getContext() instanceof Activity) {
                Activity activity = ((Activity) dialog.getContext());
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } else {
                dialog.show();
            }
            return dialog;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture. The
        // event is then passed on to the dialog's views unchanged.
        if (ev.getAction()== MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideKeyboard(view, ev)) {
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // 判断是否需要隐藏键盘（点击位置在输入框之外）
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Only a focused EditText can trigger hiding. Example: a field placed at left 40, top 100,
        // 200 wide and 60 tall gives right 240 and bottom 160. A touch at (30,120) then counts as
        // outside and hides the keyboard, while (100,130) does not. The bounds are strict, so a
        // touch exactly on an edge counts as outside.
        if (v != null && (v instanceof EditText)) {
            int[] l = { 0, 0 };
            v.getLocationInWindow(l);
            int left = l[0], top = l[1];
            int bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    // 隐藏软键盘
    private void hideKeyboard(IBinder token) {
        // A null token means the focused view is not attached to a window, so there is no keyboard
        // session to close.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
