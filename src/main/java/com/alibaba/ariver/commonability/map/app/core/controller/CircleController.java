/*
 * Replaces the map's circle overlays in one pass. setCircles first removes every RVCircle it added
 * before, then builds one RVCircleOptions per data Circle and stores each returned RVCircle so the
 * next call can remove it.
 */
package com.alibaba.ariver.commonability.map.app.core.controller;

import com.alibaba.ariver.commonability.map.app.data.Circle;
import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.commonability.map.sdk.api.RVAMap;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCircle;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVCircleOptions;
import com.alibaba.ariver.commonability.map.sdk.api.model.RVLatLng;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CircleController extends H5MapController {

    /**
     * Because the list is copy-on-write, the loop in clearCircles iterates a snapshot and cannot
     * fail with a concurrent modification error.
     */
    private List<RVCircle> circles = new CopyOnWriteArrayList<>();

    public CircleController(H5MapContainer container) {
        super(container);
    }

    public void clearCircles() {
        if (circles.size() == 0) {
            return;
        }
        for (RVCircle circle : circles) {
            circle.remove();
        }
        circles.clear();
    }

    public void setCircles(RVAMap amap, List<Circle> circles) {
        // Clearing happens before the null check, so passing null removes all existing circles and
        // adds none.
        clearCircles();

        if (circles == null) {
            return;
        }
        for (Circle circle : circles) {
            RVCircleOptions circleOptions = new RVCircleOptions(amap);
            circleOptions.center(new RVLatLng(amap, circle.latitude, circle.longitude));
            circleOptions.strokeColor(H5MapUtils.parseColor(circle.color));
            circleOptions.fillColor(H5MapUtils.parseColor(circle.fillColor));
            // A stroke width of -1 means the width is left at the options' default. Any other
            // value goes through metricsController.dipToPx before use.
            if (circle.strokeWidth != -1) {
                circleOptions.strokeWidth((float) container.metricsController.dipToPx(circle.strokeWidth));
            }
            // The radius is passed through as given, unlike the stroke width, which is converted.
            circleOptions.radius(circle.radius);
            RVCircle rvCircle = amap.addCircle(circleOptions);
            // The field this.circles is used here, not the parameter of the same name.
            this.circles.add(rvCircle);
        }
        RVLogger.d("RVEmbedMapView", "setCircles");

    }

}
