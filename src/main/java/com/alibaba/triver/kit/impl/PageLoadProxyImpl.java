/*
 * Supplies page-level UI for tiny apps: title bars, their default height, an error view and a
 * loading spinner. The app's frame type chooses one of three title bar classes, with tools and pub
 * checked first and pri as the fallback. It does so both when getTitleBar creates a bar and when
 * attachPage moves an existing bar to another page. attachPage keeps the old bar when its class
 * already matches the page's frame type. Otherwise it resets the old bar and builds the
 * replacement around the old bar's content view, so the view already placed on screen is kept.
 */
package com.alibaba.triver.kit.impl;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Keep;

import com.alibaba.triver.kit.R;
import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.model.ErrorInfo;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;
import com.alibaba.triver.kit.api.utils.CommonUtils;
import com.alibaba.triver.kit.api.widget.ILoadingView;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.widget.PriTitleBar;
import com.alibaba.triver.kit.widget.PubTitleBar;
import com.alibaba.triver.kit.widget.ToolTitleBar;
import com.alibaba.triver.kit.widget.action.PriErrorAction;
import com.taobao.uikit.extend.component.TBCircularProgress;

@Keep
public class PageLoadProxyImpl implements IPageLoadProxy {

    /**
     * A frame type that matches none of the three checks never reuses a bar, even a PriTitleBar,
     * and so gets a fresh PriTitleBar from the last branch below.
     */
    @Override
    public ITitleBar attachPage(ITitleBar titleBar, Page page) {
        //Reuse old titleBar
        if (FrameType.isPubFrame(page.getApp().getFrameType()) && titleBar instanceof PubTitleBar
                || FrameType.isToolsFrame(page.getApp().getFrameType()) && titleBar instanceof ToolTitleBar
                || FrameType.isPriFrame(page.getApp().getFrameType()) && titleBar instanceof PriTitleBar) {
            titleBar.bindPage(page);
            return titleBar;
        }

        ITitleBar newTitleBar;
        if (FrameType.isToolsFrame(page.getApp().getFrameType())) {
            titleBar.reset();
            // Each branch passes the old bar's content view to the new bar, so the replacement
            // takes over the same view instead of inflating a new one.
            newTitleBar = new ToolTitleBar(titleBar.getContentView());
        } else if (FrameType.isPubFrame(page.getApp().getFrameType())) {
            titleBar.reset();
            newTitleBar = new PubTitleBar(titleBar.getContentView());
        } else {
            titleBar.reset();
            newTitleBar = new PriTitleBar(titleBar.getContentView());
        }
        newTitleBar.bindPage(page);
        return newTitleBar;
    }

    @Override
    public int getDefaultTitleBarHeight(Context context, TinyApp tinyApp) {
        // Starts from the standard height. The pri dimension replaces it for pri frames, and for
        // tools frames unless the sub type is "14" or "16". A null tinyApp keeps the standard
        // height.
        int actionBarHeight = context.getResources().getDimensionPixelSize(R.dimen.triver_action_bar_height);
        if (tinyApp != null) {
            if (FrameType.isPriFrame(tinyApp.getFrameType())) {
                actionBarHeight = context.getResources().getDimensionPixelSize(R.dimen.triver_action_bar_height_pri);
            }
            if (FrameType.isToolsFrame(tinyApp.getFrameType()) && !"14".equals(tinyApp.getSubType()) && !"16".equals(tinyApp.getSubType())) {
                actionBarHeight = context.getResources().getDimensionPixelSize(R.dimen.triver_action_bar_height_pri);
            }
        }

        int statusBarHeight = 0;
        // The status bar height is added only on KitKat (API 19) and later; on older releases the
        // result is the action bar height alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarHeight = statusBarHeight + CommonUtils.getStatusBarHeight(context);
            if ("1".equals(CommonUtils.getSystemProperty("ro.miui.notch"))) {
                // When the system property ro.miui.notch reads "1", 3 dp is taken off. For
                // example, if dip2px gives 9 px, a 75 px status bar counts as 66 px.
                statusBarHeight = statusBarHeight-CommonUtils.dip2px(context, 3.0f);
            }
        }
        return actionBarHeight+statusBarHeight;
    }

    @Override
    public View getErrorView(Context context, Page page, ErrorInfo errorInfo) {
        // The error view is always built through PriErrorAction, whatever the frame type.
        // showError gets false here, while the app-level proxy passes true.
        PriErrorAction errorAction = new PriErrorAction();
        errorAction.setPage(page);
        View errorView = errorAction.createView(context);
        errorAction.showError(errorInfo, false);
        return errorView;
    }

    @Override
    public ILoadingView getLoadingView(Context context, Page page) {
        final TBCircularProgress progress = new TBCircularProgress(context);
        final FrameLayout container = new FrameLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // The spinner is fixed at 100 dp square and centred in a container that fills its parent.
        FrameLayout.LayoutParams progressParam = new FrameLayout.LayoutParams(CommonUtils.dip2px(context, 100), CommonUtils.dip2px(context, 100));
        progressParam.gravity = Gravity.CENTER;
        progress.setLayoutParams(progressParam);
        container.addView(progress);
        return new ILoadingView() {
            @Override
            public void setText(String text) {
                progress.setProgressText(text);
            }

            @Override
            public void setBlocking(boolean needBlock) {
                // A clickable container consumes taps, so views behind it can't be touched while
                // loading blocks. Non-blocking lets taps pass through.
                if (needBlock) {
                    container.setClickable(true);
                } else {
                    container.setClickable(false);
                }
            }
            @Override
            public View getContentView() {
                return container;
            }
        };
    }

    @Override
    public ITitleBar getTitleBar(Context context, TinyApp tinyApp) {
        ITitleBar titleBar;
        // Unlike getDefaultTitleBarHeight, this method reads tinyApp without a null check.
        if (FrameType.isToolsFrame(tinyApp.getFrameType())) {
            titleBar = new ToolTitleBar(context);
        } else if (FrameType.isPubFrame(tinyApp.getFrameType())) {
            titleBar = new PubTitleBar(context);
        } else {
            titleBar = new PriTitleBar(context);
        }
        return titleBar;
    }
}
