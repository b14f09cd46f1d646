/*
 * Pans a bitmap wider than the view back and forth as an endless animation. Each onDraw draws the
 * bitmap shifted left by mOffset and then calls updateOffset, which moves the offset and
 * invalidates, so the next frame is requested. Speed depends on the distance from the midpoint,
 * and direction flips at each end. onSizeChanged stretches the bitmap to the view height.
 */
package com.talvario.valrinor.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MovingImageView extends AppCompatImageView {
    public Bitmap mBitmap;

    public float mOffset = 0f;

    public boolean mMovingRight = true;

    public final Paint mPaint = new Paint();

    public MovingImageView(Context context) {
        super(context);
        init();
    }

    public MovingImageView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MovingImageView(Context context,  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(mBitmap != null) {
            canvas.drawBitmap(mBitmap, -(int) mOffset, 0, mPaint);
            updateOffset();
        }
    }

    public final void updateOffset() {
        // Half the travel range. Integer division: a 1200-wide bitmap in a 1000-wide view gives
        // 100, and the full range is 200.
        int moveWidth = (mBitmap.getWidth() - getWidth()) / 2;

        float speed = 0;

        if(mOffset >= 0){
            if (moveWidth - mOffset != 0) {
                // With moveWidth 100: offset 0 gives 100/100 = 1; offset 90 gives 100/10 = 10,
                // capped to 4; offset 150 gives 2. So the step peaks near the midpoint. At exactly
                // 100, or when the offset is negative, speed stays 0.
                speed = moveWidth / Math.abs(moveWidth - mOffset + 0);
                if(speed >= 4){
                    speed = 4;
                }
            }
        }

        // The step is 0.2 + 0.25·speed: 0.45 at offset 0 and at most 1.2 per frame.
        float s = 0.25f * speed;

        if (mMovingRight) {
            mOffset += 0.2f + s;

            // Turns back once the bitmap's right edge reaches the view's right edge (offset 200 in
            // the example); the offset may overshoot by one step.
            if (mOffset >= mBitmap.getWidth() - getWidth()) {
                mMovingRight = false;
            }
        } else {
            mOffset -= 0.2f + s;

            if (mOffset <= 0) {
                mMovingRight = true;
            }
        }

        // Schedules the next onDraw, which keeps the animation running while a bitmap is set.
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (mBitmap != null && h > 0) {
            // Keeps the bitmap width and sets its height to the view height, so the aspect ratio
            // can change. This runs only on a size change, so setBitmap alone does not rescale.
            mBitmap = Bitmap.createScaledBitmap(mBitmap, mBitmap.getWidth(), h, true);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
