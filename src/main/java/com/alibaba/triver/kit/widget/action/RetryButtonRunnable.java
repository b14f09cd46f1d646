/*
 * Runs on the UI thread when a guide response has no usable action, showing the retry button
 * instead.
 */
package com.alibaba.triver.kit.widget.action;

class RetryButtonRunnable implements Runnable {
    final GuideRequestListener listener;

    RetryButtonRunnable(GuideRequestListener guideRequestListener) {
        this.listener = guideRequestListener;
    }

    @Override
    public void run() {
        listener.action.showRetryButton(listener.retry);
    }
}
