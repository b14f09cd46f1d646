/*
 * Builds a title-less progress dialog with a transparent window background, whose content is an
 * inflated waiting layout holding one tips TextView. The tip text comes from resources when the
 * hosting context is an AnalyzeActivity, and setDialogTitle can replace it later. Immersive
 * handling is optional: once enableImmersiveMode has created a handler, every show call wraps the
 * framework show between the handler's before and after hooks.
 */
package com.evrinex.valrinor.dialolgs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evrinex.valrinor.AnalyzeActivity;
import com.evrinex.valrinor.util.view.HSImmersiveDialogHandler;
import com.talvario.android.designer.R;

public class AppProgressDialog extends Dialog {

	public HSImmersiveDialogHandler mImmersiveHandler = null;
	public TextView progressDialogTitle;

	public AppProgressDialog(Context context) {
		super(context);
		// Requested before setContentView, because window features must be set before content is
		// added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(new ColorDrawable(0));
		}
		LayoutInflater inflater = LayoutInflater.from(context);
		View progressDialogContentView = inflater.inflate(R.layout.hs_waiting_bar, null);
		progressDialogTitle = (TextView) progressDialogContentView.findViewById(R.id.hs_waiting_tips);
		progressDialogTitle.setTextColor(0xFFFFFFFF);
		// set waiting tips for analyse activity
		if (context instanceof AnalyzeActivity) {
			progressDialogTitle.setText(context.getResources().getString(R.string.analyse_corners));
		}
		setContentView(progressDialogContentView);
		this.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
			}
		});
	}

	/**
	 * Creates the handler only on the first call, so later calls keep the first activity's
	 * handler; it has to run before show for the hooks to take effect.
	 */
	public void enableImmersiveMode(Activity activity) {
		if (mImmersiveHandler == null) {
			mImmersiveHandler = new HSImmersiveDialogHandler(activity);
		}
	}

	@Override
	public void show() {
		if (mImmersiveHandler != null) {
			mImmersiveHandler.beforeShow(getWindow());
		}
		super.show();
		if (mImmersiveHandler != null) {
			mImmersiveHandler.afterShow(getWindow());
		}
	}


	public synchronized void setDialogTitle(String message) {
		progressDialogTitle.setText(message);
	}
}
