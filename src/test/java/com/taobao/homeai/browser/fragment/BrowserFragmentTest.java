package com.taobao.homeai.browser.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.taobao.homeai.browser.fragment.weexfragment.WeexFragment;
import com.taobao.homeai.foundation.base.BaseFragmentActivity;
import com.taobao.ihomed.R;
import com.taobao.uikit.extend.component.TBProgressBar;
import com.taobao.weex.constant.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import me.yokeyword.fragmentation.ISupportFragment;

@RunWith(RobolectricTestRunner.class)
public class BrowserFragmentTest {

    public static class TabActivity extends BaseFragmentActivity {
        /**
         * Static because Robolectric creates the activity itself; open() sets it before building
         * and getMainFragment reads it.
         */
        static String sRoute;
        /**
         * Created with the activity so the test can read the same fragment back after setup.
         */
        final BrowserFragment tab = new BrowserFragment();

        @Override
        public ISupportFragment getMainFragment(Intent intent) {
            Bundle args = new Bundle();
            args.putString(BrowserFragment.KEY_FULL_PATH, sRoute);
            tab.setArguments(args);
            return tab;
        }
    }

    private static BrowserFragment open(String route) {
        TabActivity.sRoute = route;
        TabActivity activity = Robolectric.buildActivity(TabActivity.class, new Intent()).setup().get();
        // Idling runs pending fragment transactions and posted work, so the child fragments exist
        // when open returns.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity.tab;
    }

    @Test
    public void anH5PageOpensInAWebViewOfItsUrl() {
        BrowserFragment tab = open("ihomed://m.ihomed.com/home?url=https%3A%2F%2Fpages.example%2Fhome");

        WebFragment web = tab.findChildFragment(WebFragment.class);
        assertNotNull(web);
        assertNull(tab.findChildFragment(WeexFragment.class));
        // The url parameter is decoded before loading: %3A%2F%2F becomes "://".
        assertEquals("https://pages.example/home", web.getWebView().getUrl());
    }

    @Test
    public void aWeexPageRendersInTheWeexRootAndStopsItsProgressBar() {
        BrowserFragment tab = open("ihomed://m.ihomed.com/discovery?url="
                + "https%3A%2F%2Fpages.example%2Fcollege%3Fwh_weex%3Dtrue");

        WeexFragment weex = tab.findChildFragment(WeexFragment.class);
        assertNotNull(weex);
        FrameLayout pageFrame = weex.getView().findViewById(R.id.container_test_id);
        assertEquals(1, pageFrame.getChildCount());
        ViewGroup page = (ViewGroup) pageFrame.getChildAt(0);
        // The progress bar is expected as the page's last child, INVISIBLE once rendering
        // finishes, not GONE.
        View bar = page.getChildAt(page.getChildCount() - 1);
        assertTrue(bar instanceof TBProgressBar);
        assertEquals(View.INVISIBLE, bar.getVisibility());
        View appbar = weex.getView().findViewById(R.id.weex_appbar);
        // Without _wx_appbar in the url the weex appbar stays GONE.
        assertEquals(View.GONE, appbar.getVisibility());
        assertEquals("https://pages.example/college?wh_weex=true", weex.getOriginalUrl());
    }

    @Test
    public void aFailedWeexPageFallsBackToTheH5PageOfTheSameUrlOnly() {
        BrowserFragment tab = open("ihomed://m.ihomed.com/home?url=https%3A%2F%2Fpages.example%2Fhome%3Fwh_weex%3Dtrue");
        WeexFragment weex = tab.findChildFragment(WeexFragment.class);

        Intent other = new Intent(WeexFragment.ACTION_DEGRADE_TO_WINDVANE);
        other.putExtra(Constants.WEEX_URL, "https://pages.example/other?wh_weex=true");
        // A degrade for another url must leave the weex fragment in place; assertSame confirms it
        // is the same instance.
        LocalBroadcastManager.getInstance(tab.getContext()).sendBroadcast(other);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertSame(weex, tab.findChildFragment(WeexFragment.class));

        Intent ours = new Intent(WeexFragment.ACTION_DEGRADE_TO_WINDVANE);
        // This url differs from the page's only by an added wx_navbar_transparent parameter and
        // still counts as the page's own; the fallback web view then loads the page's url, not the
        // broadcast's.
        ours.putExtra(Constants.WEEX_URL, "https://pages.example/home?wh_weex=true&wx_navbar_transparent=true");
        LocalBroadcastManager.getInstance(tab.getContext()).sendBroadcast(ours);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(tab.findChildFragment(WeexFragment.class));
        assertEquals("https://pages.example/home?wh_weex=true",
                tab.findChildFragment(WebFragment.class).getWebView().getUrl());
    }

    @Test
    public void aSecureWeexPageWithItsOwnAppbarBlocksScreenCaptureAndShowsTheUpButton() {
        // wx_secure is given as TRUE in capitals and still sets FLAG_SECURE.
        BrowserFragment tab = open("ihomed://m.ihomed.com/home?url=https%3A%2F%2Fpages.example%2Fhome"
                + "%3Fwh_weex%3Dtrue%26wx_secure%3DTRUE%26_wx_appbar%3Dtrue");

        WeexFragment weex = tab.findChildFragment(WeexFragment.class);
        int flags = tab.requireActivity().getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        assertEquals(View.VISIBLE, weex.getView().findViewById(R.id.weex_appbar).getVisibility());
    }
}
