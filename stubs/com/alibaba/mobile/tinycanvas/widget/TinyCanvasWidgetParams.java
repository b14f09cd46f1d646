/** Stand-in for the mini-app canvas's TinyCanvasWidgetParams: how one canvas element is set up (ids, size, background, events, 2D or WebGL, scrolling, offscreen, the host's feature switches); the element id is its DOM id, the app name its session id, and the events it listens to are its touch white list (interaction is on when it has any). */
package com.alibaba.mobile.tinycanvas.widget;

import java.util.List;

public class TinyCanvasWidgetParams {
    private String appName;
    private String elementId;
    private String canvasId;
    private int width;
    private int height;
    private boolean disableScroll;
    private boolean offscreen;
    private String backgroundColor;
    private List<String> events;
    private boolean webgl;

    public String getAppName() { return appName; }

    public void setAppName(String appName) { this.appName = appName; }

    public String getElementId() { return elementId; }

    public void setElementId(String elementId) { this.elementId = elementId; }

    public String getCanvasId() { return canvasId; }

    public void setCanvasId(String canvasId) { this.canvasId = canvasId; }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public boolean isDisableScroll() { return disableScroll; }

    public void setDisableScroll(boolean disableScroll) { this.disableScroll = disableScroll; }

    public boolean isOffscreen() { return offscreen; }

    public void setOffscreen(boolean offscreen) { this.offscreen = offscreen; }

    public String getBackgroundColor() { return backgroundColor; }

    public void setBackgroundColor(String backgroundColor) { this.backgroundColor = backgroundColor; }

    public List<String> getEvents() { return events; }

    public void setEvents(List<String> events) { this.events = events; }

    public boolean isWebgl() { return webgl; }

    public void setWebgl(boolean webgl) { this.webgl = webgl; }

    private TinyCanvasFeature feature = new TinyCanvasFeature();

    public TinyCanvasFeature getFeature() { return feature; }

    public void setFeature(TinyCanvasFeature feature) { this.feature = feature; }

    public String getCanvasDomId() { return elementId; }

    public String getSessionId() { return appName; }

    /** An offscreen canvas has no view of its own. */
    public boolean isHeadless() { return offscreen; }

    public boolean isInteractionEnabled() { return events != null && !events.isEmpty(); }

    public List<String> getTouchWhiteList() { return events; }
}
