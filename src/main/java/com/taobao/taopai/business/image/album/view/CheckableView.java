/*
 * Draws a round selection badge for album thumbnails. Unchecked, it shows a translucent filled
 * circle with a border and a tinted tick. Checked, it shows a background drawable plus either the
 * tick (TYPE_NORMAL) or a sequence number (TYPE_NUMBER). Sizes come from XML attributes or dp
 * defaults scaled by screen density. The view measures itself square, and a short scale animation
 * plays when it becomes checked.
 */
package com.taobao.taopai.business.image.album.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.taobao.ihomed.R;

public class CheckableView extends View implements Checkable {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_NUMBER = 1;

    /**
     * Sizes in dp, multiplied by mDensity before use; at density 3 the default view is 90 px and
     * the tick area is 48 px.
     */
    private static final int DEFAULT_VIEW_SIZE = 30;
    public static final int DEFAULT_RADIUS = 10;
    private static final int CONTENT_SIZE = 16;


    public static final int DEFAULT_TEXT_SIZE = 14;
    private static final float DEFAULT_STROKE_WIDTH = 1.5f;

    private Paint mStrokePaint;
    private Paint mDefaultBgPaint;
    private Paint mCheckBgPaint;
    private Drawable mCheckDrawable;
    private TextPaint mTextPaint;

    private boolean mEnabled = true;

    private boolean mChecked;

    private Rect mCheckRect;

    private float mDensity;
    private float mBorderWidth;
    private int mBorderColor = Color.WHITE;
    private int mTextSize;
    private int mTextColor;
    /**
     * -1 means no number; setChecked(false) resets it, and onDraw then skips the text.
     */
    private int mNumber=-1;

    private int mCheckBackgroundColor = Color.parseColor("#ff5000");
    private int mUnCheckbgColor = Color.parseColor("#66000000");

    private int mRadius;  //半径
    private Drawable mCheckedBgDrawable;

    private int mType;   //针对图片图标的类型，分为两个，一个是勾选类型，一个是数字类型

    public CheckableView(Context context) {
        this(context, null);
    }

    public CheckableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mDensity = context.getResources().getDisplayMetrics().density;
        TypedArray typedArray=context.obtainStyledAttributes(attrs,R.styleable.CheckableView);

        mBorderColor=typedArray.getColor(R.styleable.CheckableView_piso_borderColor,mBorderColor);
        // getDimensionPixelOffset truncates to whole pixels, so 1.5 dp at density 1 becomes 1 px.
        mBorderWidth = typedArray.getDimensionPixelOffset(R.styleable.CheckableView_piso_borderWidth,
                (int)(DEFAULT_STROKE_WIDTH * mDensity));
        mRadius=typedArray.getDimensionPixelOffset(R.styleable.CheckableView_piso_radius,(int)(DEFAULT_RADIUS * mDensity));
        mType=typedArray.getInt(R.styleable.CheckableView_piso_type,TYPE_NORMAL);
        mTextSize=typedArray.getDimensionPixelSize(R.styleable.CheckableView_textSize,(int)(DEFAULT_TEXT_SIZE * mDensity));
        mTextColor=typedArray.getColor(R.styleable.CheckableView_textColor,Color.WHITE);
        mCheckBackgroundColor=typedArray.getColor(R.styleable.CheckableView_checkedbgColor,mCheckBackgroundColor);
        mUnCheckbgColor=typedArray.getColor(R.styleable.CheckableView_unCheckbgColor,mUnCheckbgColor);

        typedArray.recycle();

        mStrokePaint = new Paint();
        mStrokePaint.setAntiAlias(true);
        mStrokePaint.setDither(true);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        mStrokePaint.setStrokeWidth(mBorderWidth);
        mStrokePaint.setColor(mBorderColor);

        mDefaultBgPaint = new Paint();
        mDefaultBgPaint.setAntiAlias(true);
        mDefaultBgPaint.setDither(true);
        mDefaultBgPaint.setStyle(Paint.Style.FILL);
        mDefaultBgPaint.setColor(mUnCheckbgColor);

        mCheckBgPaint=new Paint();
        mCheckBgPaint.setAntiAlias(true);
        mCheckBgPaint.setStyle(Paint.Style.FILL);
        mCheckBgPaint.setColor(mCheckBackgroundColor);
        mCheckBgPaint.setDither(true);

        mTextPaint=new TextPaint();
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);

        Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.taopai_check, context.getTheme());
        // The tick is tinted with the border colour so it matches the ring drawn around the
        // unchecked circle.
        DrawableCompat.setTintList(drawable,ColorStateList.valueOf(mBorderColor));

        mCheckDrawable = drawable;
        mCheckedBgDrawable=getResources().getDrawable(R.drawable.taopai_checked_bg);
    }

    public void setCheckedWithAnimation(boolean checked) {
        // The change is recorded before setChecked updates mChecked, so the animation runs only on
        // a real switch from unchecked to checked.
        boolean changed = mChecked != checked;
        setChecked(checked);
        if (changed) {
            if (checked) {
                triggerBubbleAnimation();
            }
        }
    }


    public void triggerBubbleAnimation() {
        // The scale rises from half size to 1.3, then settles back to 1.0 over 250 ms, so the view
        // ends at its normal size.
        float[] scaleArray = {0.5f, 0.6f, 0.7f, 0.8f, 0.9f, 1.0f, 1.1f, 1.2f, 1.3f, 1.25f, 1.2f, 1.15f, 1.1f, 1.0f};
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", scaleArray);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", scaleArray);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setDuration(250);
        animatorSet.start();
    }

    public void setNumberWithAnimation(int number){
        setNumber(number);
        // Unlike setCheckedWithAnimation, this animates even when the number is unchanged.
        triggerBubbleAnimation();
    }

    public void setNumber(int number){
        if(mNumber!=number){
            // Marks the view checked directly rather than through setChecked, so the number set
            // here is not cleared.
            mChecked=true;
            mNumber=number;
            invalidate();
        }
    }

    public int getType(){
        return mType;
    }

    public void setType(int type){
        mType=type;
        invalidate();
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            invalidate();
        }

        // The number is cleared on every unchecked call, even when the view was already unchecked.
        if(!checked){
            mNumber=-1;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The framework state is updated first, while mEnabled drives only the half-alpha look in
        // onDraw.
        super.setEnabled(enabled);
        if (mEnabled != enabled) {
            mEnabled = enabled;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        if (mChecked) {
            // The background is a square around the centre with sides of twice the radius; at
            // density 3 with a 90 px view and a 30 px radius, the bounds are 15,15 to 75,75.
            mCheckedBgDrawable.setBounds(new Rect(centerX-mRadius,centerY-mRadius,centerX+mRadius,centerY+mRadius));
            mCheckedBgDrawable.draw(canvas);
            if(mType==TYPE_NORMAL){
                //判断是那种类型的，如果直接是选中的类型，那么直接展示勾选的icon
                mCheckDrawable.setBounds(getTickRect());
                mCheckDrawable.draw(canvas);
            }else if(mType==TYPE_NUMBER&&mNumber!=-1){
                //如果是数字类型，那么久直接展示绘制的数字，注意，如果数字没有生成的话，那么也不进行绘制
                String text=String.valueOf(mNumber);
                float textWidth=mTextPaint.measureText(text);
                // Centres the text horizontally. For the baseline, (height − descent − ascent) / 2
                // places the glyphs' vertical middle on the centre line; with height 90, ascent
                // −33 and descent 9, the baseline is 57.
                int x= (int) (canvas.getWidth()-textWidth)/2;
                int y= (int) (canvas.getHeight()-mTextPaint.descent()-mTextPaint.ascent())/2;

                canvas.drawText(text,x,y,mTextPaint);
            }

        } else {
            // Fill first, then the stroke, so the border stays on top of the translucent
            // background.
            canvas.drawCircle(centerX, centerY, mRadius, mDefaultBgPaint);
            canvas.drawCircle(centerX, centerY, mRadius, mStrokePaint);
            mCheckDrawable.setBounds(getTickRect());
            mCheckDrawable.draw(canvas);
        }

        // Disabled views are drawn at half opacity.
        setAlpha(mEnabled ? 1.0f : 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultSize = (int) (DEFAULT_VIEW_SIZE * mDensity);
        int width = getDefaultSize(defaultSize, widthMeasureSpec);
        int height = getDefaultSize(defaultSize, heightMeasureSpec);
        // Takes the larger side so the view is always square; an EXACTLY width of 100 with an
        // AT_MOST height gives 100 by 100 rather than the 90 px default.
        int size = Math.max(width, height);

        setMeasuredDimension(size, size);
    }

    /**
     * Uses the given default for UNSPECIFIED and AT_MOST, even above the AT_MOST limit, and the
     * spec size only for EXACTLY.
     */
    public static int getDefaultSize(int size, int measureSpec) {
        int result = size;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = size;
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    private Rect getTickRect() {
        // Computed once from the width at the first draw and reused after that. Top is set equal
        // to left, which relies on the square size from onMeasure. At width 90 and density 3 the
        // rect is 21 to 69.
        if (mCheckRect == null) {
            int measureSize = getWidth();
            int left = (int) (measureSize / 2 - (CONTENT_SIZE * mDensity) / 2);
            int top = left;
            int right = measureSize - left;
            int bottom = measureSize - top;

            mCheckRect = new Rect(left, top, right, bottom);
        }
        return mCheckRect;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);

        // Animates only when toggling turns the view on.
        if(mChecked){
            triggerBubbleAnimation();
        }

    }
}
