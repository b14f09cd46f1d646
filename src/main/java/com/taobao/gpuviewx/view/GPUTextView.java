/*
 * Renders text into an offscreen ARGB bitmap through an inner Drawable, then uploads that bitmap
 * as a GL texture and draws it during onRender. Every setter forwards to TextDrawable, sets the
 * mTextureUpdated dirty flag and requests a layout pass, a redraw or both. onLayout reallocates
 * the bitmap when the layout has changed. updateTextureIfNeeded repaints the bitmap and attaches
 * the texture only when the flag is set, the text is non-empty and a canvas exists. Detaching
 * recycles the bitmap and detaches the texture.
 */
package com.taobao.gpuviewx.view;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ScaleXSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.taobao.gpuviewx.base.gl.GLCanvas;
import com.taobao.gpuviewx.base.gl.texture.GLBitmapTexture;

public class GPUTextView extends GPUView {
    private TextDrawable mTextDrawable;

    private Bitmap mCanvasBitmap;
    private Canvas mCanvas;
    private GLBitmapTexture mTexture;
    private CharSequence mText;
    /**
     * Dirty flag set by every setter; it is cleared only after the bitmap is repainted, or on
     * detach.
     */
    private boolean mTextureUpdated = false;

    public GPUTextView(DisplayMetrics metrics) {
        mTextDrawable = new TextDrawable(metrics);
    }

    public void setText(CharSequence text) {
        // TextUtils.equals compares content, so setting equal text, or null twice, skips the
        // re-layout and texture rebuild.
        if (TextUtils.equals(text, mText)) {
            return;
        }
        mText = text;

        mTextDrawable.setText(text);
        mTextureUpdated = true;
        requestLayout();
        invalidate();
    }

    /**
     * Without a unit, TextDrawable treats the size as SP.
     */
    public void setTextSize(float size) {
        mTextDrawable.setTextSize(size);
        mTextureUpdated = true;
        requestLayout();
    }

    public void setTextSize(int unit, float size) {
        mTextDrawable.setTextSize(unit, size);
        mTextureUpdated = true;
        requestLayout();
    }

    public void setColor(int color) {
        mTextDrawable.setTextColor(color);
        mTextureUpdated = true;
        invalidate();
    }

    /**
     * The stroke width also moves any existing shadow by half its value, which feeds into the
     * measured size.
     */
    public void setStroke(int color, float width, boolean overFill) {
        mTextDrawable.setStroke(color, width, overFill);
        mTextureUpdated = true;
        invalidate();
    }

    /**
     * @param style <p/>
     *              Value is {@link Typeface#NORMAL},
     *              {@link Typeface#BOLD},
     *              {@link Typeface#ITALIC} or {@link Typeface#BOLD_ITALIC}
     */
    public void setStyle(int style) {
        // This overload always uses the monospace family; only the style varies.
        mTextDrawable.setTypeface(Typeface.MONOSPACE, style);
        mTextureUpdated = true;
        invalidate();
    }

    public void setStyle(Typeface typeface, int style) {
        mTextDrawable.setTypeface(typeface, style);
        mTextureUpdated = true;
        invalidate();
    }

    public void setShadow(float dx, float dy, int shadowColor, float radius, int alpha) {
        // A positive radius selects the blurred shadow, otherwise a sharp offset copy. Each kind
        // replaces only its own field, so a sharp and a blurred shadow can both be active.
        if (radius > 0) {
            mTextDrawable.setOuterShadow(radius, dx, dy, shadowColor, alpha);
        } else {
            mTextDrawable.setSharpShadow(dx, dy, shadowColor, alpha);
        }
        mTextureUpdated = true;
        invalidate();
    }

    public void setLetterTracking(float scaleX) {
        mTextDrawable.setLetterTracking(scaleX);
        mTextureUpdated = true;
        requestLayout();
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
        final int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
        final int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);

        // Under EXACTLY the spec size wins; otherwise the size comes from the text layout and is
        // then passed to resolveSizeAndState with the spec.
        int desiredWidth = (widthSpecMode == View.MeasureSpec.EXACTLY) ? widthSpecSize : desiredWidth(mTextDrawable.getLayout());
        int desiredHeight = (heightSpecMode == View.MeasureSpec.EXACTLY) ? heightSpecSize : getDesiredHeight(mTextDrawable.getLayout());
        setMeasuredDimension(
                resolveSizeAndState(desiredWidth, widthMeasureSpec),
                resolveSizeAndState(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Drawable.setBounds calls onBoundsChange when the bounds differ, which rebuilds the
        // StaticLayout at the view width for drawing, replacing the 10000 px measuring layout.
        mTextDrawable.setBounds(0, 0, v_size.width.intValue(), v_size.height.intValue());

        // The bitmap is reallocated only when the layout changed; the old one is recycled first.
        // With a zero width or height the bitmap stays null, so onRender draws nothing.
        if (changed) {
            if (mCanvasBitmap != null) {
                mCanvasBitmap.recycle();
                mCanvasBitmap = null;
                mCanvas = null;
            }
            if (v_size.width.intValue() > 0 && v_size.height.intValue() > 0) {
                mCanvasBitmap = Bitmap.createBitmap(v_size.width.intValue(), v_size.height.intValue(), Bitmap.Config.ARGB_8888);
                mCanvas = new Canvas(mCanvasBitmap);
                mTextureUpdated = true;
                updateTextureIfNeeded();
            }
        }
    }

    @Override
    protected void onRender(GLCanvas canvas, boolean updated) {
        // Repaints first so the drawn texture reflects setters called since the last frame.
        updateTextureIfNeeded();
        if (null != mTexture && null != mCanvasBitmap && !TextUtils.isEmpty(mText)) {
            canvas.drawTexture(mTexture, 0, 0, v_size.width.intValue(), v_size.height.intValue());
        }
    }

    @Override
    protected void onDetachFromRootView(GLRootView rootView) {
        super.onDetachFromRootView(rootView);

        // After this, a new bitmap exists only once onLayout runs with changed true; until then
        // updateTextureIfNeeded does nothing because mCanvas is null.
        mTextureUpdated = false;
        if (mCanvasBitmap != null) {
            mCanvasBitmap.recycle();
            mCanvasBitmap = null;
            mCanvas = null;
        }

        if (mTexture != null) {

            requestDetachFromGL(mTexture);
            mTexture = null;
        }
    }

    private void updateTextureIfNeeded() {
        // With empty text the flag stays set, so the bitmap is repainted once text arrives.
        if (mTextureUpdated && !TextUtils.isEmpty(mText) && null != mCanvas) {
            // CLEAR mode replaces every pixel with transparent instead of blending, so earlier
            // glyphs do not remain under the new text.
            mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            mTextDrawable.draw(mCanvas);
            mTextureUpdated = false;
            // The first upload wraps the bitmap in a new texture. Later uploads attach whatever
            // updateImage returns, while mTexture itself is not reassigned.
            if (mTexture == null) {
                mTexture = new GLBitmapTexture(mCanvasBitmap);
                attachToGL(mTexture);
            } else {
                GLBitmapTexture texture = mTexture.updateImage(mCanvasBitmap);
                attachToGL(texture);
            }
        }
    }

    private int desiredWidth(final Layout layout) {
        if (layout.getLineCount() == 0) {
            return 0;
        }
        // The measured width comes from the widest line, plus padding, the shadow reach and
        // the italic slant.
        float maxLineWidth = 0;
        for (int i = 0; i < layout.getLineCount(); i++) {
            maxLineWidth = Math.max(maxLineWidth, layout.getLineWidth(i));
        }
        return (int) (maxLineWidth + v_paddings.left + v_paddings.right + mTextDrawable.getMaxShadowDx() + mTextDrawable.getItalicOffset());
    }

    private int getDesiredHeight(Layout layout) {
        // A null layout measures as 0 high. Otherwise the height is the layout height plus
        // vertical padding and the vertical shadow reach.
        if (layout == null) {
            return 0;
        }
        final int textHeight = layout.getHeight();
        return (int) (textHeight + v_paddings.top + v_paddings.bottom + mTextDrawable.getMaxShadowDy());
    }

    /**
     * Blurred shadow parameters; r is the blur radius passed to setShadowLayer.
     */
    static class Shadow {
        final float r;
        final float dx;
        final float dy;
        final int color;
        final int alpha;

        /**
         * Half the stroke width, added to both dx and dy, so the shadow sits outside the stroke.
         * For a width of 4, 2 is added to each.
         */
        float extraOffset;

        public Shadow(float r, float dx, float dy, int color, int alpha) {
            this.r = r;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
            this.alpha = alpha;
        }
    }

    static class SharpShadow {
        final float dx;
        final float dy;
        final int color;
        final int alpha;

        float extraOffset;

        public SharpShadow(float dx, float dy, int color, int alpha) {
            this.dx = dx;
            this.dy = dy;
            this.color = color;
            this.alpha = alpha;
        }
    }

    /**
     * When isOverFill is true, the stroke is left on top of the fill; otherwise the fill is
     * painted again over it.
     */
    static class StrokeInfo {
        public int strokeColor;
        public float strokeWidth;
        public boolean isOverFill;
    }

    /**
     * Holds the paint, the raw and tracked text and a StaticLayout. measureContent lays the text
     * out at 10000 px for measuring, and onBoundsChange lays it out at the bounds width for
     * drawing.
     */
    private static final class TextDrawable extends Drawable {
        private final DisplayMetrics mDisplayMetrics;

        // Current state values
        private Layout.Alignment mTextAlignment = Layout.Alignment.ALIGN_CENTER;

        private Rect mTextBounds;
        private TextPaint mTextPaint;
        private CharSequence mText = "";
        /**
         * Text without the tracking spaces, so setLetterTracking always starts from it and
         * repeated calls do not stack inserted characters. setText resets mText to this, dropping
         * any tracking.
         */
        private CharSequence mRawText = "";
        private StaticLayout mTextLayout;

        private ColorStateList mTextColors;
        private int mCurTextColor;

        private Shadow mOuterShadow;
        private SharpShadow mSharpShadow;

        private StrokeInfo mStrokeInfo;

        public TextDrawable(DisplayMetrics dm) {
            mDisplayMetrics = dm;

            mTextBounds = new Rect();
            mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            mTextPaint.density = dm.density;
            mTextPaint.setDither(true);

            setTextColor(ColorStateList.valueOf(Color.BLACK));
            setRawTextSize(12f);
            // Style -1 takes the non-positive branch: no fake bold, no skew, monospace family.
            setTypeface(Typeface.MONOSPACE, -1);
        }

        public void setText(CharSequence text) {
            // Null becomes an empty string, so StaticLayout always receives non-null text.
            mText = (text == null) ? "" : text;
            mRawText = mText;
            measureContent();
        }

        public void setTextSize(float size) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }

        public void setTextSize(int unit, float size) {
            setRawTextSize(TypedValue.applyDimension(unit, size, mDisplayMetrics));
        }

        public void setStroke(int color, float width, boolean overFill) {
            if (mStrokeInfo == null) {
                mStrokeInfo = new StrokeInfo();
            }
            mStrokeInfo.strokeColor = color;
            mStrokeInfo.strokeWidth = width;
            mStrokeInfo.isOverFill = overFill;

            if (null != mSharpShadow) {
                mSharpShadow.extraOffset = width / 2;
            }

            if (null != mOuterShadow) {
                mOuterShadow.extraOffset = mStrokeInfo.strokeWidth / 2;
            }
        }

        private void setRawTextSize(float size) {
            // Re-lays out only when the size actually changes.
            if (size != mTextPaint.getTextSize()) {
                mTextPaint.setTextSize(size);
                measureContent();
            }
        }

        public void setTypeface(Typeface tf) {
            // Reference comparison; only a different Typeface object triggers re-layout.
            if (mTextPaint.getTypeface() != tf) {
                mTextPaint.setTypeface(tf);
                measureContent();
            }
        }

        public void setTypeface(Typeface family, int style) {
            // Positive styles simulate bold with fake bold and italic with a -0.25 skew on top of
            // the family. A null family falls back to Typeface.defaultFromStyle. NORMAL (0) and
            // negative values clear both effects.
            if (style > 0) {
                setTypeface(family == null ? Typeface.defaultFromStyle(style) : family);
                mTextPaint.setFakeBoldText(style == Typeface.BOLD || style == Typeface.BOLD_ITALIC);
                mTextPaint.setTextSkewX((style == Typeface.ITALIC || style == Typeface.BOLD_ITALIC) ? -0.25f : 0f);
            } else {
                mTextPaint.setFakeBoldText(false);
                mTextPaint.setTextSkewX(0);
                setTypeface(family);
            }
        }

        public void setTextColor(int color) {
            setTextColor(ColorStateList.valueOf(color));
        }

        public void setTextColor(ColorStateList colors) {
            mTextColors = colors;
            // The colour is resolved against the drawable's current state, so a stateful list
            // picks the matching entry.
            updateTextColors(getState());
        }

        public void setSharpShadow(float dx, float dy, int shadowColor, int alpha) {
            mSharpShadow = new SharpShadow(dx, dy, shadowColor, alpha);
            if (getStrokeWidth() > 0) {
                mSharpShadow.extraOffset = getStrokeWidth() / 2;
            }
        }

        public void setOuterShadow(float r, float dx, float dy, int shadowColor, int alpha) {
            mOuterShadow = new Shadow(r, dx, dy, shadowColor, alpha);
            if (getStrokeWidth() > 0) {
                mOuterShadow.extraOffset = getStrokeWidth() / 2;
            }
        }

        public void setLetterTracking(float scaleX) {
            // A fresh builder is created from mRawText, so applyKerning's in-place edit never
            // touches the raw text.
            mText = applyKerning(new SpannableStringBuilder(mRawText), scaleX);
            measureContent();
        }

        public float getMaxShadowDx() {
            float max = 0;
            if (null != mSharpShadow) {
                // The reach includes the stroke offset: dx 3 with a stroke width of 4 gives 5, and
                // dx -6 with no stroke gives 6.
                max = Math.max(Math.abs(mSharpShadow.dx + mSharpShadow.extraOffset), 0);
            }
            if (null != mOuterShadow) {
                max = Math.max(Math.abs(mOuterShadow.dx + mOuterShadow.extraOffset), max);
            }
            return max;
        }

        public float getMaxShadowDy() {
            float max = 0;
            if (null != mSharpShadow) {
                max = Math.max(Math.abs(mSharpShadow.dy + mSharpShadow.extraOffset), 0);
            }
            if (null != mOuterShadow) {
                max = Math.max(Math.abs(mOuterShadow.dy + mOuterShadow.extraOffset), max);
            }
            return max;
        }

        public float getItalicOffset() {
            // atan turns the skew factor into an angle, and sin of it times the text size gives
            // the slant reach. At size 40 and skew -0.25 this is about 9.7; with no skew it is 0.
            double skewX = Math.atan(mTextPaint.getTextSkewX());
            return (float) (-getTextSize() * Math.sin(skewX));
        }

        public float getTextSize() {
            return mTextPaint.getTextSize();
        }

        public float getStrokeWidth() {
            if (null == mStrokeInfo) {
                return 0;
            }
            return mStrokeInfo.strokeWidth;
        }

        public final Layout getLayout() {
            return mTextLayout;
        }

        /**
         * Apply kerning to a string with the given kerning value.
         * <p/>
         * This is implemented by adding a non breaking space after each character
         * in the given string and then scales each non breaking space by the
         * given letterTracking length value.
         */
        public static Spannable applyKerning(CharSequence src, float letterTracking) {
            if (src == null) {
                return null;
            }

            if (src.length() < 2) {
                // Strings shorter than two characters have no gap to widen and are returned
                // unchanged, wrapped as a Spannable if needed.
                return (src instanceof Spannable) ? (Spannable) src : new SpannableString(src);
            }

            // A SpannableStringBuilder argument is edited in place rather than copied.
            final SpannableStringBuilder text = (src instanceof SpannableStringBuilder) ? (SpannableStringBuilder) src : new SpannableStringBuilder(src);
            for (int i = src.length() - 1; i >= 1; i--) {
                text.insert(i, "\u00A0");
                text.setSpan(new ScaleXSpan(letterTracking), i, i + 1,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            return text;
        }

        /**
         * Lays out against a 10000 px width so the text is effectively unconstrained. desiredWidth
         * then reads the natural width of the widest line.
         */
        private void measureContent() {
            final int contentWidth = 10000;
            // The 10000 px height also makes the intrinsic width and height report 10000 until
            // bounds are set.
            mTextBounds.set(0, 0, contentWidth, 10000);
            mTextLayout = new StaticLayout(mText, mTextPaint, mTextBounds.width(), mTextAlignment, 1.0f, 0.0f, false);
        }

        private boolean updateTextColors(int[] state) {
            boolean changed = false;
            // -1 is the fallback when no state matches, which as an ARGB int is opaque white.
            int color = mTextColors.getColorForState(state, -1);
            // mCurTextColor keeps the logical colour so draw can restore it after temporarily
            // recoloring the paint for shadows and stroke.
            if (color != mCurTextColor) {
                mCurTextColor = color;
            }
            if (mTextPaint.getColor() != color) {
                mTextPaint.setColor(color);
                changed = true;
            }
            return changed;
        }

        public int getCurrentTextColor() {
            return mCurTextColor;
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            mTextBounds.set(bounds);
            // Unlike measureContent, this wraps at the real bounds width.
            mTextLayout = new StaticLayout(mText, mTextPaint, mTextBounds.width(), mTextAlignment, 1.0f, 0.0f, false);
        }

        @Override
        public boolean isStateful() {
            return mTextColors.isStateful();
        }

        @Override
        protected boolean onStateChange(int[] state) {
            return updateTextColors(state);
        }

        @Override
        public int getIntrinsicHeight() {
            // Empty bounds report -1.
            return mTextBounds.isEmpty() ? -1 : (mTextBounds.bottom - mTextBounds.top);
        }

        @Override
        public int getIntrinsicWidth() {
            return mTextBounds.isEmpty() ? -1 : (mTextBounds.right - mTextBounds.left);
        }

        /**
         * Paint order matters: the sharp shadow, then the blurred shadow, then the fill. With a
         * stroke that is not over-fill, the fill is drawn again over the stroke so that only the
         * part of the stroke outside the glyphs shows.
         */
        @Override
        public void draw(Canvas canvas) {
            // Rebuilds the layout when its width no longer matches the bounds, for example after
            // measureContent replaced it with a 10000 px layout.
            if (mTextLayout.getWidth() != getBounds().width()) {
                onBoundsChange(getBounds());
            }
            // Layout.getPaint returns the paint passed at construction, mTextPaint, so changes to
            // p and setTextColor act on the same object.
            final TextPaint p = mTextLayout.getPaint();
            final int textColor = getCurrentTextColor();

            final int prePaintAlpha = p.getAlpha();

            canvas.save();
            // Shifts left by half the italic reach so the slanted glyphs sit centered in the extra
            // width desiredWidth added.
            canvas.translate(-getItalicOffset() / 2, 0);

            if (mSharpShadow != null) {
                canvas.save();
                canvas.translate(mSharpShadow.dx + mSharpShadow.extraOffset, mSharpShadow.dy + mSharpShadow.extraOffset);
                setTextColor(mSharpShadow.color);
                // Alpha is set after the colour because setting a colour also replaces the paint's
                // alpha; both are restored in the same order below.
                p.setAlpha(mSharpShadow.alpha);
                mTextLayout.draw(canvas);
                setTextColor(textColor);
                p.setAlpha(prePaintAlpha);
                canvas.restore();
            }
            if (mOuterShadow != null) {
                // The blurred shadow comes from a shadow layer on the paint. It is cleared right
                // after, so the fill and stroke passes draw without it.
                p.setShadowLayer(mOuterShadow.r, mOuterShadow.dx + mOuterShadow.extraOffset, mOuterShadow.dy + mOuterShadow.extraOffset, mOuterShadow.color);
                p.setAlpha(mOuterShadow.alpha);
                mTextLayout.draw(canvas);
                p.setShadowLayer(0, 0, 0, 0);
                p.setAlpha(prePaintAlpha);
            }
            // Plain fill pass, drawn after both shadows so it sits on top.
            mTextLayout.draw(canvas);
            if (null != mStrokeInfo) {
                final float prePaintStrokeWidth = p.getStrokeWidth();
                p.setStyle(Paint.Style.STROKE);
                setTextColor(mStrokeInfo.strokeColor);
                p.setStrokeWidth(mStrokeInfo.strokeWidth);
                // Stroke pass, centered on the glyph outlines.
                mTextLayout.draw(canvas);
                p.setStyle(Paint.Style.FILL);
                p.setStrokeWidth(prePaintStrokeWidth);
                setTextColor(textColor);
                // Painting the fill again covers the inner half of the stroke, leaving only the
                // outer outline visible.
                if (!mStrokeInfo.isOverFill) {
                    mTextLayout.draw(canvas);
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            if (mTextPaint.getAlpha() != alpha) {
                mTextPaint.setAlpha(alpha);
            }
        }

        @Override
        public int getOpacity() {
            return mTextPaint.getAlpha();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (mTextPaint.getColorFilter() != colorFilter) {
                mTextPaint.setColorFilter(colorFilter);
            }
        }
    }


}
