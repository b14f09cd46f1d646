/*
 * Renders a marker bitmap of a rounded text bubble with a small arrow under it and an optional
 * icon below that. parseStyle must run first to set the text, colours and pixel sizes from the
 * JSON style. measure then derives the bubble and overall dimensions, and draw paints bubble, text
 * and icon onto a bitmap of that size and hands it to the callback. Whichever of bubble or icon is
 * narrower is centred horizontally under the wider one.
 */
package com.alibaba.ariver.commonability.map.app.marker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.alibaba.ariver.commonability.map.app.ui.H5MapContainer;
import com.alibaba.ariver.commonability.map.app.utils.H5MapUtils;
import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.fastjson.JSONObject;

class BubbleMarkerStyle extends MarkerStyle {
    private Paint textPaint;
    private String text;
    private int textColor;
    private int fontSize;
    private int backgroundColor;
    private int cornerRadius;

    private int bubbleWidth;
    private int bubbleHeight;
    private int horizontalPadding;
    private int verticalPadding;
    private int arrowSize;
    private int iconGap;
    private Bitmap icon;
    private int iconWidth;
    private int iconHeight;

    /**
     * The icon's dimensions are read once here for measure's overall size; without an icon they
     * count as zero.
     */
    BubbleMarkerStyle(H5MapContainer mapContainer, Bitmap icon) {
        super(mapContainer);
        this.icon = icon;
        if (icon != null) {
            iconWidth = icon.getWidth();
            iconHeight = icon.getHeight();
        } else {
            iconWidth = 0;
            iconHeight = 0;
        }
        textPaint = new Paint();
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL));
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(DimensionUtil.dip2px(getContext(), 1.5f));
    }

    private void drawBubble(Canvas canvas) {
        Paint rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setColor(backgroundColor);
        rectPaint.setAlpha(255);

        RectF bubbleRect = new RectF();
        // The rounded body stops arrowSize above the bubble's bottom, leaving room for the arrow.
        bubbleRect.set(0, 0, bubbleWidth, bubbleHeight - arrowSize);

        int startX = 0;
        if (bubbleWidth >= iconWidth) {
            startX = 0;
        } else {
            // Centres the bubble under a wider icon, e.g. an icon of 100 px and a bubble of 60 px
            // give an offset of 20.
            startX = (iconWidth - bubbleWidth) / 2;
        }

        int bubbleIndex = canvas.save();
        canvas.translate(startX, 0);
        canvas.drawRoundRect(bubbleRect, cornerRadius, cornerRadius, rectPaint);
        // The arrow square has half-width arrowSize, so when rotated 45 degrees its corner lies
        // arrowSize times root two below its centre. Placing the centre that far above
        // bubbleHeight puts the tip at the bubble's bottom edge.
        int startY = bubbleHeight - (int)(arrowSize * Math.sqrt(2));
        int centerX = bubbleWidth / 2;

        // 箭头为旋转45度的小圆角方块
        bubbleRect.set(centerX - arrowSize, startY - arrowSize, centerX + arrowSize, startY + arrowSize);
        int arrowIndex = canvas.save();
        canvas.rotate(45.f, bubbleRect.centerX(), bubbleRect.centerY());
        canvas.drawRoundRect(bubbleRect, 2.f, 2.f, rectPaint);
        // Restoring to each saved count undoes the rotation and then the translation, so later
        // drawing uses the untransformed canvas.
        canvas.restoreToCount(arrowIndex);
        canvas.restoreToCount(bubbleIndex);
    }

    private void drawIcon(Canvas canvas) {
        if (icon == null) {
            return;
        }
        Paint iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        int startX = 0;
        if (iconWidth >= bubbleWidth) {
            startX = 0;
        } else {
            startX = (bubbleWidth - iconWidth) / 2;
        }
        int iconIndex = canvas.save();
        // The icon starts iconGap below the full bubble height, arrow included.
        canvas.translate(startX, bubbleHeight + iconGap);
        canvas.drawBitmap(icon, 0, 0, iconPaint);
        canvas.restoreToCount(iconIndex);
    }

    private void drawText(Canvas canvas) {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Baseline that centres the text vertically in the body: half the body height minus the
        // midpoint of the font's top (negative, above the baseline) and bottom (positive) metrics.
        int textPadTop = (int) ((bubbleHeight - arrowSize) / 2 - fm.top / 2 - fm.bottom / 2);
        int startX = 0;
        if (bubbleWidth >= iconWidth) {
            startX = 0;
        } else {
            startX = (iconWidth - bubbleWidth) / 2;
        }
        canvas.drawText(text, startX + horizontalPadding, textPadTop, textPaint);
    }

    @Override
    boolean measure() {
        Rect stringRect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), stringRect);
        // Sizes come from the text's pixel bounds, so parseStyle must already have set a non-null
        // text and the text size.
        bubbleWidth = stringRect.width() + horizontalPadding * 2;
        bubbleHeight = stringRect.height() +  verticalPadding * 2 + arrowSize;
        width = Math.max(bubbleWidth, iconWidth);
        height = stringRect.height() +  verticalPadding * 2 + arrowSize + iconHeight + iconGap;
        return true;
    }

    MarkerStyle parseStyle(JSONObject jo) {
        Context context = getContext();
        if (context == null) {
            // Without a context no dp values can be converted, so the style is returned unparsed
            // and its sizes stay zero.
            return this;
        }
        text = jo.getString("content");
        textColor = H5MapUtils.parseColor(jo.getString("color"));
        fontSize = DimensionUtil.dip2px(context, H5MapUtils.getFloatOrDefault(jo, "fontSize", 14.f));
        cornerRadius = DimensionUtil.dip2px(context, H5MapUtils.getFloatOrDefault(jo, "borderRadius", 20.f));
        backgroundColor = H5MapUtils.parseColorOrDefault(jo.getString("bgColor"), Color.WHITE);
        horizontalPadding = DimensionUtil.dip2px(context, H5MapUtils.getFloatOrDefault(jo, "padding", 10.f));
        // Vertical padding follows the font, at half its pixel size.
        verticalPadding = fontSize / 2;
        arrowSize = DimensionUtil.dip2px(context, 4.f);
        iconGap = DimensionUtil.dip2px(context, 5.f);

        textPaint.setColor(textColor);
        textPaint.setTextSize(fontSize);
        return this;
    }

    @Override
    void draw(Callback callback) {
        // measure must already have set width and height, since Bitmap.createBitmap rejects sizes
        // of zero or less; the drawing order puts the text over the bubble fill.
        Bitmap markerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(markerBitmap);
        drawBubble(canvas);
        drawText(canvas);
        drawIcon(canvas);
        callback.onBitmapReady(markerBitmap, 0);
    }
}
