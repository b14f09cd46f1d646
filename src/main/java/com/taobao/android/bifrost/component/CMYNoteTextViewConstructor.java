/*
 * Feeds a CommunityContentText with the body text, a topic prefix and the topic's colour from the
 * attributes, then has it rebuild its spanned text.
 */
package com.taobao.android.bifrost.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.taobao.android.dinamic.constructor.DTextViewConstructor;
import com.taobao.android.dinamic.model.DinamicParams;

import java.util.ArrayList;
import java.util.Map;

public class CMYNoteTextViewConstructor extends DTextViewConstructor {

    @Override
    public View initializeView(String name, Context context, AttributeSet attributeSet) {
        return new CommunityContentText(context, attributeSet);
    }

    public void setAttributes(View view, Map<String, Object> attributes, ArrayList<String> attrs, DinamicParams params){
        super.setAttributes(view, attributes, attrs, params);
        String topicText = (String) attributes.get("cTopicText");
        String topicTextColor = (String) attributes.get("cTopicColor");
        String content = (String) attributes.get("dText");
        //默认-1，里面判断
        String lineSpaceMultiplierStr = (String) attributes.get("cLineSpacingMultiplier");
        // The value -1 means the multiplier is not set. A missing or empty cLineSpacingMultiplier
        // leaves spacing untouched, while any value of 0 or more is applied with no extra spacing.
        float lineSpaceMultiplier = -1.0f;
        if (!TextUtils.isEmpty(lineSpaceMultiplierStr)) {
            lineSpaceMultiplier = Float.parseFloat(lineSpaceMultiplierStr);
        }
        // The view's setters only store values, so refreshText must run last for the text to be
        // built from all three.
        if (view != null && view instanceof CommunityContentText){
            ((CommunityContentText)view).setContent(content);
            ((CommunityContentText)view).setTopicColor(topicTextColor);
            ((CommunityContentText)view).setTopicContent(topicText);
            if (lineSpaceMultiplier >= 0) {
                ((CommunityContentText) view).setLineSpacingNoPadding(0, lineSpaceMultiplier);
            }
            ((CommunityContentText)view).refreshText();
        }
    }
}
