/**
 * Stand-in for the kaleido GPU render engine's GRenderView: an empty view where the engine would
 * draw (plain stand-in).
 */
package com.taobao.android.kaleido;

import android.content.Context;
import android.view.View;

public class GRenderView extends View {
    private int fillMode;

    public GRenderView(Context context, GRenderContext renderContext) {
        super(context);
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }
}
