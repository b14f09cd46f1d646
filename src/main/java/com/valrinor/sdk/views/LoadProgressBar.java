/*
 * A progress bar that can hide itself after a delay, handing the change to GONE to DelayedEvent.
 */
package com.valrinor.sdk.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.annotation.Keep;

import com.valrinor.common.utils.DelayedEvent;

@Keep
public class LoadProgressBar extends ProgressBar {

    public LoadProgressBar(Context context) {
        super(context);
    }

    public LoadProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void hide(long delay) {
        // Nothing cancels this, so the bar goes GONE when the timer fires even if it was shown
        // again meanwhile; the delay is in DelayedEvent's units.
        DelayedEvent.Instance().delayedEvent(delay, () -> this.setVisibility(GONE));
    }
}
