/*
 * Applies a queued canvas size to the widget's backend, and skips the call when the backend is
 * null; it runs on the widget's render thread.
 */
package com.alibaba.mobile.tinycanvas.widget;

class DimensionApplyTask
        implements Runnable {
    final DimensionChangeTask task;

    @Override
    public void run() {
        task.widget.logDebug("canvasBackend setCanvasDimension:" + task.width + "," + task.height);
        if (task.widget.backend != null) {
            task.widget.backend.setCanvasDimension(task.width, task.height);
        }
    }

    DimensionApplyTask(DimensionChangeTask task) {
        this.task = task;
    }
}
