/*
 * Shows a bubble popup anchored to a view, with one text label set from the string given at
 * construction; tapping the label closes the popup.
 */
package com.allemex.businessimpl.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.allemex.businessimpl.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;

public class CustomBubbleAttachPopup extends BubbleAttachPopupView {

    public String info;

    public CustomBubbleAttachPopup(@NonNull Context context, String info) {
        super(context);
        this.info = info;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_bubble_attach_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Views of the layout can be looked up only after super.onCreate(). info is copied into
        // the label once here, so later changes to the public field do not show.
        TextView tvInfo = findViewById(R.id.tv);
        tvInfo.setText(info);
        tvInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
