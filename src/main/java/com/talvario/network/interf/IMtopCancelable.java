package com.talvario.network.interf;

/**
 * isCanceled reports true once the call is in canceled state.
 */
public interface IMtopCancelable {

    /**
     * Returns true if the call is in canceled state.
     */
    boolean isCanceled();

    /**
     * Cancels the work currently in progress.
     */
    void cancel();
}
