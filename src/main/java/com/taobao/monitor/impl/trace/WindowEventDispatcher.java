/*
 * Forwards key and touch events seen in an activity, together with a caller-supplied timestamp, to
 * OnEventListener listeners through AbsDispatcher's forEachListener.
 */
package com.taobao.monitor.impl.trace;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

public class WindowEventDispatcher extends AbsDispatcher<WindowEventDispatcher.OnEventListener> {

    /**
     * The timestamp is taken from the caller rather than read here, so every listener gets the
     * same value for one event.
     */
    public void dispatchKeyEvent(Activity activity, KeyEvent event,long timeStamp){
        forEachListener(new ListenerCaller<OnEventListener>() {
            @Override
            public void callListener(OnEventListener listener) {
                listener.onKeyEvent(activity,event,timeStamp);

            }
        });
    }

    public void dispatchTouchEvent(Activity activity, MotionEvent event,long timeStamp){

        forEachListener(new ListenerCaller<OnEventListener>() {
            @Override
            public void callListener(OnEventListener listener) {
                listener.onTouchEvent(activity,event,timeStamp);
            }
        });

    }

    public interface OnEventListener{

        void onKeyEvent(Activity activity, KeyEvent event,long timeStamp);

        void onTouchEvent(Activity activity, MotionEvent event,long timeStamp);

    }

}
