/*
 * Shows a bubble popup anchored to a view with two publish choices. Picking either one closes the
 * popup and, when a listener is set, passes it a type string. The first choice also writes two
 * origin entries to the default KV store before calling back.
 */
package com.allemex.businessimpl.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.allemex.businessimpl.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;
import com.talvario.base.KV;

public class CustomPublishPopup extends BubbleAttachPopupView {

    public OnCustomPublishClickListener listener;

    /**
     * Returns this, so the call can be chained onto the constructor. The field is read at click
     * time, and while it is unset both choices only close the popup.
     */
    public CustomPublishPopup setOnCustomPublishClickListener(OnCustomPublishClickListener listener) {
        this.listener = listener;
        return this;
    }

    public CustomPublishPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_publish_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        View llSelect01 = findViewById(R.id.llSelect01);
        View llSelect02 = findViewById(R.id.llSelect02);
        llSelect01.setOnClickListener(view -> {
            dismiss();
            if (listener != null) {
                // Both keys get the same value and are written before the callback, so code
                // reached from onClick sees them. With no listener, nothing is stored.
                KV.getDefault().putString("submit_successfulorigin", "my_challenge");
                KV.getDefault().putString("KV_KEY_SHARE_DIALOG_ORIGIN", "my_challenge");
                listener.onClick("TOOL_PUBLISH_BY_CHALLENGE");
            }
        });

        llSelect02.setOnClickListener(view -> {
            dismiss();
            if (null != listener) {
                listener.onClick("TOOL_PUBLISH_BY_DESIGN");
            }
        });
    }


    public interface OnCustomPublishClickListener {
        void onClick(String type);
    }

}
