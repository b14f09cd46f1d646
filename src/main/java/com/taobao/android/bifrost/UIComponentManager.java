/*
 * Holds one lazily created shared manager that hands out a guide, an interface whose
 * implementations attach RecyclerView listeners tied to a TBRender.
 */
package com.taobao.android.bifrost;

import android.support.v7.widget.RecyclerView;

import com.taobao.android.bifrost.render.TBRender;

public class UIComponentManager {
    private UIComponentGuide mGuide;
    private static UIComponentManager mInstance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static UIComponentManager getInstance(){
        if(mInstance == null){
            mInstance = new UIComponentManager();
        }
        return mInstance;
    }

    public UIComponentGuide getGuide() {
        return mGuide;
    }

    public interface UIComponentGuide{
        void setRecyclerViewListener(RecyclerView targetRecyclerView, TBRender render);
    }
}
