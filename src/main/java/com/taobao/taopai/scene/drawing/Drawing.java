package com.taobao.taopai.scene.drawing;

import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;

public abstract class Drawing {

    public float x, y;

    public float alpha = 1.0f;

    public float rotation = 0;

    public float scale = 1.0f;

    @ColorInt
    public int fill;

    public boolean visible;

    /**
     * [{"type": "linear","key": "alpha","time": [0.0,1.0,2.5,3.5,4.5],"value":[0.0,1.0,1.0,0.0,0.0]}]
     */
    @Nullable
    public Animation[] animation;

    /**
     * A mask is another drawing that will trim the drawing this mask applied to.
     */
    public Drawing mask;

    /**
     * Each subclass calls the visitor overload for its own type, so visitors choose behaviour
     * without casts.
     */
    public abstract <R> R accept(final DrawingVisitor<R> visitor);

}
