/** Stand-in for the uikit widget library's AbsFeature: a behaviour added to a uikit view (TImageView, TTextView...) that draws or lays out with it. */
package com.taobao.uikit.feature.features;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class AbsFeature<T extends View> {
    protected T mHost;

    public void setHost(T host) {
        mHost = host;
    }

    public T getHost() {
        return mHost;
    }

    public void constructor(Context context, AttributeSet attrs, int defStyle) {
    }
}
