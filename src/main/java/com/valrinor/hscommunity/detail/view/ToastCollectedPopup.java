/*
 * An attached popup built from the collected-toast layout. It closes itself 3000 ms after
 * onCreate, or when llGoToBoard is tapped, after which the optional listener is notified.
 */
package com.valrinor.hscommunity.detail.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.valrinor.hscommunity.R;
import com.lxj.xpopup.core.AttachPopupView;

public class ToastCollectedPopup extends AttachPopupView {

    ToastCollectedPopup.OnGoToBoardClickListener listener;

    public ToastCollectedPopup(@NonNull Context context) {
        super(context);
    }

    /**
     * Returns this so calls can be chained. The listener may be left null.
     */
    public ToastCollectedPopup setOnGoToBoardClickListener(ToastCollectedPopup.OnGoToBoardClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_toast_collected;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        View llGoToBoard = findViewById(R.id.llGoToBoard);
        llGoToBoard.setOnClickListener(view -> {
            // The popup is dismissed before the listener runs. With no listener set, a tap only
            // dismisses it.
            dismiss();
            if (listener != null) {
                listener.onClick();
            }
        });

        // postDelayed takes milliseconds, so this closes the popup 3 seconds after onCreate unless
        // a tap has already closed it.
        llGoToBoard.postDelayed(this::dismiss, 3000);

    }

    public interface OnGoToBoardClickListener {

        void onClick();
    }
}
