/*
 * Attached popup showing a delete layout that slides up from the bottom. Once the popup is
 * created, a tap on the delete area calls the registered callback if there is one. The popup never
 * dismisses itself here and leaves that to the callback.
 */
package com.talvario.android.designerbusiness.delpop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.taobao.ihomed.R;
import com.talvario.commonview.xpopup.animator.PopupAnimator;
import com.talvario.commonview.xpopup.animator.TranslateAnimator;
import com.talvario.commonview.xpopup.core.AttachPopupView;
import com.talvario.commonview.xpopup.enums.PopupAnimation;

public class DeletePopupView extends AttachPopupView {

    public DeletePopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_delete_pop;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new TranslateAnimator(getPopupImplView(), PopupAnimation.TranslateFromBottom);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.rl_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap with no callback set does nothing.
                if (callback != null) {
                    callback.onDelete();
                }
            }
        });
    }

    public interface OnDeleteCallback {
        void onDelete();
    }

    /**
     * Read at tap time, so it may be set or replaced after the popup is created.
     */
    private OnDeleteCallback callback;

    public void setDeleteCallback(OnDeleteCallback callback) {
        this.callback = callback;
    }

}
