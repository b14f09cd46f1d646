/** Stand-in for the mini-app canvas's TinyCanvasFeature: the switches a host sets for its canvases (multisampling, kept back buffer, draw callbacks with timestamps, texture-view update and frame-sync options); all off unless the host turns them on. */
package com.alibaba.mobile.tinycanvas.widget;

public class TinyCanvasFeature {
    public boolean enableTextureViewCanvasUpdate;
    public boolean postInvalidateAfterLayerUpdate;
    public boolean syncCanvasFameVsync;
    private boolean msaaEnabled;
    private boolean preserveBackBuffer;
    private boolean drawCallbackEnabled;

    public boolean isMsaaEnabled() { return msaaEnabled; }

    public void setMsaaEnabled(boolean msaaEnabled) { this.msaaEnabled = msaaEnabled; }

    public boolean isPreserveBackBuffer() { return preserveBackBuffer; }

    public void setPreserveBackBuffer(boolean preserveBackBuffer) { this.preserveBackBuffer = preserveBackBuffer; }

    public boolean isDrawCallbackEnabled() { return drawCallbackEnabled; }

    public void setDrawCallbackEnabled(boolean drawCallbackEnabled) { this.drawCallbackEnabled = drawCallbackEnabled; }
}
