/*
 * A plain View that lets a tap listener claim touches. On ACTION_DOWN it asks the listener first,
 * and if the listener returns true the event is consumed. Otherwise normal View touch handling
 * runs.
 */
package com.alibaba.android.ultron.impl.tstudio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CustomClickView extends View {
    private OnTapListener mOnTapListener;
    public CustomClickView(@NonNull Context context) {
        super(context);
    }

    public CustomClickView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomClickView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the down event is offered to the listener, so move and up events go to super. With
        // no listener set, every event goes to super.
        if(event.getAction()==MotionEvent.ACTION_DOWN&&mOnTapListener!=null&&mOnTapListener.onTap(this)){
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setOnTapListener(OnTapListener onTapListener) {
        mOnTapListener = onTapListener;
    }

    public interface OnTapListener{
        boolean onTap(View view);
    }
}
