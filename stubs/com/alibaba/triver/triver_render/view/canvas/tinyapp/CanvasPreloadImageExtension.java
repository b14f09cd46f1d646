package com.alibaba.triver.triver_render.view.canvas.tinyapp;

import com.alibaba.ariver.kernel.api.extension.bridge.SimpleBridgeExtension;

/**
 * Stand-in for the mini-app container's canvas image preloading bridge: the canvas engine is not
 * present, so it has no action and a call of one is answered "not found".
 */
public class CanvasPreloadImageExtension extends SimpleBridgeExtension {
}
