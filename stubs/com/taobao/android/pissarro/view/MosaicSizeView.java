/**
 * Stand-in for the pissarro image SDK's mosaic size chooser.
 */
package com.taobao.android.pissarro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** The mosaic brush sizes, its children in order: tapping one tells its index. */
public class MosaicSizeView extends LinearLayout {

    public interface OnCheckChangedListener {
        void onCheckChanged(int checkedId);
    }

    private OnCheckChangedListener listener;
    private int checked = -1;

    public MosaicSizeView(Context context) {
        this(context, null);
    }

    public MosaicSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckChangedListener(OnCheckChangedListener listener) {
        this.listener = listener;
    }

    public int getChecked() {
        return checked;
    }

    @Override
    public void onViewAdded(final View child) {
        super.onViewAdded(child);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                check(indexOfChild(v));
            }
        });
    }

    public void check(int index) {
        checked = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
        if (listener != null) {
            listener.onCheckChanged(index);
        }
    }
}
