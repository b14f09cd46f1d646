/*
 * Process-wide holder for one deferred navigation target. When MainActivity is alive, callHomePage
 * navigates to the stored URL at once. Otherwise it opens the home index URI, and the URL stays
 * stored until consumePendingRedirection runs.
 */
package com.valrinor.hshomepage.scheme;

import android.content.Context;
import android.text.TextUtils;

import com.valrinor.hshomepage.MainActivity;
import com.talvario.utils.NavUtils;
import com.taobao.android.nav.Nav;

public class HSOpenManager {

    /**
     * Shared by all callers and overwritten by each setPendingTargetUrl call, so only the latest
     * target is kept.
     */
    public String pendingTargetUrl;

    private HSOpenManager() {
    }

    public static HSOpenManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setPendingTargetUrl(String targetUrl) {
        this.pendingTargetUrl = targetUrl;
    }

    public void consumePendingRedirection(Context context) {
        if (!TextUtils.isEmpty(pendingTargetUrl)) {
            NavUtils.nav(context, pendingTargetUrl);
            // Cleared after navigating, so each stored URL is opened only once.
            pendingTargetUrl = null;
        }
    }

    public void callHomePage(Context context) {
        if (MainActivity.Companion.isMainAlive()) {
            HSOpenManager.getInstance().consumePendingRedirection(context);
        } else {
            String url = "homeapp://m.homeapp.example/index?needLogin=true";
            Nav.from(context).toUri(url);
        }
    }

    /**
     * The holder class is initialized on the first getInstance call, which creates the single
     * instance at that point; the JVM runs this class initialization only once.
     */
    public static class InstanceHolder {
        public static final HSOpenManager INSTANCE = new HSOpenManager();
    }
}
