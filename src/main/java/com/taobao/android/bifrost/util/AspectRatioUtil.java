/*
 * Sizes a view's layout params so that one side follows from the other through an aspect ratio.
 * Sizes are taken in dp and converted to pixels with the device's display metrics. The string
 * overload parses its inputs and then hands off to the numeric overload, which does the arithmetic
 * and writes the result.
 */
package com.taobao.android.bifrost.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

public class AspectRatioUtil {

    /**
     * Both strings must parse: width as an int such as "300", and the ratio as a double such as
     * "1.5". An unparsable value leaves the view untouched.
     */
    public static void setAspectRatio(View view,
                                      boolean isBasedWidth, String width,
                                      String aspectRatio) {
        if (view == null || TextUtils.isEmpty(width)
                || TextUtils.isEmpty(aspectRatio)) {
            return;
        }

        try {
            int widthValue = Integer.valueOf(width);
            double aspectRatioValue = Double.valueOf(aspectRatio);
            setAspectRatio(view, isBasedWidth, widthValue, aspectRatioValue);
        } catch (NumberFormatException e) {
            // invalid numbers are ignored
        }

    }

    /**
     * The view must be non-null here, because only the string overload checks it. Only existing
     * layout params are changed; a view without them is left as is.
     */
    public static void setAspectRatio(View view,
                                      boolean isBasedWidth, int width,
                                      double aspectRatio) {
        // When isBasedWidth is set, height is width divided by the ratio, so 300 dp at 1.5 gives
        // 200 dp. Otherwise width is the given value times the ratio, so 300 dp at 1.5 gives 450
        // dp. A ratio of zero or below collapses the computed side to 0.
        if (isBasedWidth) {
            if (aspectRatio > 0) {
                int height = (int) dpToPx(view.getContext(), (float) (width / aspectRatio));
                if (view.getLayoutParams() != null) {
                    view.getLayoutParams().height = height;
                }
            } else {
                if (view.getLayoutParams() != null) {
                    view.getLayoutParams().height = 0;
                }
            }
        } else {
            if (aspectRatio > 0) {
                int width2 = (int) dpToPx(view.getContext(), (float) (width * aspectRatio));
                if (view.getLayoutParams() != null) {
                    view.getLayoutParams().width = width2;
                }
            } else {
                if (view.getLayoutParams() != null) {
                    view.getLayoutParams().width = 0;
                }
            }
        }
    }

    /**
     * A null context yields 0 instead of a conversion.
     */
    public static float dpToPx(Context conetext, float dp) {
        if (conetext == null) {
            return 0;
        }
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp,
                conetext.getResources().getDisplayMetrics());
    }
}
