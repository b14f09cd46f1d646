/*
 * Image view that draws rounded corners through a CLipRadiusHandler. When the handler uses outline
 * clipping, drawing is left unchanged; otherwise onDraw wraps the normal draw between the
 * handler's before and after hooks. setRadius turns a numeric string into pixels and passes it to
 * the handler.
 */
package com.taobao.android.cmykit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.android.cmykit.component.CLipRadiusHandler;
import com.taobao.android.dinamic.property.ScreenTool;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public class TRadiusImageView extends TUrlImageView {

    private CLipRadiusHandler cLipRadiusHandler = new CLipRadiusHandler();

    public TRadiusImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TRadiusImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TRadiusImageView(Context context) {
        this(context, null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (null == cLipRadiusHandler) {
            super.onDraw(canvas);
            return;
        }

        if (cLipRadiusHandler.isUseClipOutLine()) {
            super.onDraw(canvas);
            return;
        }

        // The after hook still runs if the image draw throws, because the exception is caught, so
        // the two hooks stay paired on the canvas.
        cLipRadiusHandler.beforeDispatchDraw(this, canvas);

        try {
            super.onDraw(canvas);
        } catch (Exception exception) {
            ThrowableExtension.printStackTrace(exception);
        }

        cLipRadiusHandler.afterDispatchDraw(this, canvas);
    }

    public void setRadius(String radius) {
        try {
            // Non-numeric input throws NumberFormatException, which is ignored, leaving the
            // previous radius in place.
            int anInt = ScreenTool.getPx(getContext(), Integer.parseInt(radius), 0);
            cLipRadiusHandler.setRadius(this, anInt);
        } catch (Exception exception) {

        }
    }
}
