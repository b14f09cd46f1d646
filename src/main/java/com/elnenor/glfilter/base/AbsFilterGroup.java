/*
 * Base for filter groups, keeping the context and tracking new and current filter ids, both
 * starting at INVALID_ID (-1), with a render scale of 1.
 */
package com.elnenor.glfilter.base;

import android.content.Context;

public abstract class AbsFilterGroup {

    protected final int INVALID_ID = -1;
    protected Context mContext;

    protected int mNewFilterId = INVALID_ID;
    protected int mCurrentFilterId = INVALID_ID;
    protected float mRenderScale = 1f;

    public AbsFilterGroup(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        mContext = context;
    }
}
