/*
 * Abstract FrameLayout base for footer views; it adds nothing beyond the three standard view
 * constructors, so each subclass must implement the FooterViewListener methods this class takes on
 * but leaves undefined.
 */
package com.valrinor.sdk.swiperecyclerview.footerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseFooterView extends FrameLayout implements FooterViewListener  {


    public BaseFooterView(@NonNull Context context) {
        super(context);
    }

    public BaseFooterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseFooterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
