/**
 * Stand-in for the publisher SDK's TMImlabBasePresenter: a presenter holds the screen's context and
 * the screen (its UI) it drives.
 */
package com.taobao.android.publisher.photopick;

import android.content.Context;

import com.taobao.android.publisher.base.TMImlabUI;

public abstract class TMImlabBasePresenter<UI extends TMImlabUI> {
    protected Context mContext;
    private final UI mUI;

    public TMImlabBasePresenter(Context context, UI ui) {
        mContext = context;
        mUI = ui;
    }

    public UI getUI() {
        return mUI;
    }
}
