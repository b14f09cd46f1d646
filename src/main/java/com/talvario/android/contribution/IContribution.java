/*
 * Contract for a contribution flow, which is started with its context and change listener and
 * later destroyed.
 */
package com.talvario.android.contribution;

import android.app.Activity;

public interface IContribution {
    void start(Activity activity, DesignerContributionContext context, DesignerContribution.ContributionChangeListener listener);

    void destroy();
}
