/*
 * Turns an HTML snippet from content into a padded TextView whose text size and padding are scaled
 * from fixed values of 16 and 8 source units.
 */
package com.taobao.alimama.component.render;

import android.content.Context;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.taobao.alimama.component.ComponentUtils;
import com.taobao.alimama.component.view.util.HtmlTagHandler;

public class RichTextRender extends AbsComponentRender {

    @Override
    public void render(Context context, JSONObject data, OnRenderListener listener) {
        // The view is built with the context stored by init, not the context passed to render.
        TextView textView = new TextView(this.context);
        int textSize = ComponentUtils.scaleSize(16, config.bitmapTargetWidth);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setLayoutParams(layoutParams);
        String content = data.getString("content");
        String position = data.getString("alignment").trim();
        String richTxtData = "<body>" + content + "</body>";
        // The content is first wrapped in body. Span tags are then renamed to ad_span, so
        // Html.fromHtml treats them as unknown tags and passes them to HtmlTagHandler.
        richTxtData = richTxtData.replace("<span", "<ad_span");
        richTxtData = richTxtData.replace("</span>", "</ad_span>");
        int padding = ComponentUtils.scaleSize(8, config.bitmapTargetWidth);
        textView.setPadding(padding, padding, padding, padding);
        HtmlTagHandler tagHandler = new HtmlTagHandler(config.bitmapTargetWidth);
        textView.setText(Html.fromHtml(richTxtData, null, tagHandler));
        // An alignment of top or bottom pins the text vertically while keeping it horizontally
        // centered. Any other value centers it both ways.
        if ("top".equals(position)) {
            textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else if ("bottom".equals(position)) {
            textView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            textView.setGravity(Gravity.CENTER);
        }
        if (listener != null) {
            listener.onRender(componentIndex, textView, getViewId());
        }
    }

}
