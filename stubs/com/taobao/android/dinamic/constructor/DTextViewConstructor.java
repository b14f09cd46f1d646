/** Stand-in for the Dinamic template engine's DTextViewConstructor: the text node's view, a TextView taking dText, dTextColor and dTextSize. */
package com.taobao.android.dinamic.constructor;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.taobao.android.dinamic.dinamic.DinamicViewAdvancedConstructor;
import com.taobao.android.dinamic.model.DinamicParams;
import com.taobao.android.dinamic.property.DAttrUtils;
import com.taobao.android.dinamic.property.ScreenTool;

import java.util.ArrayList;
import java.util.Map;

/**
 * Sets text, colour and size even when changedKeys omits them; null dText gives empty text, an
 * unparsable colour keeps the current one, and a pixel size under 1 is skipped.
 */
public class DTextViewConstructor extends DinamicViewAdvancedConstructor {
    public static final String TEXT = "dText";
    public static final String TEXT_COLOR = "dTextColor";
    public static final String TEXT_SIZE = "dTextSize";

    @Override
    public View initializeView(String name, Context context, AttributeSet attrs) {
        return new TextView(context, attrs);
    }

    @Override
    public void setAttributes(View view, Map<String, Object> attrs, ArrayList<String> changedKeys, DinamicParams params) {
        super.setAttributes(view, attrs, changedKeys, params);
        if (!(view instanceof TextView) || attrs == null) {
            return;
        }
        TextView textView = (TextView) view;
        if (attrs.containsKey(TEXT)) {
            Object text = attrs.get(TEXT);
            textView.setText(text == null ? "" : String.valueOf(text));
        }
        if (attrs.get(TEXT_COLOR) != null) {
            textView.setTextColor(DAttrUtils.parseColor(String.valueOf(attrs.get(TEXT_COLOR)), textView.getCurrentTextColor()));
        }
        if (attrs.get(TEXT_SIZE) != null) {
            int size = ScreenTool.getPx(view.getContext(), attrs.get(TEXT_SIZE), -1);
            if (size > 0) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
    }
}
