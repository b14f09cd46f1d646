/*
 * Browser-hosted page routed to the discovery URI that reports its visibility to the UT page
 * tracker and handles refresh through whichever child page it holds. A Weex child receives a
 * global refresh event tagged discovery; otherwise a WebView child has its WebView resumed.
 */
package com.taobao.ihomed.homepage.mainFragment.fragment;

import com.taobao.android.cmykit.utils.UtPageTracker;
import com.taobao.homeai.browser.fragment.BrowserFragment;
import com.taobao.homeai.browser.fragment.WebFragment;
import com.taobao.homeai.browser.fragment.weexfragment.WeexFragment;
import com.taobao.router.annotation.RouterRule;

import java.util.HashMap;
import java.util.Map;

@RouterRule("ihomed://m.ihomed.com/discovery")
public class DiscoverFragment extends BrowserFragment {

    @Override
    protected boolean needBackgroundResume() {
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The same page name and id are sent here and in onSupportInvisible, so the visible and
        // invisible reports match up.
        UtPageTracker.trackPageVisibility(getActivity(), "hsDesignerApp_college", true, "12403277");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        UtPageTracker.trackPageVisibility(getActivity(), "hsDesignerApp_college", false, "12403277");
    }

    @Override
    public void onRefresh() {
        // The Weex child takes priority, and if neither child is found the refresh does nothing.
        WeexFragment wFragment = findChildFragment(WeexFragment.class);
        if (wFragment != null ) {
            Map<String, Object> params = new HashMap<>();
            params.put("tag", "discovery");
            wFragment.fireGlobalEvent("refresh_discovery_page", params);
        } else {
            WebFragment wvFragment = findChildFragment(WebFragment.class);
            // getWebView can return null, so both the fragment and its WebView are checked before
            // resuming.
            if (wvFragment != null && wvFragment.getWebView() != null) {
                wvFragment.getWebView().onResume();
            }
        }
    }
}
