/*
 * A Template bound to the pose preview view id and layout in the given container.
 */
package com.taobao.taopai.business.edit.template;

import android.widget.FrameLayout;

import com.taobao.ihomed.R;

public class TemplatePose extends Template {


    public TemplatePose(FrameLayout container) {
        super(container, R.id.pose_show_container, R.layout.pose_show_layout);
    }
}
