/*
 * A full-size layout that inflates the designer error screen and forwards taps on its refresh
 * button to one callback that the owner sets later.
 */
package com.talvario.android.designerbusiness.browser.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talvario.android.designerbusiness.databinding.LayoutDesignerErrorBinding;

public class DesignerErrorView extends RelativeLayout {

    private LayoutDesignerErrorBinding mBinding = null;

    /**
     * Null until setActionCallback runs; the button listener reads it at tap time, so a callback
     * set after construction still takes effect.
     */
    private OnClickListener mClickListener = null;

    public DesignerErrorView(Context context) {
        super(context);
        init();
    }

    private void init() {
        mBinding = LayoutDesignerErrorBinding.inflate(LayoutInflater.from(getContext()));

        // The button always gets a listener that checks for null, so a tap before any callback is
        // set does nothing instead of throwing.
        mBinding.btnRefresh.setOnClickListener(v -> {
            if (mClickListener != null) {
                mClickListener.onClick(v);
            }
        });

        // The inflated root is added to this layout to fill it, because inflate was called without
        // a parent.
        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }

    public void setActionCallback(OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    public DesignerErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DesignerErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
