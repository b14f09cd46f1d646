/*
 * Opens the prefetch analytics screen when the debug "Prefetch" label added by PrefetchDebugButton
 * is tapped, passing along the activity and node that label was created with.
 */
package com.alibaba.triver.miniapp.engine;

import android.view.View;

import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.triver.kit.api.point.TriverAnalyticsPoint;

class PrefetchButtonClickListener implements View.OnClickListener {
    final PrefetchDebugButton button;

    PrefetchButtonClickListener(PrefetchDebugButton prefetchDebugButton) {
        this.button = prefetchDebugButton;
    }

    @Override
    public void onClick(View view) {
        TriverAnalyticsPoint analyticsPoint = ExtensionPoint.as(TriverAnalyticsPoint.class).create();
        analyticsPoint.showPrefetchActivity(this.button.activity, this.button.node);
    }
}
