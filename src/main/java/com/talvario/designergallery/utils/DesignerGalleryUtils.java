/*
 * Builds a page counter such as "3/5" in which the current page number is drawn in a larger size
 * than the "/total" part.
 */
package com.talvario.designergallery.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import androidx.annotation.NonNull;

import com.talvario.utils.DimensionUtil;

public class DesignerGalleryUtils {

    @NonNull
    public static CharSequence createPageIndicator(int currentIndex, int totalPage) {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append(String.valueOf(currentIndex + 1));

        // For index 2 of 5 the text becomes "3" and then "3/5"; start is 1 here, so the dpToPx(18)
        // span covers "3" and the dpToPx(14) span covers "/5".
        int start = spannableBuilder.length();
        spannableBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtil.dpToPx(18.0F)), 0, start, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableBuilder.append("/").append(String.valueOf(totalPage));
        spannableBuilder.setSpan(new AbsoluteSizeSpan(DimensionUtil.dpToPx(14.0F)), start, spannableBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableBuilder;
    }

}
