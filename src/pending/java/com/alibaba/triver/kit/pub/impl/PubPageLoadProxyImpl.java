/*
 * Chooses the title bar for each app page. getTitleBar creates a new bar for an app. attachPage
 * reuses the existing bar's content view and swaps in a wrapper of the right class when the
 * current one differs. Both methods test the same conditions in the same order: public frame
 * (non-Weex), app type "8" with subtype "6", subtype "14", subtype "16", Weex, tool frame, private
 * frame, the CommonUtils.usePriTitleBar() flag, then the normal bar. Keep the two in step when
 * adding a branch.
 */
package com.alibaba.triver.kit.pub.impl;

import android.content.Context;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.TinyApp;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.pub.widget.brand.BrandZoneTitleBar;
import com.alibaba.triver.kit.pub.widget.normal.NormalTitleBar;
import com.alibaba.triver.kit.pub.widget.pub.PubTitleBar;
import com.alibaba.triver.kit.pub.widget.shop.ShopTitleBar;
import com.alibaba.triver.kit.widget.PriTitleBar;
import com.alibaba.triver.kit.widget.ToolTitleBar;
import com.alibaba.triver.triver_weex.impl.WeexPageLoadProxyImpl;
import com.alibaba.triver.triver_weex.impl.WeexTitleBar;
import com.alibaba.triver.utils.CommonUtils;

public class PubPageLoadProxyImpl extends WeexPageLoadProxyImpl {

    @Override
    public ITitleBar attachPage(ITitleBar titleView, Page page) {
        // Every replacement calls reset() on the old bar and then builds the new wrapper over the
        // same content view, so the on-screen view is reused rather than recreated.
        if (FrameType.isPubFrame(page.getApp().getFrameType()) && !page.getApp().isWeexApp()) {
            if (!(titleView instanceof PubTitleBar)) {
                titleView.reset();
                titleView = new PubTitleBar(titleView.getContentView());
            }
            titleView.bindPage(page);
        } else if ("8".equals(page.getApp().getAppType())
                && "6".equals(page.getApp().getAppSubType())) {
            if (!(titleView instanceof NormalTitleBar)) {
                titleView.reset();
                titleView = new NormalTitleBar(titleView.getContentView());
            }
            titleView.bindPage(page);
        } else if ("14".equals(page.getApp().getAppSubType())) {
            if (!(titleView instanceof ShopTitleBar)) {
                titleView.reset();
                titleView = new ShopTitleBar(titleView.getContentView());
            }
            titleView.bindPage(page);
        } else if ("16".equals(page.getApp().getAppSubType())) {
            if (!(titleView instanceof BrandZoneTitleBar)) {
                titleView.reset();
                titleView = new BrandZoneTitleBar(titleView.getContentView());
            }
            titleView.bindPage(page);
        } else {
            // A Weex app keeps whatever bar it already has, with no type check and no reset, and
            // is only rebound to the page.
            if (page.getApp().isWeexApp()) {
                titleView.bindPage(page);
                return titleView;
            }
            if (FrameType.isToolFrame(page.getApp().getFrameType())) {
                if (!(titleView instanceof ToolTitleBar)) {
                    titleView.reset();
                    titleView = new ToolTitleBar(titleView.getContentView());
                }
                titleView.bindPage(page);
                return titleView;
            }
            if (FrameType.isPriFrame(page.getApp().getFrameType())) {
                // A NormalTitleBar is replaced here even if it also passes the PriTitleBar
                // instanceof check.
                if (!(titleView instanceof PriTitleBar) || titleView instanceof NormalTitleBar) {
                    titleView.reset();
                    titleView = new PriTitleBar(titleView.getContentView());
                }
                titleView.bindPage(page);
                return titleView;
            }
            // The fallback always resets and rewraps, even when the bar is already of the chosen
            // class. The flag decides between the private and normal bars.
            titleView.reset();
            if (CommonUtils.usePriTitleBar()) {
                titleView = new PriTitleBar(titleView.getContentView());
            } else {
                titleView = new NormalTitleBar(titleView.getContentView());
            }
            titleView.bindPage(page);
        }
        return titleView;
    }

    @Override
    public ITitleBar getTitleBar(Context context, TinyApp app) {
        if (FrameType.isPubFrame(app.getFrameType()) && !app.isWeexApp()) {
            return new PubTitleBar(context);
        } else if ("8".equals(app.getAppType())
                && "6".equals(app.getAppSubType())) {
            return new NormalTitleBar(context);
        } else if ("14".equals(app.getAppSubType())) {
            return new ShopTitleBar(context);
        } else if ("16".equals(app.getAppSubType())) {
            return new BrandZoneTitleBar(context);
        } else if (app.isWeexApp()) {
            return new WeexTitleBar(context, app);
        } else if (FrameType.isToolFrame(app.getFrameType())) {
            return new ToolTitleBar(context);
        } else if (FrameType.isPriFrame(app.getFrameType())) {
            return new PriTitleBar(context);
        } else if (CommonUtils.usePriTitleBar()) {
            return new PriTitleBar(context);
        } else {
            return new NormalTitleBar(context);
        }
    }
}
