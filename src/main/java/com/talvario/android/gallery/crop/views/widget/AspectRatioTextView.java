/*
 * Shows a proportion as "x:y" text and returns it as a width-to-height ratio, either as given or
 * swapped.
 */
package com.talvario.android.gallery.crop.views.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvario.android.gallery.crop.model.AspectRatio;

/**
 * The label of one crop proportion ("3:4"); it keeps the proportion it shows.
 */
public class AspectRatioTextView extends AppCompatTextView {

    private float aspectRatioX = 1f;
    private float aspectRatioY = 1f;

    public AspectRatioTextView(Context context) {
        super(context);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        aspectRatioX = aspectRatio.getAspectRatioX();
        aspectRatioY = aspectRatio.getAspectRatioY();
        // The label is rebuilt from the new numbers every time, so the text and the stored values
        // stay in step.
        setText(format(aspectRatioX) + ":" + format(aspectRatioY));
    }

    /**
     * Width over height of the proportion; swapped (height over width) when rotated.
     */
    public float getAspectRatio(boolean rotated) {
        // If either side is zero the method returns 0 instead of dividing by zero or producing
        // infinity.
        if (aspectRatioX == 0 || aspectRatioY == 0) {
            return 0f;
        }
        return rotated ? aspectRatioY / aspectRatioX : aspectRatioX / aspectRatioY;
    }

    private static String format(float value) {
        // Whole numbers print without decimals, so 3f gives "3" and 1.5f gives "1.5", and (3, 4)
        // shows "3:4".
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }
}
