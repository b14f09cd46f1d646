/*
 * Sets up injection for ChooseDraftActivity: the constructor registers a listener, and when the
 * activity gets its context that listener calls inject, which obtains the activity component
 * through componentManager and hands the activity to its injector. The component manager is built
 * once on demand, and the injected flag lets injection run a single time.
 */
package com.valrinor.hsprofile.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.talvario.base.components.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ChooseDraftActivity: fills its injected fields from the activity component as soon as
 * the activity has a context, and gives it Hilt's view model factory.
 */
public abstract class Hilt_ChooseDraftActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    /**
     * Written under componentManagerLock but read without it; volatile makes a fully built manager
     * visible to every thread.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    Hilt_ChooseDraftActivity() {
        super();
        // Context-available listeners fire inside ComponentActivity.onCreate, so fields are filled
        // during super.onCreate, before the subclass's own onCreate code runs.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once a manager exists, and the
        // inner one stops two threads from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        // Keeps a repeated context callback from injecting the fields a second time.
        if (!injected) {
            injected = true;
            ((ChooseDraftActivity_GeneratedInjector) this.generatedComponent()).injectChooseDraftActivity(UnsafeCasts.<ChooseDraftActivity>unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory so view models that Hilt knows are built from the activity
        // component, and others fall back to the base factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
