/**
 * Stand-in for the pissarro image SDK's drawing tool base.
 */
package com.taobao.android.pissarro.view.feature;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.taobao.android.pissarro.view.FeatureGPUImageView;

/** A drawing tool of the edit picture: it takes the touches while active and draws its strokes over the picture. */
public abstract class AbsFeature {

    protected FeatureGPUImageView host;

    public void setHost(FeatureGPUImageView host) {
        this.host = host;
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void draw(Canvas canvas);

    protected void invalidate() {
        if (host != null) {
            host.invalidate();
        }
    }
}
