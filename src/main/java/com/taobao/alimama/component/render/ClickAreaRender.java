/*
 * Creates an invisible clickable View covering the set bounds, used for tappable zones with no
 * drawn content. addClickArea reports the view immediately with the caller's index. On click it
 * first fires the optional seed listener, then navigates to the URL through config.urlNavService
 * when one is set. render is empty, so this render works only through addClickArea.
 */
package com.taobao.alimama.component.render;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.taobao.alimama.services.IUrlNavService;

public class ClickAreaRender extends AbsComponentRender {

    public interface OnClickSeedListener {
        void onClickSeed();
    }

    private OnClickSeedListener clickSeedListener;

    /**
     * The listener receives the index argument, not the componentIndex set in init.
     */
    public void addClickArea(final int index, final String clickUrl, final OnRenderListener listener) {
        View view = new View(context);
        view.setLayoutParams(layoutParams);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickSeedListener != null) {
                    clickSeedListener.onClickSeed();
                }
                IUrlNavService urlNavService = config.urlNavService;
                if (urlNavService != null) {
                    Bundle bundle = new Bundle();
                    urlNavService.navigate(cpmId, pid, clickUrl, bundle);
                }
            }
        });
        if (listener != null) {
            listener.onRender(index, view, getViewId());
        }
    }

    public void setClickSeedListener(OnClickSeedListener clickSeedListener) {
        this.clickSeedListener = clickSeedListener;
    }

    @Override
    public void render(Context context, JSONObject data, OnRenderListener renderListener) {

    }
}
