/*
 * Manages a page's loading overlay. The first show creates the overlay through IPageLoadProxy and
 * adds it full size to the page container, and later calls reuse it. show either displays the
 * overlay at once or hides it and posts showContentRunnable after the delay. dismiss cancels that
 * pending post and hides the overlay. While the overlay is visible, backPressed consumes the back
 * key.
 */
package com.alibaba.triver.content;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.loading.LoadingView;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.app.TriverPageWrapper;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;
import com.alibaba.triver.kit.api.widget.ILoadingView;

public class TriverPageLoadingView implements LoadingView {

    private Context context;
    private Page page;
    /**
     * Taken from the most recent show call.
     */
    private boolean dismissOnBack;

    private ILoadingView loadingView;

    public TriverPageLoadingView(Context context, Page page) {
        this.context = context;
        this.page = page;
    }

    @Override
    public boolean backPressed() {
        // The back key is consumed whenever the overlay is visible, but the overlay is hidden only
        // if dismissOnBack was requested.
        if(loadingView != null && loadingView.getContentView().getVisibility() == View.VISIBLE) {
            if(dismissOnBack) {
                loadingView.getContentView().setVisibility(View.GONE);
            }
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void dismiss() {
        if(loadingView == null){
            return;
        }

        // Dropping the pending post keeps a delayed show from reappearing after dismiss.
        loadingView.getContentView().removeCallbacks(showContentRunnable);

        if(loadingView.getContentView().getVisibility() == View.VISIBLE){
            loadingView.getContentView().setVisibility(View.GONE);
        }
    }

    @Override
    public void show(String startUpParam, int delay, boolean dismissOnBack, boolean closeByApp) {

        this.dismissOnBack = dismissOnBack;

        // The page's container view must be non-null here, since the overlay is added to it on
        // first use.
        if(loadingView == null){
            IPageLoadProxy pageLoadProxy = RVProxy.get(IPageLoadProxy.class);
            loadingView = pageLoadProxy.getLoadingView(context, new TriverPageWrapper(page, new TriverAppWrapper(page.getApp())));
            this.page.getPageContext().getPageContainer().getView().addView(loadingView.getContentView(), new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if(loadingView != null) {
            loadingView.b(closeByApp);
            loadingView.a(startUpParam);

            // A delay of 300 hides the overlay now and shows it 300 ms later unless dismiss runs
            // first; with no delay, only a GONE overlay is made visible.
            if(delay > 0) {
                loadingView.getContentView().setVisibility(View.GONE);
                loadingView.getContentView().postDelayed(showContentRunnable, delay);
            }else if (loadingView.getContentView().getVisibility() == View.GONE) {
                loadingView.getContentView().setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Only switches GONE to VISIBLE and leaves any other visibility unchanged.
     */
    private Runnable showContentRunnable = new Runnable() {
        @Override
        public void run() {
            if(loadingView.getContentView().getVisibility() == View.GONE){
                loadingView.getContentView().setVisibility(View.VISIBLE);
            }
        }
    };
}
