package com.alibaba.mobile.canvas.view;

/** Stand-in for the canvas engine's CanvasCommonResult: how a canvas event went (a code and a message). */
public class CanvasCommonResult {
    public int code;
    public String message;
}
