/*
 * Shows a centered popup with one line of text. It closes on a tap or by itself after two seconds,
 * whichever comes first. A tap closes it and then calls the optional listener, but the timed close
 * never calls the listener.
 */
package com.allemex.businessimpl.widget;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allemex.businessimpl.R;
import com.talvario.commonview.xpopup.core.CenterPopupView;

public class CustomCenterPopup extends CenterPopupView {

    public final PopOnClickListener mPopOnClickListener;
    public final String info;

    public CustomCenterPopup(@NonNull Context context, String info, PopOnClickListener listener) {
        super(context);
        this.info = info;
        this.mPopOnClickListener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_center_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvInfo = findViewById(R.id.tvHSToastText);
        tvInfo.setText(info);
        tvInfo.setOnClickListener(view -> {
            dismiss();
            if (mPopOnClickListener != null) mPopOnClickListener.onClick();
        });
        // 2秒后自动关闭
        tvInfo.postDelayed(() -> {
            // A tap may already have closed the popup, so the timer checks first to avoid a second
            // dismiss.
            if (!isDismiss()) dismiss();
        }, 2000);
    }

    public interface PopOnClickListener {
        void onClick();
    }
}
