/**
 * Stand-in for the pissarro image SDK's bordered image view.
 */
package com.taobao.android.pissarro.album.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image that draws a border around itself while checked. */
public class BorderImageView extends AppCompatImageView {

    private final Paint paint = new Paint();
    private boolean checked;

    public BorderImageView(Context context) {
        this(context, null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0xff, 0x50, 0x00));
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (checked) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }
}
