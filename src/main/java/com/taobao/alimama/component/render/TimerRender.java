/*
 * Renders a countdown timer component as a CountDownTimerView, configured through a string map
 * passed to CountDownTimerConstructor.applyViewConfig. Start and end times come from from_time and
 * dest_time, and the current time comes from the time service. Digit and colon cell sizes and the
 * corner radius are scaled from fixed source values. Unlike the other renders, it reports a fixed
 * resource id, which the assembling component then sets on the view.
 */
package com.taobao.alimama.component.render;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.taobao.alimama.component.ComponentUtils;
import com.taobao.alimama.component.view.timer.CountDownTimerConstructor;
import com.taobao.alimama.component.view.timer.CountDownTimerView;
import com.taobao.alimama.sdk.cpm.R;
import com.taobao.alimama.services.BaseServices;

import java.util.HashMap;
import java.util.Map;

public class TimerRender extends AbsComponentRender {

    /**
     * Drops any fractional part and appends three zeros, turning a seconds string into a
     * milliseconds string. For example, 12.5 becomes 12000.
     */
    protected static String toMillis(String second) {
        int index = second.indexOf(".");
        if (index >= 0) {
            second = second.substring(0, index);
        }
        return second + "000";
    }

    @Override
    protected int getViewId() {
        return R.id.cpm_component_timer;
    }

    @Override
    public void render(Context context, JSONObject data, OnRenderListener listener) {
        CountDownTimerView view = new CountDownTimerView(context);
        // Zero bounds in the data make the timer size itself to its content.
        if (layoutParams.width == 0) layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (layoutParams.height == 0) layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(layoutParams);

        Map<String, Object> viewConfig = new HashMap<String, Object>();
        viewConfig.put("dCurrentTime",
                String.valueOf(BaseServices.getInstance().getTimeService().getTimestamp()));
        if (data.containsKey("from_time")) {
            viewConfig.put("dStartTime", toMillis(data.getString("from_time")));
        }
        if (data.containsKey("dest_time")) {
            viewConfig.put("dFutureTime", toMillis(data.getString("dest_time")));
        }
        view.setTimeUnit("millisecond");
        viewConfig.put("dTimerTextWidth", String.valueOf(ComponentUtils.scaleSize(32, config.bitmapTargetWidth)));
        viewConfig.put("dTimerTextHeight", String.valueOf(ComponentUtils.scaleSize(32, config.bitmapTargetWidth)));
        viewConfig.put("dColonTextWidth", String.valueOf(ComponentUtils.scaleSize(14, config.bitmapTargetWidth)));
        viewConfig.put("dColonTextHeight", String.valueOf(ComponentUtils.scaleSize(32, config.bitmapTargetWidth)));
        // Fallback radius in source units. A missing, unparsable or non-positive corner_radius
        // keeps this value.
        int cornerRadius = 4;
        if (data.containsKey("corner_radius")) {
            try {
                int value = data.getIntValue("corner_radius");
                if (value > 0) cornerRadius = value;
            } catch (Exception e) {
                // ignore
            }
        }
        viewConfig.put("dTimerCornerRadius", String.valueOf(ComponentUtils.scaleSize(cornerRadius, config.bitmapTargetWidth)));
        // background_color colors the whole view. The digit cell and colon colors set below are
        // fixed and do not follow the data.
        if (data.containsKey("background_color")) {
            try {
                view.setBackgroundColor(Color.parseColor(data.getString("background_color")));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        viewConfig.put("dTimerBackgroundColor", "#FFFFFF");
        viewConfig.put("dTimerTextColor", "#000000");
        viewConfig.put("dColonTextColor", "#000000");
        CountDownTimerConstructor.applyViewConfig(view, viewConfig);
        if (listener != null) {
            listener.onRender(componentIndex, view, getViewId());
        }
    }
}
