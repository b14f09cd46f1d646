package com.alibaba.ariver.engine.api.common;

import com.alibaba.ariver.engine.api.Render;
import com.alibaba.ariver.engine.api.bridge.model.GoBackCallback;

/**
 * Stand-in for the mini-app runtime's back handling of a renderer: a back press on the renderer
 * goes to performBack, which tells the callback whether it was handled.
 */
public abstract class CommonBackPerform {

    private final Render render;

    public CommonBackPerform(Render render) {
        this.render = render;
    }

    public Render getRender() {
        return render;
    }

    public void back(GoBackCallback goBackCallback) {
        performBack(goBackCallback);
    }

    protected abstract void performBack(GoBackCallback goBackCallback);
}
