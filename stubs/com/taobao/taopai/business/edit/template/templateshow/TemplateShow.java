package com.taobao.taopai.business.edit.template.templateshow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.taobao.taopai.business.edit.template.ITemplateTrackCallback;
import com.taobao.taopai.business.edit.template.TemplateInfo;

/**
 * Stand-in for the video editor's template preview view: a frame that shows one template's data
 * and reports clicks to the tracking callback it is given.
 */
public abstract class TemplateShow extends FrameLayout {
    protected ITemplateTrackCallback mTrackCallback;

    public TemplateShow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTemplateTrackCallback(ITemplateTrackCallback callback) {
        mTrackCallback = callback;
    }

    /** Shows a template's data; the kinds of preview add what they show. */
    public void bindData(TemplateInfo info) {
    }
}
