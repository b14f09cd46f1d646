/*
 * Adapts the engine's TitleBar interface onto an ITitleBar obtained from IPageLoadProxy,
 * forwarding title, color, back-button and loading calls to it. The constructor builds an
 * ITitleBar for the app. attachPage then swaps it for the instance the proxy returns for that
 * page, so every later call goes to the page-bound bar. For "auto" transparent titles,
 * setupTransparentTitle registers a scroll callback on the page render. That callback keeps a
 * running scrollY and maps it to a 0–255 title alpha through computeTitleAlpha.
 */
package com.alibaba.triver.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.ui.titlebar.TitleBar;
import com.alibaba.ariver.engine.api.bridge.model.ScrollChangedCallback;
import com.alibaba.ariver.engine.api.extensions.resources.model.ResourceLoadContext;
import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.engine.api.resources.ResourceLoadPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.ariver.kernel.common.service.executor.RVExecutorService;
import com.alibaba.ariver.kernel.common.utils.BundleUtils;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.app.TriverAppWrapper;
import com.alibaba.triver.app.TriverPageWrapper;
import com.alibaba.triver.kit.api.proxy.IPageLoadProxy;
import com.alibaba.triver.kit.api.utils.TRiverUtils;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.api.widget.ITransparentTitleView;
import com.alibaba.triver.kit.api.widget.action.ILoadingAction;
import com.alibaba.triver.utils.ResourceUtils;

public class TriverTitleBar implements TitleBar {
    /**
     * Replaced in attachPage by whatever the proxy returns, so callers of getTitleBar2 must fetch
     * it again after a page is attached.
     */
    private ITitleBar titleBar;
    private App app;

    /**
     * Running scroll offset in pixels, seeded from the render's getScrollY in
     * setupTransparentTitle and then increased by each onScroll value.
     */
    private int scrollY;
    private int maxScrollHeight;
    private int switchThemePoint;
    /**
     * Pixels per alpha step: maxScrollHeight/255 floored, and never below 1, so 510 gives 2 and
     * 100 gives 1.
     */
    private int scrollDivisor = 1;
    private Page page;
    /**
     * Latched by setTitle calls without an icon: once a fixed title is set, later non-fixed titles
     * are ignored.
     */
    private boolean titleFixed = false;

    public TriverTitleBar(Context context, App app) {
        this.app = app;
        // The wrapper is kept in a field so attachPage can reuse it when it wraps the page.
        appWrapper = new TriverAppWrapper(app);
        titleBar = RVProxy.get(IPageLoadProxy.class).getTitleBar(context, appWrapper);
    }

    @Override
    public void onDestroy() {
        // Teardown runs on the main thread. It runs directly when already there; otherwise it is
        // posted to the UI executor and happens after this call returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            titleBar.onDestroy();
        } else {
            RVProxy.get(RVExecutorService.class).getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {
                    titleBar.onDestroy();
                }
            });
        }
    }

    @Override
    public View getContent() {
        return titleBar.getContentView();
    }

    @Override
    public View getDivider() {
        return titleBar.getDivider();
    }

    @Override
    public Bitmap getImgTitle() {
        return null;
    }

    @Override
    public String getSubTitle() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public int getTitleColor() {
        try {
            // The ITitleBar value is narrowed to int; any exception is logged and 0 is returned
            // instead.
            return (int) titleBar.getTitleColor();
        } catch (Exception e) {
            Log.e("TriverTitleBar", "parse title color error", e);
        }
        return 0;
    }

    @Override
    public String getTransparentTitle() {
        return null;
    }

    @Override
    public void setDivider(View divider) {

    }

    @Override
    public void setTitle(String mainTitle, String subTitle, String icon, String iconUrl, boolean titleFixed) {
        // An icon that resolves as INTERNAL is a package resource. Its path is joined to the
        // onlineHost start param unless it already starts with it, loaded synchronously through
        // ResourceLoadPoint for this app, and decoded to a bitmap. Other icons go to the ITitleBar
        // as the raw string. If no resource comes back, the title is left unchanged.
        if (!TextUtils.isEmpty(icon)) {
            String onlineHost = BundleUtils.getString(app.getStartParams(), "onlineHost");
            ResourceUtils.ResourceType resourceType = ResourceUtils.getResourceType(icon,
                    onlineHost);
            if (resourceType != ResourceUtils.ResourceType.INTERNAL) {
                titleBar.setTitle(mainTitle, subTitle, icon, iconUrl);
            } else {
                final String newStaticUrl = icon.startsWith(onlineHost) ? icon :
                        FileUtils.combinePath(onlineHost, icon);
                ResourceLoadContext resourceLoadContext =
                        ResourceLoadContext.newBuilder().originUrl(newStaticUrl).build();
                Resource resource =
                        ExtensionPoint.as(ResourceLoadPoint.class).node(app).create()
                                .load(resourceLoadContext);
                if (resource == null) {
                    return;
                }
                byte[] data = resource.getBytes();
                Bitmap drawable = BitmapFactory.decodeByteArray(data, 0, data.length);
                titleBar.setTitleWithIcon(mainTitle, subTitle, new BitmapDrawable(drawable), iconUrl);
            }
        }

        else {
            // Fixed titles win: with the latch set, a call passing false returns early, while a
            // call passing true replaces the title and keeps the latch.
            if (this.titleFixed && !titleFixed) {
                return;
            }
            this.titleFixed = titleFixed;
            titleBar.setTitle(mainTitle, subTitle, icon, iconUrl);
        }
    }

    @Override
    public void setTitleColor(int titleColor, boolean useAlpha, boolean rebuild) {
        // The color is forced opaque and passed as the decimal string of the signed int. For
        // example, 0x333333 becomes 0xFF333333 and is sent as "-13421773".
        titleBar.setTitleColor(String.valueOf(0xff000000 | titleColor));
        if (useAlpha) {
            titleBar.applyTitleColor();
        }
        if (rebuild) {
            titleBar.reset();
        }
    }

    @Override
    public void setTransparentTitle(String transparentTitle) {
        // Values other than always, auto and none are ignored. The auto branch reads this.page, so
        // attachPage must have run first.
        if ("always".equals(transparentTitle)) {
            titleBar.setTransparent(true);
        } else if ("auto".equals(transparentTitle)) {
            titleBar.setTransparent(true);
            setupTransparentTitle(this.page.getStartParams());
        } else if ("none".equals(transparentTitle)) {
            titleBar.setTransparent(false);
        }
    }

    @Override
    public void showBackButton(boolean show) {
        if (show) {
            titleBar.showBackButton();
        } else {
            titleBar.hideBackButton();
        }
    }

    @Override
    public void showOptionMenu(boolean isSimple) {

    }

    @Override
    public void showTitleLoading(boolean show) {
        ILoadingAction loadingAction = titleBar.getAction(ILoadingAction.class);
        if (loadingAction != null) {
            if (show) {
                loadingAction.showLoading();
            } else {
                loadingAction.hideLoading();
            }
        }
    }

    private TriverAppWrapper appWrapper;

    @Override
    public void attachPage(Page page) {
        this.page = page;
        // this.page is set before the swap because setupTransparentTitle, reached below, reads
        // both it and the new titleBar.
        titleBar = RVProxy.get(IPageLoadProxy.class).attachPage(titleBar, new TriverPageWrapper(page, appWrapper));
        if (page.getPageContext() != null) {
            page.getPageContext().applyTransparentTitle(titleBar.isTranslucent());
        }

        Bundle params = page.getStartParams();

        // The auto mode comes from the view itself when it implements ITransparentTitleView, and
        // otherwise from the transparentTitle start param.
        if (titleBar instanceof ITransparentTitleView) {
            if ("auto".equals(((ITransparentTitleView) titleBar).getTransparentTitle())) {
                setupTransparentTitle(params);
            }
        } else {
            if ("auto".equals(BundleUtils.getString(params, "transparentTitle"))) {
                setupTransparentTitle(params);
            }
        }

        // Pages whose original URI TRiverUtils flags for a dark title bar get white text and the
        // dark style, applied after the transparency setup.
        if (page != null && page.getOriginalURI() != null && TRiverUtils.useDarkTitleBar(page.getOriginalURI())) {
            titleBar.setTitleColor("#ffffff");
            titleBar.setStyle("dark");
        }
        applyTitlePenetrate(params);
    }


    private void setupTransparentTitle(Bundle params) {
        // Worked example: scrollDistance 510 gives divisor 2 and switch point 382 (510*3/4
        // floored), while the default of 255 gives divisor 1 and 191.
        this.maxScrollHeight = BundleUtils.getInt(params, "scrollDistance", 255);
        scrollDivisor = this.maxScrollHeight/255;
        if (scrollDivisor == 0) {
            scrollDivisor = 1;
        }

        switchThemePoint = this.maxScrollHeight * 3 / 4;
        RVLogger.d("TriverTitleBar", "transparentTitleBar finalMaxScrollHeight is " + maxScrollHeight + ", switchThemePoint is " + switchThemePoint);
        // The initial alpha uses the render's current offset, and scrollY is then seeded with that
        // same value so later deltas accumulate from it.
        titleBar.setTitleAlpha(computeTitleAlpha(this.maxScrollHeight, scrollDivisor, false));
        scrollY = page.getRender().getScrollY();

        page.getRender().setScrollChangedCallback(new ScrollChangedCallback() {
            @Override
            public void onScroll(int i, int scrollY) {
                // The second argument is added to the stored offset, so it is treated as a change
                // rather than a position.
                TriverTitleBar.this.scrollY = TriverTitleBar.this.scrollY + scrollY;
                titleBar.setTitleAlpha(computeTitleAlpha(maxScrollHeight, scrollDivisor, true));
            }
        });
    }

    private int computeTitleAlpha(int maxScrollHeight, int scrollDivisor, boolean reuseScrollY) {
        // With reuseScrollY true the accumulated field is used; with false the render is read
        // directly. Past maxScrollHeight the result clamps to 255 for positive offsets and 0
        // otherwise. Inside that range it is |scrollY / divisor|: with divisor 2, scrollY 300
        // gives 150 and -100 gives 50.
        final int scrollY = reuseScrollY ? this.scrollY : page.getRender().getScrollY();
        if(Math.abs(scrollY) >= maxScrollHeight) {
            return scrollY <= 0 ? 0 : 255;
        } else {
            return Math.abs(scrollY / scrollDivisor);
        }
    }

    //点击穿透的配置
    private void applyTitlePenetrate(Bundle params) {
        // The param is compared to YES ignoring case, and defaults to NO when absent.
        String titlePenetrate = BundleUtils.getString(params, "titlePenetrate", "NO");
        if (!"YES".equalsIgnoreCase(titlePenetrate)) {
            //如果是禁用的时候，titleView可点击消费事件
            titleBar.getContentView().setClickable(true);
        }
    }

    /**
     * Returns the current ITitleBar, which is the page-bound instance once attachPage has run.
     */
    public ITitleBar getTitleBar2(){
        return titleBar;
    }
}
