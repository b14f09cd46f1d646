/*
 * Abstract base for makeup filters on top of DefaultFilter, carrying a blend alpha (default 1) and
 * a texture-id count for subclasses.
 */
package com.elnenor.glfilter.makeup;

import android.content.Context;

import com.elnenor.glfilter.base.DefaultFilter;

public abstract class MakeUpBaseFilter extends DefaultFilter {

    protected float mAlpha = 1f;
    protected int mTextureIdCount;

    public MakeUpBaseFilter(Context context) {
        super(context);
    }
}
