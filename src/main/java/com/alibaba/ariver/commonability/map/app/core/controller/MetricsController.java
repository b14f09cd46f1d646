/*
 * Converts dip lengths to pixels using the container's context; collision uses it to turn the
 * configured distance into screen pixels, narrowing the input to float first.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import android.annotation.SuppressLint;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;

@SuppressLint("DisplayMetricsDetector")
public class MetricsController extends H5MapController {

    public MetricsController(H5MapContainer container) {
        super(container);
    }

    public double dipToPx(double dip) {
        return DimensionUtil.dip2px(container.getContext(), (float) dip);
    }

}
