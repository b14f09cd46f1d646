/*
 * Draws a background component. When the data carries an imageUrl it uses the inherited image
 * loading; otherwise it builds a plain View filled with a rounded color drawable. On either path,
 * a click URL makes the view clickable: a click is logged under a background-specific tracking key
 * and then navigates through the configured URL service.
 */
package com.taobao.alimama.component.render;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.taobao.alimama.component.ComponentUtils;
import com.taobao.alimama.services.IUrlNavService;
import com.taobao.alimama.utils.KeySteps;
import com.taobao.alimama.utils.UserTrackLogs;
import com.taobao.muniontaobaosdk.util.TaoLog;

public class BackgroundViewRender extends BaseImageTagRender {

    private void renderBackground(JSONObject data, final String clickUrl, OnRenderListener listener) {
        View view = new View(context);
        view.setLayoutParams(layoutParams);
        if (!TextUtils.isEmpty(clickUrl)) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trackClick(clickUrl);
                    IUrlNavService urlNavService = config.urlNavService;
                    if (urlNavService != null) {
                        urlNavService.navigate(cpmId, pid, clickUrl, new Bundle());
                    }
                }
            });
        }
        TaoLog.Logd("cpm_component_bg", "BackgroundView x = " + layoutParams.leftMargin
                + " y = " + layoutParams.topMargin + " w = " + layoutParams.width
                + " h = " + layoutParams.height);
        GradientDrawable drawable = new GradientDrawable();
        // Default fill, used when background_color is missing or fails to parse. Any exception
        // from parsing is swallowed, so the default survives.
        int backgroundColor = Color.parseColor("#B3000000");
        // corner_radius is read in source units and scaled the same way as the bounds.
        int cornerRadius = data.getInteger("corner_radius");
        cornerRadius = ComponentUtils.scaleSize(cornerRadius, config.bitmapTargetWidth);
        try {
            backgroundColor = Color.parseColor(data.getString("background_color"));
        } catch (Exception e) {
        }
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(cornerRadius);
        view.setBackgroundDrawable(drawable);
        if (listener != null) {
            listener.onRender(componentIndex, view, getViewId());
        }
    }

    @Override
    public void render(Context context, JSONObject data, OnRenderListener listener) {
        String imageUrl = data.getString("imageUrl");
        String clickUrl = data.getString("clickurl");
        // An empty or absent imageUrl selects the solid drawable path. clickUrl is passed to both
        // paths.
        if (TextUtils.isEmpty(imageUrl)) {
            renderBackground(data, clickUrl, listener);
        } else {
            loadImage(imageUrl, listener, clickUrl);
        }
    }

    @Override
    void trackClick(String clickUrl) {
        UserTrackLogs.trackAdLog("cpm_component_background_click",
                "click_url=" + clickUrl + ",component_type=" + componentType);
        KeySteps.mark("cpm_component_background_click",
                "click_url=" + clickUrl + ",component_type=" + componentType);
    }

}
