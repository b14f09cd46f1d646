/*
 * Browser-hosted page routed to the home URI that reports its visibility to the UT page tracker
 * and handles refresh through its child page. A Weex child receives a global refresh_home_page
 * event tagged home; otherwise a WebView child has its WebView resumed.
 */
package com.taobao.ihomed.homepage.mainFragment.fragment;

import com.taobao.android.cmykit.utils.UtPageTracker;
import com.taobao.homeai.browser.fragment.BrowserFragment;
import com.taobao.homeai.browser.fragment.WebFragment;
import com.taobao.homeai.browser.fragment.weexfragment.WeexFragment;
import com.taobao.router.annotation.RouterRule;

import java.util.HashMap;
import java.util.Map;

@RouterRule("ihomed://m.ihomed.com/home")
public class HomeFragment extends BrowserFragment {

    @Override
    protected boolean needBackgroundResume() {
        return true;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Page name and id match the invisible report below, so the visible and invisible reports
        // match up.
        UtPageTracker.trackPageVisibility(getActivity(), "hsDesignerApp_home", true, "12403220");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        UtPageTracker.trackPageVisibility(getActivity(), "hsDesignerApp_home", false, "12403220");
    }

    @Override
    public void onRefresh() {
        // The Weex child is tried first, and with neither child present refresh is a no-op.
        WeexFragment wFragment = findChildFragment(WeexFragment.class);
        if (wFragment != null ) {
            Map<String, Object> params = new HashMap<>();
            params.put("tag", "home");
            wFragment.fireGlobalEvent("refresh_home_page", params);
        } else {
            WebFragment wvFragment = findChildFragment(WebFragment.class);
            // Both the fragment and its WebView may be null, so each is checked.
            if (wvFragment != null && wvFragment.getWebView() != null) {
                wvFragment.getWebView().onResume();
            }
        }
    }
}
