/*
 * Runs on the UI thread after the guide request fails, falling back to the retry button with the
 * original retry flag.
 */
package com.alibaba.triver.kit.widget.action;

class RetryFallbackRunnable implements Runnable {
    final GuideRequestListener listener;

    RetryFallbackRunnable(GuideRequestListener guideRequestListener) {
        this.listener = guideRequestListener;
    }

    @Override
    public void run() {
        listener.action.showRetryButton(listener.retry);
    }
}
