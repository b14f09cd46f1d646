/*
 * Shared base for Dinamic view constructors. After the framework applies its attributes, it
 * records a page name taken from the Dinamic context. It also offers helpers that subclasses call
 * with raw attribute strings: map a scale-type name to an ImageView scale type, pre-measure a view
 * from a width and aspect ratio, attach or remove a ratio feature on a TImageView, and draw
 * corners and borders on a TImageView through an image shape feature instead of the framework
 * background. "match_content" marks the dimension that is derived from the ratio.
 */
package com.taobao.android.cmykit.component;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.taobao.android.dinamic.dinamic.DinamicViewAdvancedConstructor;
import com.taobao.android.dinamic.model.DinamicParams;
import com.taobao.android.dinamic.property.DAttrUtils;
import com.taobao.android.dinamic.property.ScreenTool;
import com.taobao.homeai.foundation.utils.LtLogUtils;
import com.taobao.uikit.feature.features.ImageShapeFeature;
import com.taobao.uikit.feature.features.RatioFeature;
import com.taobao.uikit.feature.view.TImageView;

import java.util.ArrayList;
import java.util.Map;

public class BaseViewConstructor extends DinamicViewAdvancedConstructor {
    /**
     * Rewritten on every setAttributes call. It holds the Dinamic context when that context is a
     * String, otherwise a fixed page name.
     */
    public String mPageName;

    /**
     * Attribute keys. A subclass that declares a constant of the same name hides the one here.
     */
    public static final String IMAGE_URL = "tImageUrl";
    public static final String SCALE_TYPE = "tScaleType";
    public static final String ENABLE_LOAD_ON_FLING = "dEnableLoadOnFling";

    public static final String WIDTH = "dWidth";
    public static final String HEIGHT = "dHeight";
    public static final String ASPECT_RATIO = "tAspectRatio";
    public static final String CORNER_RADIUS = "dCornerRadius";

    public static final String TEXT = "dText";


    @Override
    public void setAttributes(View view, Map<String, Object> attrs, ArrayList<String> changedKeys, DinamicParams dinamicParams) {
        super.setAttributes(view, attrs, changedKeys, dinamicParams);

        // The Dinamic context is an arbitrary object, so it is used only when it is a String.
        mPageName = dinamicParams.getDinamicContext() instanceof String ? (String) dinamicParams.getDinamicContext() : "Page_iHomeAPP_Home";
    }

    /**
     * Names are matched case-sensitively and only "fitXY", "fitCenter" and "centerCrop" are
     * recognised. Null, empty or any other value gives FIT_CENTER.
     */
    public void setImageScaleType(ImageView imageView, String scaleTYpe) {
        if (TextUtils.isEmpty(scaleTYpe)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if ("fitXY".equals(scaleTYpe)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if ("fitCenter".equals(scaleTYpe)) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else if ("centerCrop".equals(scaleTYpe)) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    public void setLimitSizeIfNeeded(View view, String width, String height, String aspectRatio) {
        // Pre-measures only when a ratio is given, the height is "match_content", the width is
        // not, and the view has no laid-out size yet. In that case the ratio must be a number,
        // otherwise parsing throws; a width that does not resolve to a size skips measuring.
        if (!TextUtils.isEmpty(aspectRatio) && TextUtils.equals(height, "match_content")
                && !TextUtils.equals(width, "match_content") && (view.getWidth()<=0 || view.getHeight() <= 0) ) {
            double ratio = Double.parseDouble(aspectRatio);
            // If the width resolves to 300 px and the ratio is "1.5", the height is (int)(300 /
            // 1.5) = 200, and the view is measured EXACTLY at 300x200.
            int orignalWidth = ScreenTool.getPx(view.getContext(), width, 0);
            int orignalHeight = (int) (orignalWidth / ratio);
            // A negative ratio gives a negative height, and a width that resolves to 0 gives a
            // height of 0, so both skip measuring.
            if (orignalWidth > 0 && orignalHeight > 0) {
                long begin = System.nanoTime();
                int widthSpec = View.MeasureSpec.makeMeasureSpec(orignalWidth, View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(orignalHeight, View.MeasureSpec.EXACTLY);
                view.measure(widthSpec, heightSpec);
                // Logs the elapsed time in whole milliseconds, using integer division of
                // nanoseconds by 1,000,000.
                LtLogUtils.Loge("measure", (System.nanoTime() - begin) / 1000000 + "ms");
            }
        }
    }

    /**
     * The ratio is read as width/height, matching setLimitSizeIfNeeded. In horizontal mode (fixed
     * width, height "match_content"), the feature gets 1/ratio with orientation 0, so "2" becomes
     * 0.5. In vertical mode it gets the ratio itself with orientation 1. When both or neither
     * dimension is "match_content", nothing changes.
     */
    public void setAspectRatio(TImageView tImageView, String width, String height, String ratioString) {
        boolean isHorizontalMode = !TextUtils.equals(width, "match_content") && TextUtils.equals(height, "match_content");
        boolean isVerticalMode = TextUtils.equals(width, "match_content") && !TextUtils.equals(height, "match_content");
        if (isHorizontalMode || isVerticalMode) {
            double ratio = -1;
            try {
                // An empty or unparseable string leaves ratio at -1, which the branches below
                // treat as no ratio.
                ratio = TextUtils.isEmpty(ratioString) ? -1 : Double.valueOf(ratioString);
            } catch (Throwable e) {

            }
            if (isHorizontalMode) {
                if (ratio > 0) {
                    // An existing feature is reused, so rebinding the same view does not stack
                    // ratio features.
                    RatioFeature ratioFeature = (RatioFeature) tImageView.findFeature(RatioFeature.class);
                    if (ratioFeature == null) {
                        ratioFeature = new RatioFeature();
                        ratioFeature.setRatio((float) (1 / ratio));
                        tImageView.addFeature(ratioFeature);
                    } else {
                        ratioFeature.setRatio((float) (1 / ratio));
                    }
                    ratioFeature.setOrientation(0);
                } else {
                    // Without a valid ratio, the feature is removed and the derived height is set
                    // to 0. This is done only when layout params exist, since there is nothing to
                    // write otherwise.
                    if (tImageView.getLayoutParams() != null) {
                        tImageView.removeFeature(RatioFeature.class);
                        tImageView.getLayoutParams().height = 0;
                    }
                }
            } else if (isVerticalMode) {
                if (ratio > 0) {
                    RatioFeature ratioFeature = (RatioFeature) tImageView.findFeature(RatioFeature.class);
                    if (ratioFeature == null) {
                        ratioFeature = new RatioFeature();
                        ratioFeature.setRatio((float) ratio);
                        tImageView.addFeature(ratioFeature);
                    } else {
                        ratioFeature.setRatio((float) ratio);
                    }
                    ratioFeature.setOrientation(1);
                } else {
                    // Same as the horizontal case, but the derived width is zeroed instead.
                    if (tImageView.getLayoutParams() != null) {
                        tImageView.removeFeature(RatioFeature.class);
                        tImageView.getLayoutParams().width = 0;
                    }
                }

            }

        }
    }

    /**
     * Views other than TImageView use the framework background. A TImageView gets a plain
     * background colour, and its corners and border come from an image shape feature applied to
     * the image itself.
     */
    @Override
    public void setBackground(View view, String cornerRadius, String borderColor, String borderWidth, String backgroundColor) {
        if (!(view instanceof TImageView)) {
            super.setBackground(view, cornerRadius, borderColor, borderWidth, backgroundColor);
        } else {
            // A null, empty or unparseable colour falls back to transparent.
            int iBackgroundColor = DAttrUtils.parseColor(backgroundColor, Color.TRANSPARENT);
            view.setBackgroundColor(iBackgroundColor);
            TImageView imageView = (TImageView) view;

            if (!TextUtils.isEmpty(cornerRadius) || !TextUtils.isEmpty(borderColor) || !TextUtils.isEmpty(borderWidth)) {
                int iCornerRadius = ScreenTool.getPx(imageView.getContext(), cornerRadius, 0);
                int iBorderWidth = ScreenTool.getPx(imageView.getContext(), borderWidth, 0);
                int iBorderColor = DAttrUtils.parseColor(borderColor, Color.TRANSPARENT);
                // A border colour alone, with no radius or width that resolves above 0, creates no
                // shape and removes any shape left from an earlier bind.
                if (iCornerRadius > 0 || iBorderWidth > 0) {
                    ImageShapeFeature imageShapeFeature = (ImageShapeFeature) imageView.findFeature(ImageShapeFeature.class);
                    if (imageShapeFeature == null) {
                        imageShapeFeature = new ImageShapeFeature();
                        imageView.addFeature(imageShapeFeature);
                    }
                    imageShapeFeature.setShape(1);
                    // The same radius is applied to all four corners.
                    imageShapeFeature.setCornerRadius(iCornerRadius, iCornerRadius, iCornerRadius, iCornerRadius);
                    // The stroke is configured only when the border width is positive. An
                    // unparseable colour then draws a transparent stroke.
                    if (iBorderWidth > 0) {
                        imageShapeFeature.setStrokeEnable(true);
                        imageShapeFeature.setStrokeWidth(iBorderWidth);
                        imageShapeFeature.setStrokeColor(iBorderColor);
                    }
                } else {
                    ImageShapeFeature imageShapeFeature = (ImageShapeFeature) imageView.findFeature(ImageShapeFeature.class);
                    if (imageShapeFeature != null) {
                        imageView.removeFeature(ImageShapeFeature.class);
                    }
                }
            } else {
                // With no shape attributes at all, any shape feature left on a reused view is
                // dropped.
                ImageShapeFeature imageShapeFeature = (ImageShapeFeature) imageView.findFeature(ImageShapeFeature.class);
                if (imageShapeFeature != null) {
                    imageView.removeFeature(ImageShapeFeature.class);
                }
            }

        }
    }
}
