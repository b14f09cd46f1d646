/*
 * Shared lifecycle for contribution flows. start stores the context and listener, then calls the
 * subclass's onStart. destroy drops the context and notifies the listener once, but only if
 * markChanged was called since start.
 */
package com.talvario.android.contribution;

import android.app.Activity;

public abstract class BaseContribution implements IContribution {
    protected DesignerContribution.ContributionChangeListener listener;
    protected boolean changed;

    public DesignerContributionContext context;

    @Override
    public void start(Activity activity, DesignerContributionContext context, DesignerContribution.ContributionChangeListener listener) {
        this.context = context;
        this.listener = listener;
        onStart(activity);
    }

    protected abstract void onStart(Activity activity);

    public void markChanged() {
        this.changed = true;
    }

    @Override
    public void destroy() {
        context = null;

        // Only notify the listener if something was actually changed
        if (changed && listener != null) {
            listener.onContributionChanged();
        }
        // Clearing the flag and the listener means a second destroy call never notifies again.
        changed = false;
        listener = null;
    }

}
