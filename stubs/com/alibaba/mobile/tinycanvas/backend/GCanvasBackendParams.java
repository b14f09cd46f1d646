/** Stand-in for the mini-app canvas's GCanvasBackendParams: what a GCanvasBackend is built from (its view, the engine's canvas object, app id, canvas element id, render scene). */
package com.alibaba.mobile.tinycanvas.backend;

import android.view.View;

import com.taobao.gcanvas.view.GCanvasObject;

public class GCanvasBackendParams {
    public View view;
    public GCanvasObject canvasObject;
    public String appId;
    public String canvasDomId;
    public boolean cubeMode;
}
