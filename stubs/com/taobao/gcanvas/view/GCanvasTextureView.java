package com.taobao.gcanvas.view;

import android.content.Context;
import android.view.TextureView;

/** Stand-in for the canvas engine's GCanvasTextureView: the on-screen view a canvas draws into (a plain texture view; the engine's renderer is not present). */
public class GCanvasTextureView extends TextureView {
    public GCanvasTextureView(Context context) {
        super(context);
    }
}
