/**
 * Stand-in for the kaleido GPU render engine's pipeline manager: joins a source to a target; the
 * engine itself is not present (plain stand-in).
 */
package com.taobao.android.kaleido;

public class GPiplineManager {
    private final GRenderContext renderContext = new GRenderContext();
    private GRenderSourceCamera source;
    private GRenderView target;

    public GRenderContext getRenderContext() {
        return renderContext;
    }

    public void setSource(GRenderSourceCamera source) {
        this.source = source;
    }

    public void setTarget(GRenderView target) {
        this.target = target;
    }
}
