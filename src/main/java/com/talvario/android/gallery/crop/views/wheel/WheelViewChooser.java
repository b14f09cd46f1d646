/*
 * A horizontal ruler picker: a scroll view holds a row of two spacers around a WheelCoreView, and
 * the value under the fixed center notch is worked out from the scroll offset as min + scrollX /
 * indicator interval, clamped to [min; max]. onLayout sets each spacer to half the container
 * width, so at scrollX 0 the core view's left edge sits under the notch. Scroll events come back
 * through the ScrollChangedListener methods and through the callback wrapper built in
 * setScrollCallback, which snap the offset near zero or either end and report to the optional
 * listener. selectValue scrolls the view from code, raising mIsResetMode so listener reports stay
 * quiet until a user scroll starts. drawChild paints the notch and two edge gradients over the
 * scrolled content.
 */
package com.talvario.android.gallery.crop.views.wheel;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CheckResult;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talvario.android.gallery.utils.Utils;

/**
 * The wheel view value picker. The user can select a numeric value in the range
 * [min; max].
 */
public final class WheelViewChooser extends FrameLayout implements WheelHorizontalScrollView.ScrollChangedListener {
    /**
     * Opaque and fully transparent forms of the same RGB, so each edge gradient changes only alpha
     * and fades the ruler into that color.
     */
    private static final int INITIAL_BLEND_COLOR = 0xff141414;
    private static final int TRANSPARENT_BLEND_COLOR = 0x00141414;
    private static final int DEFAULT_NOTCH_COLOR = 0xffFFFFFF;
    /**
     * Milliseconds passed to Vibrator.vibrate on each snap.
     */
    private static final int DEFAULT_HAPTIC_FEEDBACK_DURATION = 30;
    /**
     * Color for the central notch
     */
    private int mNotchColor = DEFAULT_NOTCH_COLOR;
    /**
     * Paint for the central notch
     */
    @NonNull
    private Paint mNotchPaint;
    /**
     * Paint for the rectangle left of the selector
     */
    private Paint mLeftPaint;
    /**
     * Paint for the rectangle right of the selector
     */
    private Paint mRightPaint;
    /**
     * The width in pixels of the left and right gradient masks
     */
    private int mMaskWidth;
    /**
     * Rect with selector coordinates, used when drawing
     */
    private RectF mCenterRect;
    /**
     * The horizontal scroll view wrapper
     */
    @NonNull
    private WheelHorizontalScrollView mHorizontalScrollView;
    /**
     * Left transparent spacer
     */
    @NonNull
    private View mLeftSpacer;
    /**
     * Right transparent spacer
     */
    @NonNull
    private View mRightSpacer;
    /**
     * The main chooser view
     */
    @NonNull
    private WheelCoreView mWheelCoreView;
    /**
     * Listener for the value selection event
     */
    @Nullable
    private WheelViewValueChangeListener mListener;
    /**
     * Flag used to determine whether the control is moving to a programmatically selected value
     */
    private boolean mIsResetMode;
    /**
     * The system haptic feedback
     */
    private Vibrator mVibrator;

    /**
     * Public constructors
     */
    public WheelViewChooser(@androidx.annotation.NonNull Context context) {
        // Each constructor calls init only after super, because init builds the child views and
        // reads the XML attributes.
        super(context);
        init(null);
    }

    public WheelViewChooser(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public WheelViewChooser(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WheelViewChooser(@androidx.annotation.NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Builds the scroll view, then a LinearLayout of left spacer, core view and right spacer
     * inside it; the removeAllViews calls leave each container with this one child. The scroll
     * view gets this object as its ScrollChangedListener.
     */
    private void addChildViews() {
        mHorizontalScrollView = new WheelHorizontalScrollView(getContext(), this);
        mHorizontalScrollView.setHorizontalScrollBarEnabled(false);
        mHorizontalScrollView.setHorizontalFadingEdgeEnabled(false);

        LinearLayout layout = new LinearLayout(getContext());
        layout.addView(mLeftSpacer = new View(getContext()));
        layout.addView(mWheelCoreView = new WheelCoreView(getContext()));
        layout.addView(mRightSpacer = new View(getContext()));

        mHorizontalScrollView.removeAllViews();
        mHorizontalScrollView.addView(layout);

        removeAllViews();
        addView(mHorizontalScrollView);
    }

    /**
     * @param canvas the Canvas object
     */
    private void drawCenterCursor(Canvas canvas) {
        // Built from the width at the first draw after a layout change and reused after that.
        if (mCenterRect == null) {
            mCenterRect = getCenterRect();
        }

        // Value 0 always draws the notch white, so a custom notch color shows only away from zero.
        if (getCurrentValue() == 0) {
            mNotchPaint.setColor(Color.WHITE);
        } else {
            mNotchPaint.setColor(getNotchColor());
        }

        canvas.drawRoundRect(mCenterRect, 0, 0, mNotchPaint);
    }

    /**
     * @param canvas the Canvas object
     */
    private void drawLeftLinearMask(Canvas canvas) {
        canvas.drawRect(0, 0, mMaskWidth, getHeight(), mLeftPaint);
    }

    /**
     * @param canvas the Canvas object
     */
    private void drawRightLinearMask(Canvas canvas) {
        // The right mask spans the last mMaskWidth pixels; its gradient in initShader uses the
        // same width-based coordinates, so both depend on the layout width.
        canvas.drawRect(getWidth() - mMaskWidth, 0, getWidth(), getHeight(), mRightPaint);
    }

    /**
     * The method activates haptic feedback of a predefined type
     */
    private void execHapticFeedback() {
        // Does nothing when the system service is missing or the device has no vibrator.
        if (mVibrator != null && mVibrator.hasVibrator()) {
            mVibrator.vibrate(DEFAULT_HAPTIC_FEEDBACK_DURATION);
        }
    }

    /**
     * Create a Rect instance
     *
     * @return The selector coordinates
     */
    private RectF getCenterRect() {
        // The center is computed with integer division before it becomes a float; for a width of
        // 1080 and markWidth 3, markWidth / 2 is 1 and the rect spans 539 to 541, 0 to markHeight.
        final float center = getWidth() / 2;
        final RectF rect = new RectF();
        final int markHeight = Utils.dp2px(24);
        final int markWidth = Utils.dp2px(1);

        rect.set(center - markWidth / 2, 0, center + markWidth / 2, markHeight);
        return rect;
    }

    /**
     * @param value the value that should be converted to the offset of the
     *              horizontal scroll view
     * @return number of indicator steps to scroll
     */
    private int getValuesToScroll(int value) {
        // Turns a value into a step count from min, clamped to the range; with min -50 and max 50,
        // value 0 gives 50, value 80 gives 100, value -60 gives 0.
        return value < mWheelCoreView.getMinValue()
                ? 0
                : value > mWheelCoreView.getMaxValue()
                ? mWheelCoreView.getMaxValue() - mWheelCoreView.getMinValue()
                : value - mWheelCoreView.getMinValue();
    }

    private void init(@Nullable AttributeSet attrs) {
        // Child views must exist before the attribute setters below, since each one writes to
        // mWheelCoreView.
        addChildViews();

        if (attrs != null) {
            TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, com.talvario.android.gallery.R.styleable.WheelViewChooser, 0, 0);
            try {
                if (a.hasValue(com.talvario.android.gallery.R.styleable.WheelViewChooser_notch_color)) {
                    mNotchColor = a.getColor(
                            com.talvario.android.gallery.R.styleable.WheelViewChooser_notch_color, DEFAULT_NOTCH_COLOR);
                }
                if (a.hasValue(com.talvario.android.gallery.R.styleable.WheelViewChooser_ruler_text_color)) {
                    setTextColor(a.getColor(
                            com.talvario.android.gallery.R.styleable.WheelViewChooser_ruler_text_color, DEFAULT_NOTCH_COLOR));
                }
                if (a.hasValue(com.talvario.android.gallery.R.styleable.WheelViewChooser_ruler_text_size)) {
                    setTextSize((int) a.getDimension(
                            com.talvario.android.gallery.R.styleable.WheelViewChooser_ruler_text_size, 14));
                }
                if (a.hasValue(com.talvario.android.gallery.R.styleable.WheelViewChooser_indicator_color)) {
                    setIndicatorColor(a.getColor(
                            com.talvario.android.gallery.R.styleable.WheelViewChooser_indicator_color, DEFAULT_NOTCH_COLOR));
                }
                if (a.hasValue(com.talvario.android.gallery.R.styleable.WheelViewChooser_indicator_width)) {
                    setIndicatorWidth(a.getDimensionPixelSize(
                            com.talvario.android.gallery.R.styleable.WheelViewChooser_indicator_width, 4));
                }
                if (a.hasValue(com.talvario.android.gallery.R.styleable.WheelViewChooser_indicator_interval)) {
                    setIndicatorIntervalDistance(a.getDimensionPixelSize(
                            com.talvario.android.gallery.R.styleable.WheelViewChooser_indicator_interval, 4));
                }
                // When only one ratio attribute is set, the other keeps its default of 0.6 for
                // long or 0.4 for short, and both are passed on together.
                if (a.hasValue(
                        com.talvario.android.gallery.R.styleable.WheelViewChooser_long_height_height_ratio) ||
                        a.hasValue(
                                com.talvario.android.gallery.R.styleable.WheelViewChooser_short_height_height_ratio)) {
                    setIndicatorHeight(
                            a.getFraction(
                                    com.talvario.android.gallery.R.styleable.WheelViewChooser_long_height_height_ratio,
                                    1, 1, .6f),
                            a.getFraction(
                                    com.talvario.android.gallery.R.styleable.WheelViewChooser_short_height_height_ratio,
                                    1, 1, .4f));
                }
                // Likewise a lone min or max is paired with a default of 0 or 100; setMinMaxValue
                // then posts a scroll to the range midpoint.
                if (a.hasValue(
                        com.talvario.android.gallery.R.styleable.WheelViewChooser_min_value) ||
                        a.hasValue(
                                com.talvario.android.gallery.R.styleable.WheelViewChooser_max_value)) {
                    setMinMaxValue(
                            a.getInteger(com.talvario.android.gallery.R.styleable.WheelViewChooser_min_value, 0),
                            a.getInteger(com.talvario.android.gallery.R.styleable.WheelViewChooser_max_value, 100));
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                a.recycle();
            }
        }

        // The paint is built after the attributes are read because prepareNotchPaint takes
        // mNotchColor, which the notch_color attribute may have changed.
        mNotchPaint = new Paint();
        prepareNotchPaint();

        mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Initializes left and right masking rectangles
     */
    private void initShader() {
        // The left gradient runs from opaque at x 0 to clear at mMaskWidth; CLAMP keeps the edge
        // colors beyond those ends.
        mMaskWidth = Utils.dp2px(50);
        int[] colors = new int[]{INITIAL_BLEND_COLOR, TRANSPARENT_BLEND_COLOR};
        float[] positions = new float[]{0f, 1f};

        mLeftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLeftPaint.setStyle(Paint.Style.FILL);
        mLeftPaint.setDither(true);
        mLeftPaint.setShader(
                new LinearGradient(0, 0, mMaskWidth, 0, colors, positions, Shader.TileMode.CLAMP)
        );

        mRightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRightPaint.setStyle(Paint.Style.FILL);
        mRightPaint.setDither(true);
        // The right mask reverses the colors so it is clear at its inner edge and opaque at the
        // view's right edge.
        colors = new int[]{TRANSPARENT_BLEND_COLOR, INITIAL_BLEND_COLOR};
        mRightPaint.setShader(
                new LinearGradient(getWidth() - mMaskWidth, 0, getWidth(), 0, colors, positions, Shader.TileMode.CLAMP)
        );
    }

    /**
     * Alignment method
     */
    private void makeOffsetCorrection(int xScrollDelta) {
        // oldValue is not clamped, while floatValue comes from getCurrentValue and is; the min and
        // max branches use oldValue to decide whether to scroll.
        int delta = mHorizontalScrollView.getScrollX() / mWheelCoreView.getIndicatorIntervalWidth();
        int oldValue = mWheelCoreView.getMinValue() + delta;
        float floatValue = getCurrentValue();
        float minDiffResult = Math.abs(getMinValue() - floatValue);
        float maxDiffResult = Math.abs(getMaxValue() - floatValue);
        // A value within 1 of min or max, or within 2 of zero, is snapped; with min -50, max 50
        // and 10 px steps, a stop at scrollX 480 reads -2 and scrolls to 50 * 10 = 500, value 0.
        boolean graterOrEqualsMinCorrection = minDiffResult <= 1;
        boolean grateOrEqualsMaxCorrection = maxDiffResult <= 1;
        boolean zero = Math.abs(floatValue) <= 2;

        // The zero check runs first, so when min or max lies within 2 of 0, the snap goes to the
        // step of value 0 (min -50, max 50 gives step 50; min 0, max 100 gives step 0).
        if (zero) {
            // xScrollDelta is the indicator interval in pixels, so steps times interval gives the
            // target scrollX.
            float offset = getValuesToScroll(0) * xScrollDelta;

            mHorizontalScrollView.scrollTo((int) offset, 0);
            execHapticFeedback();
        } else if (grateOrEqualsMaxCorrection) {
            // The max branch scrolls to the last step, (max - min) intervals; vibration fires even
            // when the scroll is skipped.
            if (oldValue <= getMaxValue()) {
                float offset = (getMaxValue() - getMinValue()) * xScrollDelta;

                mHorizontalScrollView.scrollTo((int) offset, 0);
            }

            execHapticFeedback();
        } else if (graterOrEqualsMinCorrection) {
            if (oldValue >= getMinValue()) {
                // The min branch scrolls to (min - max) steps times the interval.
                float offset = (getMinValue() - getMaxValue()) * xScrollDelta;

                mHorizontalScrollView.scrollTo((int) offset, 0);
            }

            // A value matching none of the three cases is left where it stopped, with no
            // vibration.
            execHapticFeedback();
        }
    }

    /**
     * Paint initialisation
     */
    private void prepareNotchPaint() {
        // Applies mNotchColor to the existing paint; drawCenterCursor later overrides the color on
        // every draw depending on the current value.
        mNotchPaint.setColor(mNotchColor);
        mNotchPaint.setStrokeWidth(1f);
        mNotchPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mNotchPaint.setDither(true);
        mNotchPaint.setAntiAlias(true);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The child is drawn first so the notch and masks paint over the scrolled ruler; this runs
        // for each child drawn.
        boolean value = super.drawChild(canvas, child, drawingTime);
        drawCenterCursor(canvas);
        drawLeftLinearMask(canvas);
        drawRightLinearMask(canvas);
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * @return The chooser current value
     */
    public int getCurrentValue() {
        // Integer division floors the partial step; with min -50, 10 px intervals and scrollX 237,
        // delta is 23 and the value is -27.
        int currentDelta =
                (mHorizontalScrollView.getScrollX()) / mWheelCoreView.getIndicatorIntervalWidth();
        int currentValue = mWheelCoreView.getMinValue() + currentDelta;
        // Clamping keeps the result in range even when the scroll view sits past the ruler's last
        // step.
        int resultValue = currentValue > mWheelCoreView.getMaxValue()
                ? mWheelCoreView.getMaxValue()
                : currentValue < mWheelCoreView.getMinValue()
                ? mWheelCoreView.getMinValue()
                : currentValue;

        return resultValue;
    }

    @ColorInt
    @CheckResult
    public int getIndicatorColor() {
        return mWheelCoreView.getIndicatorColor();
    }

    public int getIndicatorIntervalWidth() {
        return mWheelCoreView.getIndicatorIntervalWidth();
    }

    public float getIndicatorWidth() {
        return mWheelCoreView.getIndicatorWidth();
    }

    public float getLongIndicatorHeightRatio() {
        return mWheelCoreView.getLongIndicatorHeightRatio();
    }

    @CheckResult
    public int getMaxValue() {
        return mWheelCoreView.getMaxValue();
    }

    @CheckResult
    public int getMinValue() {
        return mWheelCoreView.getMinValue();
    }

    @ColorInt
    public int getNotchColor() {
        return mNotchColor;
    }

    public float getShortIndicatorHeightRatio() {
        return mWheelCoreView.getShortIndicatorHeightRatio();
    }

    @ColorInt
    @CheckResult
    public int getTextColor() {
        return mWheelCoreView.getTextColor();
    }

    @CheckResult
    public float getTextSize() {
        return mWheelCoreView.getTextSize();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a size or position change resets the spacers, the cached notch rect and the
        // shaders, since all three are sized from getWidth.
        if (changed) {
            final int containerWidth = getWidth();
            // Half the width on each side lets the first and last indicator both reach the center
            // notch.
            int spacerWidth = containerWidth / 2;
            ViewGroup.LayoutParams lp = mLeftSpacer.getLayoutParams();

            lp.width = spacerWidth;
            mLeftSpacer.setLayoutParams(lp);

            lp = mRightSpacer.getLayoutParams();
            lp.width = spacerWidth;
            mRightSpacer.setLayoutParams(lp);

            // Cleared so drawCenterCursor rebuilds the rect from the new width on the next draw.
            mCenterRect = null;

            initShader();
            invalidate();
        }
    }

    @Override
    public void onScrollChanged(float value) {
        // Reports only when a listener is set and the scroll was not started by selectValue.
        if (!(mListener == null || mIsResetMode)) {
            mListener.onValueScrolled(getCurrentValue(), value);
        }
    }

    @Override
    public void onScrollStopped() {
        // Programmatic scrolls skip snapping and the selection report.
        if (mIsResetMode) {
            return;
        }

        int delta = mWheelCoreView.getIndicatorIntervalWidth();

        // Snapping runs before the report so onValueSelected gets the corrected value.
        makeOffsetCorrection(delta);

        if (mListener != null) {
            mListener.onValueSelected(getCurrentValue());
        }

        // Touch mode is switched off when the wheel rests on zero.
        if (getCurrentValue() == 0) {
            mWheelCoreView.setIsTouchMode(false);
        }

        mWheelCoreView.invalidate();
    }

    public void selectValue(final int value) {
        selectValue(value, false);
    }

    public void setIndicatorColor(@ColorInt int color) {
        mWheelCoreView.setIndicatorColor(color);
    }

    public void setIndicatorColorRes(@ColorRes int color) {
        setIndicatorColor(ContextCompat.getColor(getContext(), color));
    }

    public void setIndicatorHeight(float long_, float short_) {
        mWheelCoreView.setIndicatorHeight(long_, short_);
    }

    /**
     * Controls the distance between two indicators
     *
     * @param interval distance between two indicators in pixels
     */
    public void setIndicatorIntervalDistance(int interval) {
        mWheelCoreView.setIndicatorIntervalDistance(interval);
    }

    public void setIndicatorWidth(int width) {
        mWheelCoreView.setIndicatorWidth(width);
    }

    public void setIndicatorWidthRes(@DimenRes int size) {
        setIndicatorWidth(getContext().getResources().getDimensionPixelSize(size));
    }

    /**
     * Initialization of minimal and maximal values
     */
    public void setMinMaxValue(int min, int max) {
        // The range is set before selecting, since getValuesToScroll clamps against it; with min
        // -50 and max 50, halfDelta is 50 and value 0 is selected, and with min 0 and max 101 the
        // integer midpoint is 50.
        mWheelCoreView.setValueRange(min, max);
        invalidate();
        int halfDelta = (max - min) / 2;
        selectValue(halfDelta + min);
    }

    public void setNotchColor(@ColorInt int color) {
        mNotchColor = color;
        prepareNotchPaint();
        invalidate();
    }

    public void setNotchColorRes(@ColorRes int color) {
        setNotchColor(ContextCompat.getColor(getContext(), color));
    }

    public void setScrollCallback(final WheelHorizontalScrollView.IScrollCallback scrollCallback) {
        // The caller's callback is wrapped so snapping and touch-mode changes run first; a null
        // callback is allowed and only the internal work runs.
        mHorizontalScrollView.setScrollCallback(new WheelHorizontalScrollView.IScrollCallback() {
            @Override
            public void onScrollFinished() {
                int delta = mWheelCoreView.getIndicatorIntervalWidth();

                // Unlike onScrollStopped, this path snaps even in reset mode and does not notify
                // the value listener.
                makeOffsetCorrection(delta);

                if (getCurrentValue() == 0) {
                    mWheelCoreView.setIsTouchMode(false);
                }

                mWheelCoreView.invalidate();

                if (scrollCallback != null) {
                    scrollCallback.onScrollFinished();
                }
            }

            @Override
            public void onScrollStarted() {
                mWheelCoreView.setIsTouchMode(true);
                // A user scroll clears reset mode, so onScrollChanged and onScrollStopped report
                // again.
                mIsResetMode = false;
                mWheelCoreView.invalidate();

                if (scrollCallback != null) {
                    scrollCallback.onScrollStarted();
                }
            }

            @Override
            public void onScroll(float scrollValue, float realTime) {
                if (scrollCallback != null) {
                    scrollCallback.onScroll(scrollValue, realTime);
                }
            }
        });
    }

    public void setTextColor(@ColorInt int color) {
        mWheelCoreView.setTextColor(color);
    }

    public void setTextColorRes(@ColorRes int color) {
        setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setTextSize(int size) {
        mWheelCoreView.setTextSize(size);
    }

    public void setTextSizeRes(@DimenRes int size) {
        setTextSize((int) getContext().getResources().getDimension(size));
    }

    public void setValuePickerListener(@Nullable WheelViewValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * Selects a view-chooser value by scrolling to it after a short delay
     *
     * @param value The value that should be selected; values outside [min; max] are clamped
     * @param move  a flag that selects the shorter delay and turns touch mode off for zero
     */
    public void selectValue(final int value, boolean move) {
        // Set before the posted scroll so the scroll events it causes are not reported as user
        // changes.
        mIsResetMode = true;

        // The interval is read now and captured by the runnable, so a later
        // setIndicatorIntervalDistance does not change this pending scroll.
        final int delta = mWheelCoreView.getIndicatorIntervalWidth();

        if (move) {
            // With move set, a target of zero turns touch mode off at once, before the scroll runs
            // 20 ms later.
            if (value == 0) {
                mWheelCoreView.setIsTouchMode(false);
                mWheelCoreView.invalidate();
            }

            mHorizontalScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int stepsToScroll = getValuesToScroll(value);

                    mHorizontalScrollView.scrollTo(stepsToScroll * delta, 0);
                }
            }, 20);
        } else {
            // Without move, any nonzero target turns touch mode on, and the scroll runs after 50
            // ms.
            if (value != 0) {
                mWheelCoreView.setIsTouchMode(true);
                mWheelCoreView.invalidate();
            }
            mHorizontalScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The target is clamped by getValuesToScroll, so with min -50, max 50 and 10
                    // px steps, value 70 scrolls to 100 * 10 = 1000.
                    int stepsToScroll = getValuesToScroll(value);

                    mHorizontalScrollView.scrollTo(stepsToScroll * delta, 0);
                }
            }, 50);
        }
    }

}
