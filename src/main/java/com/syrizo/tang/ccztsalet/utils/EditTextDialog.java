/*
 * Constructing the object immediately shows an alert dialog holding a numeric text field. Pressing
 * the positive button sends the field's text to the listener registered through
 * setOnNumberListener, and the negative button only closes the dialog. Because show runs inside
 * the constructor, the listener is set after the dialog is already visible, so it must be
 * registered before the user presses the positive button.
 */
package com.syrizo.tang.ccztsalet.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;

@SuppressLint({ "ClickableViewAccessibility", "InflateParams", "HandlerLeak" })
public class EditTextDialog {

	private Context mContext;

	EditText inputServer;

	private OnNumberListenerE mOnNumberListener;


	private AlertDialog dialog;

	@SuppressLint("HandlerLeak")
	private Handler numHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	public EditTextDialog(Context context, View view) {
		this(context, 1);
	}

	/**
	 * 构造器
	 * 
	 * @param context
	 */
	public EditTextDialog(Context context, int selectstate) {
		mContext = context;
		inputServer = new EditText(mContext);
		// The key listener is given no sign and allows a decimal point, so digits and a decimal
		// point can be typed but a minus sign cannot.
		inputServer.setKeyListener(new DigitsKeyListener(false, true));
		dialog = new AlertDialog.Builder(mContext).setView(inputServer)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Empty input is replaced with "0" before notifying, so the listener gets
						// "0" rather than an empty string.
						if (inputServer.getText().toString().equals("")) {
							inputServer.setText("0");
						}
						OnConfirm();
					}
				}).setNegativeButton("取消", null).create();
		dialog.show();
	}

	public interface OnNumberListenerE {
		public void OnConfirm(String text);
	}

	public void setOnNumberListener(OnNumberListenerE onNumberListener) {
		mOnNumberListener = onNumberListener;
	}


	private void OnConfirm() {
		// With no listener set, confirming just closes the dialog and the value is dropped.
		if (mOnNumberListener != null) {
			mOnNumberListener.OnConfirm(inputServer.getText().toString());
		}
	}

}
