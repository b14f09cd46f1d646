/**
 * Stand-in for the video SDK's view feature base (image editor): a piece of behaviour attached to a
 * host view, set up once with the host's construction arguments; the callback interfaces it
 * implements decide which of the host's steps it joins.
 */
package com.taobao.taopai.business.image.edit.view.feature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public abstract class AbsFeature<T extends View> {

    private T host;

    public abstract void constructor(Context context, AttributeSet attrs, int defStyleAttr);

    public void setHost(T host) {
        this.host = host;
    }

    public T getHost() {
        return host;
    }
}
