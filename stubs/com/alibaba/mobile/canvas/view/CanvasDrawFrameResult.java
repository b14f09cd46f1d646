package com.alibaba.mobile.canvas.view;

/**
 * Stand-in for the canvas engine's CanvasDrawFrameResult: the outcome of drawing one frame, made
 * from the engine's answer ("" or null is a success; other text is the error) or marking a canvas
 * that is gone.
 */
public class CanvasDrawFrameResult {
    public boolean success;
    public String error;

    public static CanvasDrawFrameResult fromDrawResult(String drawResult) {
        CanvasDrawFrameResult result = new CanvasDrawFrameResult();
        result.success = drawResult == null || drawResult.isEmpty();
        result.error = result.success ? null : drawResult;
        return result;
    }

    public static CanvasDrawFrameResult makeInvalidGCanvas() {
        CanvasDrawFrameResult result = new CanvasDrawFrameResult();
        result.success = false;
        result.error = "invalid canvas";
        return result;
    }
}
