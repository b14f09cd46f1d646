/*
 * Renders a button component as a centered TextView on a rounded, filled GradientDrawable. Text,
 * size, colors and corner radius come from the component data, and sizes are scaled against
 * config.bitmapTargetWidth. When clickurl is present, a click logs a text-button event and
 * navigates through the configured URL service. The view is reported to the listener right away.
 */
package com.taobao.alimama.component.render;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.alimama.component.ComponentUtils;
import com.taobao.alimama.services.IUrlNavService;
import com.taobao.alimama.utils.KeySteps;
import com.taobao.alimama.utils.UserTrackLogs;

public class TextButtonRender extends AbsComponentRender {

    @Override
    public void render(Context context, JSONObject data, OnRenderListener listener) {
        TextView textView = new TextView(this.context);
        textView.setText(data.getString("text"));
        textView.setLayoutParams(layoutParams);
        // text_size is in source units and is scaled like the bounds and the corner radius.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ComponentUtils.scaleSize(data.getInteger("text_size"), config.bitmapTargetWidth));
        GradientDrawable drawable = new GradientDrawable();
        // Fallback colors, used when the data omits a color or it fails to parse.
        int backgroundColor = Color.parseColor("#EF9535");
        int textColor = Color.parseColor("#FFFFFF");
        int cornerRadius = data.getInteger("corner_radius");
        cornerRadius = ComponentUtils.scaleSize(cornerRadius, config.bitmapTargetWidth);
        // Both colors are parsed in one try block. An invalid background_color therefore skips the
        // text_color assignment and leaves the text at its default, even if text_color is valid.
        try {
            backgroundColor = Color.parseColor(data.getString("background_color"));
            textColor = Color.parseColor(data.getString("text_color"));
        } catch (Exception e) {
        }
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(cornerRadius);
        textView.setBackgroundDrawable(drawable);
        textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        final String clickUrl = data.getString("clickurl");
        // An empty or absent clickurl leaves the button non-clickable.
        if (!TextUtils.isEmpty(clickUrl)) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserTrackLogs.trackAdLog("cpm_component_text_button_click",
                            "click_url=" + clickUrl + ",component_type=" + componentType);
                    KeySteps.mark("cpm_component_text_button_click",
                            "click_url=" + clickUrl + ",component_type=" + componentType);
                    IUrlNavService urlNavService = config.urlNavService;
                    if (urlNavService != null) {
                        Bundle bundle = new Bundle();
                        urlNavService.navigate(cpmId, pid, clickUrl, bundle);
                    }
                }
            });
        }
        if (listener != null) {
            listener.onRender(componentIndex, textView, getViewId());
        }
    }
}
