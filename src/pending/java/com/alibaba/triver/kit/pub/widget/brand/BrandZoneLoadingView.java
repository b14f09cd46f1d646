/*
 * Supplies a title bar that shows only the brand loading page: it wraps a TRiverTitleView, hides
 * its normal title container and mounts a BrandZoneLoadingAction as the bottom action. Only title,
 * logo URL, show/hide, height, content view, action lookup/removal and destroy calls reach the
 * wrapped view. Every other ITitleBar method does nothing or returns a fixed false, 0 or null.
 */
package com.alibaba.triver.kit.pub.widget.brand;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.widget.TRiverTitleView;

import java.util.Map;

public class BrandZoneLoadingView implements ITitleBar {

    protected TRiverTitleView titleView;
    protected Context context;

    /**
     * titleView must exist before initTitleBar() runs; a subclass overriding initTitleBar() runs
     * during construction, before its own field initializers.
     */
    public BrandZoneLoadingView(Context context) {
        this.context = context;
        titleView = new TRiverTitleView(this.context);
        initTitleBar();
    }

    @Override
    public void reset() {

    }

    @Override
    public boolean setTitleWithIcon(String appName, String subtitle, Drawable actionIcon, String actionTag) {
        // Only appName is used; subtitle, icon and tag are ignored, and true is returned
        // regardless.
        titleView.setTitle(appName);
        return true;
    }

    @Override
    public boolean setCategory(String category) {
        return false;
    }

    @Override
    public boolean setStyle(String style) {
        return false;
    }

    @Override
    public boolean showTitleLoading(boolean showLoading) {
        return false;
    }

    /**
     * Called from the constructor, so each instance gets exactly one BrandZoneLoadingAction of its
     * own.
     */
    protected void initTitleBar() {
        titleView.hideTitleContainer();
        BrandZoneLoadingAction loadingAction = new BrandZoneLoadingAction();
        titleView.addBottomAction(loadingAction);
    }

    @Override
    public void attachPage(Page page) {

    }

    @Override
    public void refreshStyle() {

    }

    @Override
    public boolean setLogo(String logoUrl) {
        // Forwards the URL and returns true without checking the result.
        titleView.setLogo(logoUrl);
        return true;
    }


    @Override
    public void setLogoDrawable(Drawable logoColor) {

    }

    @Override
    public void resetTitle() {

    }

    @Override
    public boolean isTranslucent() {
        return false;
    }

    @Override
    public void onShow() {
        titleView.onShow();
    }

    @Override
    public void onHide() {
        titleView.onHide();
    }

    @Override
    public long getTitleColor() {
        // A fixed 0 rather than a colour taken from the wrapped view.
        return 0;
    }



    @Override
    public int getBarHeight() {
        return titleView.getBarHeight();
    }

    @Override
    public View getDivider() {
        // There is no divider, so callers must handle null.
        return null;
    }

    @Override
    public boolean hideHomeButton() {
        return false;
    }

    @Override
    public boolean showBackButton() {
        return false;
    }

    @Override
    public boolean showHomeButton() {
        return false;
    }

    @Override
    public boolean hideBackButton() {
        return false;
    }

    @Override
    public boolean addIconButton(Drawable drawable, View.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public boolean addTextButton(String text, View.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public boolean setIconButton(Drawable drawable, View.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public boolean showTitleBar(NavigatorBarAnimType type) {
        return false;
    }

    @Override
    public boolean hideTitleBar(NavigatorBarAnimType type) {
        return false;
    }

    @Override
    public boolean setTextButton(String text, View.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public void setTitleText(String text) {

    }

    @Override
    public boolean setTitleWithIconUrl(String appName, String subtitle, String actionIcon,String actionTag) {
        // Behaves like setTitleWithIcon: only the name is forwarded.
        titleView.setTitle(appName);
        return true;
    }

    @Override
    public void setSubtitle(String subtitle) {

    }

    @Override
    public boolean setSubtitleWithListener(String subtitle,View.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public boolean addImageButton(String url,View.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public boolean removeButton(int id) {
        return false;
    }

    @Override
    public boolean showRedDot(String dot) {
        return false;
    }

    @Override
    public boolean openScheme(final String scheme, Map<String, Object> paramsMap) {
        // Schemes are never handled here; the call always reports false.
        return false;
    }

    @Override
    public View getContentView() {
        return titleView.getContentView();
    }

    @Override
    public void removeAction(Action action) {
        if (titleView != null) {
            titleView.removeAction(action);
        }
    }

    @Override
    public <T> T getAction(Class<T> clazz) {
        if (titleView != null) {
            // Unchecked cast: the caller's Class picks T, and a mismatch surfaces as a
            // ClassCastException where the caller assigns the result.
            return (T)titleView.getAction(clazz);
        }
        return null;
    }

    @Override
    public void onDestroy() {
        if (titleView != null) {
            // Release is delegated to the wrapped view; this class keeps no resources of its own.
            titleView.onDestroy();
        }
    }
}
