package com.talvario.designercontributionbase.crop.views.wheel;

import com.talvario.android.gallery.crop.views.wheel.WheelCoreView;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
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

import com.talvario.designercontributionbase.R;
import com.talvario.utils.DimensionUtil;

/**
 * A customizable wheel view for value picking.
 */
 final public class WheelViewChooser extends FrameLayout implements WheelHorizontalScrollView
        .ScrollChangedListener {
    @Nullable
    private WheelViewValueChangeListener mListener;

    @NonNull
    private WheelCoreView mWheelCoreView;
    @NonNull
    private WheelHorizontalScrollView mHorizontalScrollView;
    /**
     * Kept when no notch_color attribute is given.
     */
    private int mNotchColor = -1;
    @NonNull
    private Paint mNotchPaint;
    private boolean mIsResetMode;

    private Paint mLeftPaint;
    @NonNull
    private View mLeftSpacer;
    private RectF mCenterRect;
    @NonNull
    private View mRightSpacer;
    private int mMaskWidth;

    private Paint mRightPaint;
    private Vibrator mVibrator;

    /**
     * Creates a new WheelViewChooser without giving any attributeset.
     *
     * @param context the target context
     */
    public WheelViewChooser(@NonNull Context context) {
        super(context);
        init(null);
    }

    /**
     * Creates a new WheelViewChooser given an attributeset.
     *
     * @param context the target context
     * @param attrs   the provided attribute set
     */
    public WheelViewChooser(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Creates a new WheelViewChooser given an attributeset and style element.
     *
     * @param context      the target context
     * @param attrs        the provided attribute set
     * @param defStyleAttr the style that should be applied
     */
    public WheelViewChooser(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Creates a new WheelViewChooser given an attributeset and style element.
     *
     * @param context      the target context
     * @param attrs        the provided attribute set
     * @param defStyleAttr the style that should be applied
     * @param defStyleRes  the layout style that should be applied
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WheelViewChooser(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Each spacer gets half the view's width in onLayout. This lets the first and last values
     * reach the center notch, and scrollX 0 puts the minimum value under it. Existing views are
     * removed first so only one scroll view is ever attached.
     */
    private void addChildViews() {
        mHorizontalScrollView = new WheelHorizontalScrollView(getContext(), this);
        mHorizontalScrollView.setHorizontalScrollBarEnabled(false);
        mHorizontalScrollView.setHorizontalFadingEdgeEnabled(false);
        LinearLayout linearLayout = new LinearLayout(getContext());
        mLeftSpacer = new View(getContext());
        linearLayout.addView(mLeftSpacer);
        mWheelCoreView = new WheelCoreView(getContext());
        linearLayout.addView(mWheelCoreView);
        mRightSpacer = new View(getContext());
        linearLayout.addView(mRightSpacer);
        mHorizontalScrollView.removeAllViews();
        mHorizontalScrollView.addView(linearLayout);
        removeAllViews();
        addView(mHorizontalScrollView);
    }

    /**
     * The notch and both edge masks are drawn after the child, so they stay on top of the
     * scrolling ruler.
     */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean result = super.drawChild(canvas, child, drawingTime);
        drawCenterCursor(canvas);
        drawLeftLinearMask(canvas);
        drawRightLinearMask(canvas);

        return result;
    }

    private void drawCenterCursor(Canvas canvas) {
        // This is computed lazily on first draw, once the width is known. onLayout clears it when
        // the width changes, so it is recomputed then.
        if (mCenterRect == null) {
            mCenterRect = getCenterRect();
        }

        // At value 0 the notch is drawn white, whatever notch color is set.
        if (getCurrentValue() == 0) {
            mNotchPaint.setColor(Color.WHITE);
        } else {
            int notchColor = getNotchColor();
            mNotchPaint.setColor(notchColor);
        }
        canvas.drawRoundRect(mCenterRect, 0f, 0f, mNotchPaint);
    }

    /**
     * 画左边的渐变背景
     *
     * @param canvas 画布
     */
    private void drawLeftLinearMask(Canvas canvas) {
        canvas.drawRect(0, 0, mMaskWidth, getHeight(), mLeftPaint);
    }

    /**
     * 绘制右边的渐变背景
     *
     * @param canvas 画布
     */
    private void drawRightLinearMask(Canvas canvas) {
        canvas.drawRect(getWidth() - mMaskWidth, 0, getWidth(), getHeight(), mRightPaint);
    }

    private void execHapticFeedback() {
        if (mVibrator != null && mVibrator.hasVibrator()) {
            mVibrator.vibrate(30);
        }
    }



    /**
     * A bar 1 dp wide and 24 dp tall, centered horizontally. With a 1080 px width and 1 dp mapping
     * to 3 px, half is 1 and the bar spans x 539 to 541.
     */
    private RectF getCenterRect() {
        RectF rectF = new RectF();

        int pointerHeight = DimensionUtil.dpToPx(24);
        int pointerWidth = DimensionUtil.dpToPx(1);
        int w = getWidth() / 2;
        int half = pointerWidth / 2;
        rectF.set(w - half, 0, getWidth() / 2 + half, pointerHeight);
        return rectF;
    }

    /**
     * 计算需要滚动多少
     *
     * @param selectedValue 选择的值
     * @return 滚动距离
     */
    private int getValuesToScroll(int selectedValue) {
        // The result is a step count from the minimum, clamped to the range. With min -50 and max
        // 50, value 10 gives 60 steps and value 80 gives 100.
        if (selectedValue < mWheelCoreView.getMinValue()) {
            return 0;
        }
        if (selectedValue > mWheelCoreView.getMaxValue()) {
            return mWheelCoreView.getMaxValue() - mWheelCoreView.getMinValue();
        }

        return selectedValue - mWheelCoreView.getMinValue();
    }

    private void init(@Nullable AttributeSet attrs) {
        // This must run before the attributes are read, because every setter below forwards to
        // mWheelCoreView.
        addChildViews();
        if (attrs != null) {
            TypedArray typedArray = getContext()
                    .getTheme()
                    .obtainStyledAttributes(attrs,
                            R.styleable.WheelViewChooser,
                            0, 0);

            try {
                if (typedArray.hasValue(R.styleable.WheelViewChooser_notch_color)) {
                    mNotchColor = typedArray.getColor(R.styleable.WheelViewChooser_notch_color,
                            Color.WHITE);
                }

                if (typedArray.hasValue(R.styleable.WheelViewChooser_ruler_text_color)) {
                    int rulerTextColor = typedArray.getColor(
                            R.styleable.WheelViewChooser_ruler_text_color,
                            Color.WHITE);
                    setTextColor(rulerTextColor);
                }

                if (typedArray.hasValue(R.styleable.WheelViewChooser_ruler_text_size)) {
                    float rulerTextSize = typedArray.getDimension(
                            R.styleable.WheelViewChooser_ruler_text_size,
                            14f);
                    setTextSize((int) rulerTextSize);
                }

                if (typedArray.hasValue(R.styleable.WheelViewChooser_indicator_color)) {
                    setIndicatorColor(typedArray.getColor(
                            R.styleable.WheelViewChooser_indicator_color,
                            Color.WHITE));
                }

                if (typedArray.hasValue(R.styleable.WheelViewChooser_indicator_width)) {
                    setIndicatorWidth(typedArray.getDimensionPixelSize(
                            R.styleable.WheelViewChooser_indicator_width, 4));
                }

                if (typedArray.hasValue(R.styleable.WheelViewChooser_indicator_interval)) {
                    setIndicatorIntervalDistance(typedArray.getDimensionPixelSize(
                            R.styleable.WheelViewChooser_indicator_interval, 4));
                }

                // If either ratio is present, both are set. A missing long ratio falls back to 0.6
                // and a missing short one to 0.4.
                if (typedArray.hasValue(R.styleable.WheelViewChooser_long_height_height_ratio) ||
                        typedArray.hasValue(R.styleable.WheelViewChooser_short_height_height_ratio)) {
                    setIndicatorHeight(typedArray.getFraction(
                            R.styleable.WheelViewChooser_long_height_height_ratio,
                            1, 1, 0.6f),
                            typedArray.getFraction(
                                    R.styleable.WheelViewChooser_short_height_height_ratio,
                                    1, 1, 0.4f));
                }

                // If either bound is present, both are set, with a missing min of 0 and a missing
                // max of 100. setMinMaxValue also schedules selection of the middle value.
                if (typedArray.hasValue(R.styleable.WheelViewChooser_min_value) ||
                        typedArray.hasValue(R.styleable.WheelViewChooser_max_value)) {
                    setMinMaxValue(typedArray.getInteger(
                            R.styleable.WheelViewChooser_min_value, 0),
                            typedArray.getInteger(
                                    R.styleable.WheelViewChooser_max_value, 100));
                }
            } finally {
                // Recycled in finally so the TypedArray is returned even if a setter throws.
                typedArray.recycle();
            }
        }
        // Created after the attributes so prepareNotchPaint picks up any notch_color just read.
        mNotchPaint = new Paint();
        prepareNotchPaint();
        mVibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Called from onLayout because the right gradient's coordinates depend on getWidth(). Each
     * mask covers 50 dp at its edge, and the right gradient mirrors the left.
     */
    private void initShader() {
        mMaskWidth = DimensionUtil.dpToPx(50);
        int[] colors = new int[]{0xFF141414, 0x141414};
        float[] position = new float[]{0f, 1f};

        mLeftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLeftPaint.setStyle(Paint.Style.FILL);
        mLeftPaint.setDither(true);
        mLeftPaint.setShader(new LinearGradient(0, 0, mMaskWidth,
                0, colors, position, Shader.TileMode.CLAMP));

        mRightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRightPaint.setStyle(Paint.Style.FILL);
        mRightPaint.setDither(true);
        int[] colors2 = new int[]{0x141414, 0xFF141414};
        mRightPaint.setShader(new LinearGradient(getWidth() - mMaskWidth, 0,
                getWidth(), 0, colors2, position, Shader.TileMode.CLAMP));
    }

    /**
     * Snaps the scroll position of the current {@link WheelCoreView}:
     * near zero it scrolls to zero, near the maximum or minimum
     * it scrolls to that end, each time with haptic feedback.
     *
     * @param valueWidth the width of the current value gap
     */
    private void makeOffsetCorrection(final int valueWidth) {
        // Integer division drops any partial step. Unlike getCurrentValue, currentValue here is
        // not clamped to the range.
        final int valuesScrolledBy = mHorizontalScrollView.getScrollX() / mWheelCoreView.getIndicatorIntervalWidth();
        final int currentValue = mWheelCoreView.getMinValue() + valuesScrolledBy;
        float value = getCurrentValue();

        float distanceToMinimum = Math.abs(getMinValue() - value);
        float distanceToMaximum = Math.abs(getMaxValue() - value);
        boolean returnToMinimum = distanceToMinimum <= 1;
        boolean returnToMaximum = distanceToMaximum <= 1;

        // This is checked first, so any value within 2 of zero snaps to zero even when it is
        // also near an end. With min -50, max 50 and a 10 px step, the offset is 500 px, which is
        // value 0.
        boolean outOfBoundMin = Math.abs(value) <= 2;

        if (outOfBoundMin) {
            float offset = (0 - getMinValue()) * valueWidth;
            mHorizontalScrollView.scrollTo((int) offset, 0);

            execHapticFeedback();
        } else if (returnToMaximum) {
            // Near the maximum, scrolls to the full range width: 100 steps of 10 px gives 1000 px.
            if (currentValue <= getMaxValue()) {
                float offset = (getMaxValue() - getMinValue()) * valueWidth;
                mHorizontalScrollView.scrollTo((int) offset, 0);
            }
            execHapticFeedback();
        } else if (returnToMinimum) {
            if (currentValue >= getMinValue()) {
                // This offset is negative. HorizontalScrollView.scrollTo clamps x into the scroll
                // range, so the view lands at 0, which is the minimum.
                float offset = (getMinValue() - getMaxValue()) * valueWidth;
                mHorizontalScrollView.scrollTo((int) offset, 0);
            }
            // Feedback fires whenever a branch is taken, even if no scroll was needed.
            execHapticFeedback();
        }
    }

    /**
     * Prepares the specific parameters of the central pointer for the current value.
     */
    private void prepareNotchPaint() {
        mNotchPaint.setColor(mNotchColor);
        mNotchPaint.setStrokeWidth(1);
        mNotchPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mNotchPaint.setDither(true);
        mNotchPaint.setAntiAlias(true);
    }

    /**
     * Currently selected value, computed from the scroll position starting at the minimum value
     * and clamped to the value range.
     *
     * @return the value that is currently selected
     */
    public int getCurrentValue() {
        // The interval width must be non-zero. Division truncates, so with a 10 px step scrollX 47
        // is 4 steps. Over-scroll can push scrollX outside the range, hence the clamp below.
        final int valuesScrolledBy = mHorizontalScrollView.getScrollX() / mWheelCoreView.getIndicatorIntervalWidth();

        int currentValue = mWheelCoreView.getMinValue() + valuesScrolledBy;
        if (currentValue > mWheelCoreView.getMaxValue()) {
            return mWheelCoreView.getMaxValue();
        } else if (currentValue < mWheelCoreView.getMinValue()) {
            return mWheelCoreView.getMinValue();
        }

        return currentValue;
    }

    /**
     * Returns the color of the current indicator lines
     *
     * @return color of the indicators
     */
    @CheckResult
    @ColorInt
    public int getIndicatorColor() {
        return mWheelCoreView.getIndicatorColor();
    }

    /**
     * Values: The scroll width of one value step.
     *
     * @return the width of one value step
     */
    public int getIndicatorIntervalWidth() {
        return mWheelCoreView.getIndicatorIntervalWidth();
    }

    /**
     * Values: The width of each indicator.
     *
     * @return the width of each indicator
     */
    public float getIndicatorWidth() {
        return mWheelCoreView.getIndicatorWidth();
    }

    /**
     * Hmm: The height ratio of the long height line when used in context with the height (long_height_height_ratio).
     *
     * @return ratio of the long lines
     */
    public float getLongIndicatorHeightRatio() {
        return mWheelCoreView.getLongIndicatorHeightRatio();
    }

    /**
     * Values: The maximum value of the picker.
     *
     * @return the maximum value
     */
    @CheckResult
    public int getMaxValue() {
        return mWheelCoreView.getMaxValue();
    }

    /**
     * Values: The minimum value of the picker.
     *
     * @return the minimum value
     */
    @CheckResult
    public int getMinValue() {
        return mWheelCoreView.getMinValue();
    }

    /**
     * Notch color: defines the color of the central notch that indicates the current value.
     *
     * @return the color of notch
     */
    @ColorInt
    public int getNotchColor() {
        return mNotchColor;
    }

    /**
     * Hmm: The height ratio of the short height line when used in context with the height (short_height_height_ratio).
     *
     * @return the ratio of the short height
     */
    public float getShortIndicatorHeightRatio() {
        return mWheelCoreView.getShortIndicatorHeightRatio();
    }

    /**
     * Values: The color of the ruler text (i.e. the long indicator numbers).
     *
     * @return the ruler text color value
     */
    @CheckResult
    @ColorInt
    public int getTextColor() {
        return mWheelCoreView.getTextColor();
    }

    /**
     * Textsize: The text size of the ruler text (i.e. the long indicator numbers).
     *
     * @return the ruler text font size
     */
    @CheckResult
    public float getTextSize() {
        return mWheelCoreView.getTextSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // This runs only when the bounds change, so spacers and gradients are rebuilt only for a
        // new width.
        if (changed) {
            int width = getWidth();
            ViewGroup.LayoutParams layoutParams = mLeftSpacer.getLayoutParams();
            layoutParams.width = (width / 2);
            mLeftSpacer.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParams1 = mRightSpacer.getLayoutParams();
            layoutParams1.width = (width / 2);
            mRightSpacer.setLayoutParams(layoutParams1);

            initShader();
            mCenterRect = null;
            invalidate();
        }

    }

    /**
     * Suppressed while in reset mode, so a programmatic selectValue scroll does not report values.
     */
    @Override
    public void onScrollChanged(float translation) {
        if (mListener != null && !mIsResetMode) {
            mListener.onValueScrolled(getCurrentValue(), translation);
        }

    }

    @Override
    public void onScrollStopped() {
        // mIsResetMode is cleared only by the onScrollStarted handler installed in
        // setScrollCallback. Until a touch scroll starts after selectValue, a stop neither snaps
        // nor reports a settled value.
        if (mIsResetMode) {
            return;
        }

        final int valueWidth = mWheelCoreView.getIndicatorIntervalWidth();
        // The snap runs before the listener so onValueSettled sees the corrected value.
        makeOffsetCorrection(valueWidth);
        if (mListener != null) {
            mListener.onValueSettled(getCurrentValue());
        }

        // Leaves touch mode only when the wheel settles exactly on 0.
        if (getCurrentValue() == 0) {
            mWheelCoreView.setIsTouchMode(false);
        }
        mWheelCoreView.invalidate();
    }

    /**
     * Scrolls to the given value and resets the current position.
     * The scroll is posted to the scroll view with a delay.
     *
     * @param selectedValue the value to scroll to
     * @see #selectValue(int, boolean)
     */
    public void selectValue(int selectedValue) {
        selectValue(selectedValue, false);
    }

    /**
     * Changes the color of the ruler lines.
     *
     * @param color the color
     */
    public void setIndicatorColor(@ColorInt int color) {
        mWheelCoreView.setIndicatorColor(color);
    }

    /**
     * Changes the color of the ruler lines.
     *
     * @param color the color resource id
     */
    public void setIndicatorColorRes(@ColorRes int color) {
        setIndicatorColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Change the height of the long and short height lines of the ruler lines (i.e. the long numbers)
     *
     * @param longIndicatorHeightRatio  the new ratio of the long height lines
     * @param shortIndicatorHeightRatio the new ratio of the short height lines
     */
    public void setIndicatorHeight(float longIndicatorHeightRatio, float shortIndicatorHeightRatio) {
        mWheelCoreView.setIndicatorHeight(longIndicatorHeightRatio, shortIndicatorHeightRatio);
    }

    /**
     * Sets the distance between two drawn indicator lines.
     *
     * @param intervalWidth apply the distance between two indicators by starting at the left border of one indicator to the next
     */
    public void setIndicatorIntervalDistance(int intervalWidth) {
        mWheelCoreView.setIndicatorIntervalDistance(intervalWidth);
    }

    /**
     * Changes the width of each indicator.
     *
     * @param indicatorWidth the width of each indicator
     */
    public void setIndicatorWidth(int indicatorWidth) {
        mWheelCoreView.setIndicatorWidth(indicatorWidth);
    }

    /**
     * Sets the new width of each indicator.
     *
     * @param resourceId a dimen resource
     */
    public void setIndicatorWidthRes(@DimenRes int resourceId) {
        Resources resources = getContext().getResources();
        int widthId = resources.getDimensionPixelSize(resourceId);
        setIndicatorWidth(widthId);
    }

    /**
     * Defines the minimum and maximum selectable value and selects the middle of the range.
     *
     * @param minValue the new minimum value
     * @param maxValue the new maximum value
     */
    public void setMinMaxValue(int minValue, int maxValue) {
        mWheelCoreView.setValueRange(minValue, maxValue);
        invalidate();
        // Integer division picks the middle. Min 0 and max 100 give 50, and min 0 and max 5 give
        // 2.
        selectValue((maxValue - minValue) / 2 + minValue);
    }

    /**
     * Changes the color of the notch (the center marker)
     *
     * @param color the color
     */
    public void setNotchColor(@ColorInt int color) {
        mNotchColor = color;
        prepareNotchPaint();
        invalidate();
    }

    /**
     * Changes the color of the notch (the center marker)
     *
     * @param color the color resource id
     */
    public void setNotchColorRes(@ColorRes int color) {
        setNotchColor(ContextCompat.getColor(getContext(), color));
    }

    public void setScrollCallback(final WheelHorizontalScrollView.IScrollCallback scrollCallback) {
        // A wrapper is always installed, even for a null callback, so touch-mode handling and
        // snapping still run. A null callback only skips the forwarding.
        mHorizontalScrollView.setScrollCallback(new WheelHorizontalScrollView.IScrollCallback() {

                    @Override
                    public void onScrollStarted() {
                        mWheelCoreView.setIsTouchMode(true);
                        mIsResetMode = false;
                        mWheelCoreView.invalidate();
                        if (scrollCallback != null) {
                            scrollCallback.onScrollStarted();
                        }
                    }

                    @Override
                    public void onScrollEnded() {
                        final int valueWidth = mWheelCoreView.getIndicatorIntervalWidth();
                        // Snaps on finger up or cancel. A following fling can still move the
                        // wheel, and onScrollStopped snaps again afterwards.
                        makeOffsetCorrection(valueWidth);

                        if (getCurrentValue() == 0) {
                            mWheelCoreView.setIsTouchMode(false);
                        }
                        mWheelCoreView.invalidate();
                        if (scrollCallback != null) {
                            scrollCallback.onScrollEnded();
                        }
                    }

                    @Override
                    public void onScrolled(float distance, float totalDistance) {
                        if (scrollCallback != null) {
                            scrollCallback.onScrolled(distance, totalDistance);
                        }
                    }
                }
        );

    }

    /**
     * Values: The color of the ruler text (i.e. the long indicator numbers).
     *
     * @param color the ruler text (i.e. the long indicator numbers) color
     */
    public void setTextColor(@ColorInt int color) {
        mWheelCoreView.setTextColor(color);
    }

    /**
     * Values: The color of the ruler text (i.e. the long indicator numbers).
     *
     * @param color the ruler text (i.e. the long indicator numbers) color resid
     */
    public void setTextColorRes(@ColorRes int color) {
        setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Values: The text size of the ruler text (i.e. the long indicator numbers).
     *
     * @param size The text size of the ruler text (i.e. the long indicator numbers)
     */
    public void setTextSize(int size) {
        mWheelCoreView.setTextSize(size);
    }

    /**
     * Values: The text size of the ruler text (i.e. the long indicator numbers).
     *
     * @param resourceId The text size of the ruler text (i.e. the long indicator numbers) resid
     */
    public void setTextSizeRes(@DimenRes int resourceId) {
        Resources resources = getContext().getResources();
        float textSizeId = resources.getDimension(resourceId);
        setTextSize((int) textSizeId);
    }

    /**
     * Change the listener, that gets triggered on value changes.
     *
     * @param valuePickerListener the listener of all value changes
     */
    public void setValuePickerListener(@Nullable WheelViewValueChangeListener valuePickerListener) {
        mListener = valuePickerListener;
    }

    /**
     * Scrolls to the given value and resets the current position.
     * The scroll is posted to the scroll view with a delay.
     *
     * @param value          the value to scroll to
     * @param shouldExecSync if <code>true</code> the scroll is posted with the shorter delay and a value of 0
     *                       leaves touch mode; otherwise a non-zero value enters touch mode
     */
    public void selectValue(final int value, boolean shouldExecSync) {
        // 需要一个旗标,否则 listener 会被调用,可能会重入
        mIsResetMode = true;
        // The width is read now, so the posted scroll uses the step width from the time of the
        // call.
        final int intervalWidth = mWheelCoreView.getIndicatorIntervalWidth();
        if (shouldExecSync) {
            if (value == 0) {
                mWheelCoreView.setIsTouchMode(false);
                mWheelCoreView.invalidate();
            }
            // The scroll runs after a delay. getCurrentValue called right after selectValue still
            // reports the old position.
            mHorizontalScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int valuesToScroll = getValuesToScroll(value);
                    // This scroll triggers onScrollChanged. mIsResetMode, set above, keeps the
                    // value listener from being called again from inside it.
                    mHorizontalScrollView.scrollTo(valuesToScroll * intervalWidth, 0);
                }
            },20);
        } else {
            if (value != 0) {
                mWheelCoreView.setIsTouchMode(true);
                mWheelCoreView.invalidate();
            }
            mHorizontalScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int valuesToScroll = getValuesToScroll(value);
                    mHorizontalScrollView.scrollTo(valuesToScroll * intervalWidth, 0);
                }
            },50);
        }
    }
}
