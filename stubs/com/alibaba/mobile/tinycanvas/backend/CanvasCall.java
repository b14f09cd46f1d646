/** Stand-in for the mini-app canvas's CanvasCall: one call to a canvas renderer (action name, its arguments, extra data of the message, and the callback for its result). */
package com.alibaba.mobile.tinycanvas.backend;

public class CanvasCall {
    public String action;
    public Object args;
    public Object extraData;
    public CanvasBackend.Callback callback;
}
