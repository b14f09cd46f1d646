/*
 * Renders a topic label followed by body text in one TextView: the topic is bold in its own color,
 * the body uses a second color, and the text is limited to two lines ending in an ellipsis.
 * Styling happens only when all four text and color keys are present; otherwise the view keeps
 * whatever the parent binding set. Any exception, such as an unparsable color or a null value, is
 * swallowed and leaves the view partly updated.
 */
package com.taobao.android.cmykit.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.taobao.android.dinamic.dinamic.DinamicViewAdvancedConstructor;
import com.taobao.android.dinamic.model.DinamicParams;

import java.util.ArrayList;
import java.util.Map;

public class CMYTopicTextViewConstructor extends DinamicViewAdvancedConstructor {
    @Override
    public View initializeView(String identifier, Context context, AttributeSet attrs) {
        return new TextView(context, attrs);
    }

    @Override
    public void setAttributes(View targetView, Map<String, Object> attributes, ArrayList<String> changedAttributeNames, DinamicParams dinamicParams) {
        super.setAttributes(targetView, attributes, changedAttributeNames, dinamicParams);
        try {
            TextView view = (TextView) targetView;

            // All four keys must be present, but a key mapped to null still passes this check and
            // then fails on use, inside the try.
            if (attributes.containsKey("cTopicText") && attributes.containsKey("cTopicColor")
                    && attributes.containsKey(BaseViewConstructor.TEXT) && attributes.containsKey("dTextColor")) {
                String topicTxt = (String) attributes.get("cTopicText");
                String topicColor = (String) attributes.get("cTopicColor");
                String desc = (String) attributes.get(BaseViewConstructor.TEXT);
                String dTextColor = (String) attributes.get("dTextColor");
                // Span offsets come from the topic length. For example, a five-character topic
                // with four-character body text colors and bolds 0 to 5 and gives 5 to 9 the body
                // color.
                SpannableString sp = new SpannableString(topicTxt.concat(desc));
                ForegroundColorSpan highLightSpan = new ForegroundColorSpan(Color.parseColor(topicColor));
                // EXCLUSIVE_INCLUSIVE lets the color span also cover text inserted at its end.
                sp.setSpan(highLightSpan, 0, topicTxt.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                sp.setSpan(styleSpan, 0, topicTxt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor(dTextColor));
                sp.setSpan(blackSpan, topicTxt.length(), topicTxt.length() + desc.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                view.setText(sp);
                view.setMaxLines(2);
                view.setEllipsize(TextUtils.TruncateAt.END);
                // The line spacing changes only when its attribute changed, and the extra spacing
                // is fixed at 0, so only the multiplier applies.
                if (changedAttributeNames.contains("cLineSpacingMultiplier")) {
                    view.setLineSpacing(0, Float.parseFloat((String) attributes.get("cLineSpacingMultiplier")));
                }
            }
        } catch (Exception e) {

        }
    }
}
