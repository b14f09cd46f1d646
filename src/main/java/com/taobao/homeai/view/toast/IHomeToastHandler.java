/*
 * Shows queued toasts one at a time on the main thread. add enqueues and calls showNextToast,
 * which polls only while no toast is current. showToast attaches the view, starts the show
 * animation and schedules a delayed message that handleMessage routes to hideToast. hideToast runs
 * the hide animation; when it ends, the view is detached, the disappear listener is told, the
 * current toast is cleared and a message is posted that makes handleMessage call showNextToast
 * again. mCurrentToast is the state that keeps display one at a time, while mQueue holds waiting
 * toasts in FIFO order.
 */
package com.taobao.homeai.view.toast;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.taobao.homeai.view.IHomeToast;

import java.util.LinkedList;
import java.util.Queue;

public class IHomeToastHandler extends Handler
{

    /**
     * Created lazily and bound to the main looper, so every message this handler posts to itself
     * runs on the UI thread.
     */
    private static IHomeToastHandler mToastHandler;
    /**
     * Non-null from the moment a toast is polled until its hide animation ends; while it is set,
     * showNextToast returns without polling, so at most one toast is on screen.
     */
    private IHomeToast mCurrentToast = null;
    private final Queue<IHomeToast> mQueue = new LinkedList<>();

    private IHomeToastHandler(Looper looper)
    {
        super(looper);
    }

    /**
     * synchronized so two first calls cannot each create a handler with its own queue.
     */
    public static synchronized IHomeToastHandler getInstance()
    {
        if (mToastHandler != null)
        {
            return mToastHandler;
        } else
        {
            mToastHandler = new IHomeToastHandler(Looper.getMainLooper());
            return mToastHandler;
        }
    }

    /**
     * The toast is shown at once only if nothing is current; otherwise it waits behind earlier
     * toasts until hideToast finishes the current one and posts 1929.
     */
    public void add(IHomeToast toast)
    {
        Log.e("IHomeToast", "add:"  + mQueue.size());
        mQueue.offer(toast);
        showNextToast();
    }

    public void showNextToast()
    {
        if (mQueue.isEmpty())
        {
            Log.e("HomeToast", "showNextToast: end");
            return;
        } else if (mCurrentToast != null)
        {
            Log.e("HomeToast", "mCurrentToast.isShowing() return");
            return;
        } else
        {
            mCurrentToast = mQueue.poll();
            if (mCurrentToast == null)
            {
                Log.e("HomeToast", "showNextToast mCurrentWeakToast == null return");        //失控回复机制
                showNextToast();
            } else
            {
                if (mCurrentToast != null)
                {
                    showToast();
                } else
                {
                    showNextToast();
                }
            }
        }
    }

    @Override
    public void handleMessage(Message msg)
    {
        // Both codes are sent only by this class: 1929 after a toast is removed or rejected, and
        // 1110 by showToast once the toast's duration has elapsed.
        switch (msg.what)
        {
            case 1929:
                showNextToast();
                break;
            case 1110:
                hideToast();
                break;
        }
    }

    public void hideToast()
    {
        Log.e("IHomeToast", "hideToast");
        if (mCurrentToast == null)
        {
            Log.e("IHomeToast", "hideToast return");
            sendEmptyMessage(1929);
            return;
        }

        // Cleanup runs in onAnimationEnd, so mCurrentToast stays set for the whole hide animation
        // and no new toast can start until it has finished.
        AnimatorSet set = mCurrentToast.getHideAnimatorSet();
        set.addListener(new Animator.AnimatorListener()
        {
            public void onAnimationStart(Animator animator)
            {
            }

            public void onAnimationEnd(Animator animator)
            {
                mCurrentToast.getViewRoot().removeView(mCurrentToast.getViewGroup());
                if (mCurrentToast.getOnDisappearListener() != null)
                {
                    mCurrentToast.getOnDisappearListener().onDisappear(mCurrentToast);
                }
                // Clearing before posting 1929 lets the next showNextToast pass its current-toast
                // check and poll the queue.
                mCurrentToast = null;
                sendEmptyMessage(1929);
            }

            public void onAnimationCancel(Animator animator)
            {
            }

            public void onAnimationRepeat(Animator animator)
            {
            }
        });

        set.start();

    }

    private void showToast()
    {
        Log.e("IHomeToast", "showToast");

        // A toast that is already showing or has no container is dropped rather than stalling the
        // queue: the current slot is cleared and 1929 moves on to the next one.
        if (mCurrentToast == null || mCurrentToast.isShowing() || mCurrentToast.getViewGroup() == null)
        {
            Log.e("IHomeToast", "showToast return");
            mCurrentToast = null;
            sendEmptyMessage(1929);
            return;
        }
        // The view is added only when it has no parent, because Android throws
        // IllegalStateException when a view that already has a parent is added again.
        if (mCurrentToast.getView() != null && mCurrentToast.getView().getParent() == null)
        {
            mCurrentToast.getViewGroup().addView(mCurrentToast.getView());
        }
        // The delay is counted in milliseconds from here, before the show animation starts, so
        // that animation's length is part of the duration; for example, with 2000, hideToast runs
        // about 2 s after this line.
        Message message = Message.obtain();
        message.what = 1110;
        sendMessageDelayed(message, mCurrentToast.getDuration());
        AnimatorSet showAnimator = mCurrentToast.getShowAnimatorSet();
        showAnimator.start();
    }
}
