package com.valrinor.hshomepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of BottomBar: fills its injected fields from the view component when it is built.
 * Outside the editor only: a layout preview has no component.
 */
public abstract class Hilt_BottomBar extends LinearLayout implements GeneratedComponentManagerHolder {
    private ViewComponentManager componentManager;

    private boolean injected;

    Hilt_BottomBar(Context context) {
        super(context);
        inject();
    }

    Hilt_BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inject();
    }

    Hilt_BottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inject();
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final ViewComponentManager componentManager() {
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected && !isInEditMode()) {
            injected = true;
            ((BottomBar_GeneratedInjector) this.generatedComponent()).injectBottomBar(UnsafeCasts.<BottomBar>unsafeCast(this));
        }
    }
}
