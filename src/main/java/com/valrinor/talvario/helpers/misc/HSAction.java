/*
 * Relays the outcome of an asynchronous action to callers through two callback styles, a pair of
 * runnables and an IActionStateListener, both registered with preAction. Both styles can be set at
 * the same time, and each one that is set fires. Failure is reported either by the listener that
 * checkError attaches to a task or by calling afterAction directly, while success is reported only
 * by afterAction. The fields are read when the outcome is reported, so callbacks registered after
 * checkError still take effect.
 */
package com.valrinor.talvario.helpers.misc;

import com.evrinex.valrinor.comms.CommonAsyncTask;
import com.evrinex.valrinor.interfaces.OnErrorListener;

public class HSAction {

    public Runnable mActionCompletedRunnable = null;

    public Runnable mFailureRun = null;

    public IActionStateListener mListener = null;

    public interface IActionStateListener {
        void onActionFailure();

        void onActionSucceed(Object result);
    }

    /**
     * Either runnable may be null, and this leaves mListener as it was.
     */
    public void preAction(Runnable completedRunnable, Runnable failureRunnable) {
        this.mActionCompletedRunnable = completedRunnable;
        this.mFailureRun = failureRunnable;
    }

    public void preAction(IActionStateListener iActionStateListener) {
        this.mListener = iActionStateListener;
    }

    public <T extends CommonAsyncTask> OnErrorListener checkError(T t) {
        // The error text passed in is ignored.
        OnErrorListener onErrorListener = str -> {
            Runnable runnable = this.mFailureRun;
            if (runnable != null) {
                runnable.run();
            }
            IActionStateListener iActionStateListener = this.mListener;
            if (iActionStateListener != null) {
                iActionStateListener.onActionFailure();
            }
        };
        if (t != null) {
            t.setOnErrorListener(onErrorListener);
        }
        return onErrorListener;
    }

    public void afterAction(boolean succeeded) {
        afterAction(succeeded, null);
    }

    /**
     * The plain runnable always runs before the listener. result reaches only onActionSucceed and is
     * null when the one-argument overload is used.
     */
    public void afterAction(boolean succeeded, Object result) {
        Runnable runnable;
        if (succeeded) {
            runnable = this.mActionCompletedRunnable;
        } else {
            runnable = this.mFailureRun;
        }
        if (runnable != null) {
            runnable.run();
        }
        IActionStateListener iActionStateListener = this.mListener;
        if (iActionStateListener != null) {
            if (succeeded) {
                iActionStateListener.onActionSucceed(result);
            } else {
                iActionStateListener.onActionFailure();
            }
        }
    }
}
