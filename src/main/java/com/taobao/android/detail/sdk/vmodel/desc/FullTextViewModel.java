/*
 * Builds a view model for a full-text description component from its JSON fields, keeping a text
 * height and font size, each scaled through CommonUtils.getSize only when positive.
 */
package com.taobao.android.detail.sdk.vmodel.desc;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.detail.protocol.utils.CommonUtils;
import com.taobao.android.detail.sdk.model.template.ComponentModel;

public class FullTextViewModel extends DescViewModel {
    public int fontSize;
    public int textHeight;

    public FullTextViewModel(ComponentModel component) {
        super(component);
    }

    @Override
    public void parseFields(JSONObject fields) {
        fields.getString("textColor");
        fields.getString("text");
        fields.getString("bgColor");
        fields.getString("fontName");
        fields.getBooleanValue("hasDoubleLine");

        // fastjson's getIntValue yields 0 for a missing key, so the height stays 0 and unscaled.
        textHeight = fields.getIntValue("textHeight");
        if (textHeight > 0) {
            textHeight = CommonUtils.getSize(textHeight);
        }
        if (fields.containsKey("alignment")) {
            try {
                Integer.parseInt(fields.getString("alignment"));
            } catch (Throwable e) {
                // invalid alignment is ignored
            }
        }
        // When the key is absent, fontSize keeps its current value; an unparseable string such as
        // "abc" falls back to 14, which is then scaled below.
        if(fields.containsKey("fontSize")){
            try {
                fontSize = Integer.parseInt(fields.getString("fontSize"));
            } catch (Throwable e) {
                fontSize = 14;
            }
        }
        if (fontSize > 0) {
            fontSize = CommonUtils.getSize(fontSize);
        }
    }

    @Override
    public boolean isEmpty() {
        // Reports non-empty whatever fields were parsed.
        return false;
    }

    @Override
    public int getViewModelType() {
        return 35023;
    }
}
