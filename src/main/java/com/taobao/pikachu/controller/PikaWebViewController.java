/*
 * Embeds a PikaWebView that fills the controller's container view and loads the nav bean's f URL.
 * The controller acts as its own page listener, with empty callbacks. Destroy runs the base
 * teardown first, then detaches and destroys the web view.
 */
package com.taobao.pikachu.controller;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.pikachu.adapter.PikaWebView;
import com.taobao.pikachu.nav.PikaNavBean;

public class PikaWebViewController extends PikaBaseViewController implements PikaWebView.PikaWebViewListener {

    private PikaWebView webView;

    public PikaWebViewController(PikaBaseViewController parent, Activity activity, PikaNavBean navBean, View view) {
        super(parent, activity, navBean, view);
        // Runs after the super constructor, so the web view does not yet exist while the parent's
        // addChild runs.
        setupWebView();
    }


    private void setupWebView() {
        webView = new PikaWebView(activity);
        // An alpha of 0x00 makes the background fully transparent.
        webView.setBackgroundColor(0x00FFFFFF);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        // Called before loadUrl so the timing and listener clients are installed before the first
        // page starts.
        webView.config(this);

        // If the container is not a ViewGroup, the web view stays unattached but still loads the
        // URL.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(webView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        PikaNavBean nav = getNavBean();

        if (nav != null) {
            webView.loadUrl(nav.f);
        }

    }

    @Override
    public void destroy() {
        super.destroy();
        if (webView != null) {
            // Clears every child of the container, not just the web view.
            ViewGroup ctView = (ViewGroup) webView.getParent();
            if (ctView != null) {
                ctView.removeAllViews();
            }
            webView.removeAllViews();
            webView.coreDestroy();
            // Nulling it makes a repeated destroy skip the web view teardown.
            webView = null;
        }
    }

    @Override
    public void onPageFinished2() {

    }

    @Override
    public void onPageStarted2() {

    }

    @Override
    public void onPageError() {

    }

    @Override
    public void onProgressChanged2(int i) {

    }
}
