/** Stand-in for the mini-app canvas's CanvasBackend: what a canvas element's renderer takes (one call at a time) and how it answers (a callback with the call's result). */
package com.alibaba.mobile.tinycanvas.backend;

public abstract class CanvasBackend {

    /** Takes one call (draw, getImageData, putImageData, measureText, loadImage, toTempFilePath, toDataURL). */
    public abstract void dispatch(CanvasCall call);

    /** Receives the result of one call. */
    public abstract static class Callback {
        public abstract void onResult(Object result);
    }
}
