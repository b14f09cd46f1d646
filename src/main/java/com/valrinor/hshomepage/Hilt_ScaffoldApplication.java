/*
 * Creates the app's singleton Dagger component on demand through an ApplicationComponentManager
 * and injects the application once, at the start of onCreate. The component is built with an
 * ApplicationContextModule that wraps this application, and generatedComponent() hands the same
 * managed component to any caller.
 */
package com.valrinor.hshomepage;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ScaffoldApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * Set before injecting so that repeated calls to hiltInternalInject inject only the first
     * time.
     */
    public boolean injected = false;

    /**
     * The supplier runs only when the manager first needs the component, not when this field is
     * initialised.
     */
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return DaggerScaffoldApplication_HiltComponents_SingletonC.builder().
                    applicationContextModule(new ApplicationContextModule(Hilt_ScaffoldApplication.this)).build();
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    @CallSuper
    public void onCreate() {
        // Injection comes before super.onCreate() so injected fields are already set for the rest
        // of the application's startup.
        hiltInternalInject();
        super.onCreate();
    }

    public void hiltInternalInject() {
        if (!injected) {
            injected = true;
            ((ScaffoldApplication_GeneratedInjector) generatedComponent()).injectScaffoldApplication(UnsafeCasts.<ScaffoldApplication>unsafeCast(this));
        }
    }
}
