/** Stand-in for the Dinamic template engine's DinamicViewAdvancedConstructor: makes a template node's view and applies its attributes. */
package com.taobao.android.dinamic.dinamic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.android.dinamic.model.DinamicParams;
import com.taobao.android.dinamic.property.DAttrUtils;
import com.taobao.android.dinamic.property.ScreenTool;

import java.util.ArrayList;
import java.util.Map;

/**
 * Rebuilds a GradientDrawable background when changedKeys is null or names one of the four keys,
 * unless all four are absent; a stroke needs a positive border width, and unset or unparsable
 * colours become transparent.
 */
public class DinamicViewAdvancedConstructor {
    public static final String BACKGROUND_COLOR = "dBackgroundColor";
    public static final String CORNER_RADIUS = "dCornerRadius";
    public static final String BORDER_COLOR = "dBorderColor";
    public static final String BORDER_WIDTH = "dBorderWidth";

    public View initializeView(String name, Context context, AttributeSet attrs) {
        return new FrameLayout(context);
    }

    public void setAttributes(View view, Map<String, Object> attrs, ArrayList<String> changedKeys, DinamicParams params) {
        if (view == null || attrs == null) {
            return;
        }
        if (changedKeys == null || changedKeys.contains(BACKGROUND_COLOR) || changedKeys.contains(CORNER_RADIUS)
                || changedKeys.contains(BORDER_COLOR) || changedKeys.contains(BORDER_WIDTH)) {
            setBackground(view, str(attrs.get(CORNER_RADIUS)), str(attrs.get(BORDER_COLOR)),
                    str(attrs.get(BORDER_WIDTH)), str(attrs.get(BACKGROUND_COLOR)));
        }
    }

    public void setBackground(View view, String cornerRadius, String borderColor, String borderWidth, String backgroundColor) {
        if (cornerRadius == null && borderColor == null && borderWidth == null && backgroundColor == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(DAttrUtils.parseColor(backgroundColor, Color.TRANSPARENT));
        drawable.setCornerRadius(ScreenTool.getPx(view.getContext(), cornerRadius, 0));
        int width = ScreenTool.getPx(view.getContext(), borderWidth, 0);
        if (width > 0) {
            drawable.setStroke(width, DAttrUtils.parseColor(borderColor, Color.TRANSPARENT));
        }
        view.setBackground(drawable);
    }

    private static String str(Object value) {
        return value == null ? null : String.valueOf(value);
    }
}
