/*
 * Update prompt dialog with a title, a message, a confirm image and an optional close icon. The
 * constructor only stores values; onCreate inflates the layout and binds them. Taps are forwarded
 * to a BtnClickListener supplied by the caller, and the dialog does not dismiss itself.
 * setClicklistener must be called before the user can tap, because the inner listeners call
 * clickListener with no null check.
 */
package com.lanvaza.car.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvaza.car.R;

public class UpdateDialog extends Dialog {

	private Context context;
	private String mTitle;
	private String mMessage;
	private ImageView mIvBtn;
	private String isQz;

	private BtnClickListener clickListener;


	/**
	 * isQz must be non-null. "forceUpdate" hides the close icon, and any other value shows
	 * it.
	 */
	public UpdateDialog(Context context, String title, String msg, String isQz) {
		super(context,R.style.common_confirm_dialog_style);
		this.context = context;
		this.mTitle = title;
		this.mMessage = msg;
		this.isQz = isQz;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	/**
	 * The local views mTitle, mMessage and mIvBtn shadow the fields of the same names, so this. is
	 * needed to reach the stored strings and the field.
	 */
	private void init() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.dialog_update, null);
		setContentView(view);
		TextView mTitle = view.findViewById(R.id.update_title);
		TextView mMessage = view.findViewById(R.id.update_msg);
		ImageView mIvBtn = view.findViewById(R.id.update_confirm);
		ImageView mClose = view.findViewById(R.id.update_close);
		mTitle.setText(this.mTitle);
		mMessage.setText(this.mMessage);
		this.mIvBtn =mIvBtn;
		if (isQz.equals("forceUpdate")){
			mClose.setVisibility(View.GONE);
		}else {
			mClose.setVisibility(View.VISIBLE);
		}
		mClose.setOnClickListener(new CancelListener());
		mIvBtn.setOnClickListener(new ClickListener());
		// Touches outside do not close the dialog. The Back key is not blocked here, and closing
		// that way calls neither callback.
		setCanceledOnTouchOutside(false);
	}

	/**
	 * 设置页面的控件点击事件
	 * @param clickListener
	 */
	public void setClicklistener(BtnClickListener clickListener){
		this.clickListener = clickListener;
	}

	/**
	 * 设置控件展示的信息
	 */
	public void setMTvBtn(int  resId){
		// mIvBtn is assigned only in init, so calling this before onCreate runs, that is before
		// the dialog is shown, throws a NullPointerException.
		mIvBtn.setBackgroundResource(resId);
	}
	public interface  BtnClickListener{
		void doClick();
		void cancelClick();
	}

	/**
	 * Forwards the close icon tap to cancelClick; the listener decides whether to dismiss.
	 */
	private class CancelListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
				clickListener.cancelClick();
		}
	}

	/**
	 * Forwards the confirm image tap to doClick, which is the only path taken when forceUpdate
	 * hides the close icon.
	 */
	private class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			clickListener.doClick();
		}
	}
}
