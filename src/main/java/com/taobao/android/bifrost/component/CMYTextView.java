/*
 * Shows an optional prefix, cText, in front of the dText content inside a CommunityContentText
 * view. Bold, size and colour spans cover only the prefix. After the parent's setAttributes runs,
 * this class rebuilds the combined text, adds line spacing and a first-line indent, and sets the
 * text last.
 */
package com.taobao.android.bifrost.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LeadingMarginSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.android.dinamic.model.DinamicParams;
import com.taobao.android.dinamic.property.ScreenTool;

import java.util.ArrayList;
import java.util.Map;

public class CMYTextView extends CMYNoteTextViewConstructor {
    @Override
    public View initializeView(String viewTypeIdentify, Context context, AttributeSet set){
        return new CommunityContentText(context, set);
    }

    @Override
    public void setAttributes(View view,
                                Map<String, Object> attributes,
                                ArrayList<String> modifiedKeys,
                                DinamicParams params) {
        super.setAttributes(view, attributes, modifiedKeys, params);

        String content = (String) attributes.get("dText");
        String cText = "";

        if (attributes.containsKey("cText")) {
            cText = (String) attributes.get("cText");
        }

        // With cText "Tip: " and dText "hello", the text is "Tip: hello", and the prefix spans
        // cover indices 0 to 4. A null dText adds nothing.
        SpannableString spannableString = new SpannableString(cText + (content == null ? "" : content));

        if (!TextUtils.isEmpty(cText)) {
            if (attributes.containsKey("cTextStyle")) {
                String cTextStyle = (String) attributes.get("cTextStyle");
                // Only "bold", in any letter case, adds a style. Any other value is ignored.
                if ("bold".equalsIgnoreCase(cTextStyle)) {
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0,
                            cText.length(),
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (attributes.containsKey("cTextSize")) {
                // This value must already be a Float object. A String here would throw
                // ClassCastException.
                float cTextSize = (Float) attributes.get("cTextSize");
                int textSizeI = ScreenTool.getPx(view.getContext(), cTextSize, -1);
                spannableString.setSpan(new AbsoluteSizeSpan(textSizeI), 0,
                        cText.length(),
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (attributes.containsKey("cTextColor")) {
                String cTextColor = (String) attributes.get("cTextColor");
                // The colour must be in a form that Color.parseColor accepts, or it throws
                // IllegalArgumentException, which is not caught here.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(cTextColor)), 0,
                        cText.length(),
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        if(attributes.containsKey("cLineSpacing")){
            // The value is read through String.valueOf, so numbers and numeric strings both work.
            // It is passed as the second argument, with 0 as the first.
            float lineSpace = Float.valueOf(String.valueOf(attributes.get("cLineSpacing")));
            ((CommunityContentText)view).setLineSpacingNoPadding(0, lineSpace);
        }

        // The key here begins "cfirst" with a lowercase f. The indent span covers both the prefix
        // and the content.
        if(attributes.containsKey("cfirstLineHeadIndent")){
            float cfirstLineHeadIndent = Float.valueOf(String.valueOf(attributes.get("cfirstLineHeadIndent")));
            LeadingMarginSpan.Standard firstLineHeadIndentSpan = new LeadingMarginSpan.Standard(ScreenTool.getPx(view.getContext(), Float.valueOf(cfirstLineHeadIndent), -1), 0);
            spannableString.setSpan(firstLineHeadIndentSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        ((CommunityContentText)view).setText(spannableString);
    }
}
