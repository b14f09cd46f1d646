/*
 * Full-screen, half-transparent loading dialog with an animated image, a message text and an
 * optional cancel view that dismisses it. The layout is built inside show(), so setLoadingText and
 * setShowCancle only take effect if called before show(). Each show() inflates and sets a fresh
 * content view.
 */
package com.taobao.android.publisher.photopick.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.ihomed.R;

/**
 * 类说明：弹窗
 */
public class TMFlexibleLoadingDialog extends Dialog {

	/**
	 * 上下文对象
	 */
	private Context context;

	/**
	 * 要显示的内容
	 */
	private String loadingText = "加载中";
	/**
	 * Defaults to false, which hides the cancel view.
	 */
	private boolean isShowCancle;

	public TMFlexibleLoadingDialog(Context context) {
		super(context, R.style.Dialog_Fullscreen);
		this.context = context;
	}

	public void setLoadingText(String loadingText) {
		this.loadingText = loadingText;
	}

	public void setShowCancle(boolean isShowCancle){
		this.isShowCancle = isShowCancle;
	}

	private void initView(Context context) {
		// With a null context nothing is inflated, and the dialog shows with no content view.
		if (context == null) {
			return;
		}
		WindowManager.LayoutParams wmParams = this.getWindow().getAttributes();
		wmParams.format = PixelFormat.TRANSLUCENT;
		wmParams.alpha = 0.5f;//这行代码设置透明度为50%
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.loading_dialog, null);

		// 加载布局
		ImageView loadingView = (ImageView) v.findViewById(R.id.loading_iv);
		TextView contentTv = (TextView) v.findViewById(R.id.loadingView_content);
		contentTv.setText(loadingText);
		View cancleView = v.findViewById(R.id.loading_cancle);
		if(isShowCancle){
			cancleView.setVisibility(View.VISIBLE);
		}else{
			cancleView.setVisibility(View.GONE);
		}
		cancleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// 加载动画
		Animation anim1 = AnimationUtils.loadAnimation(context, R.anim.dialog_loading);

		// 为ImageView添加进场动画
		loadingView.setAnimation(anim1);

		// 显示dialog
		setContentView(v);
		// Taps outside the dialog window do not close it.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		// Rebuilt on every show so the text and cancel visibility reflect the latest setter calls.
		initView(context);
		super.show();
	}
}
