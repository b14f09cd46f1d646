/*
 * Holds one process-wide pending URL that the link-handling activity sets. openPendingUrl
 * navigates to it through NavUtils once and then clears it, so a second call does nothing until a
 * new URL is set.
 */
package com.talvario.android.scheme;

import android.content.Context;
import android.text.TextUtils;

import com.talvario.utils.NavUtils;

public class DesignerOpenManager {

    private String pendingUrl;

    private DesignerOpenManager() {
    }

    /**
     * The holder class loads only on the first getInstance call, so the single instance is created
     * lazily and exactly once by class initialization.
     */
    private static class InstanceHolder {
        static final DesignerOpenManager INSTANCE = new DesignerOpenManager();
    }

    public static DesignerOpenManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void clearPendingUrl() {
        pendingUrl = null;
    }

    public void openPendingUrl(Context context) {
        // A null or empty pending URL is a no-op; clearing after navigation keeps the same link
        // from opening twice.
        if (!TextUtils.isEmpty(pendingUrl)) {
            NavUtils.navigate(context, pendingUrl);
            //open后即清除
            pendingUrl = null;
        }
    }

    public void setPendingUrl(String url) {
        this.pendingUrl = url;
    }
}
