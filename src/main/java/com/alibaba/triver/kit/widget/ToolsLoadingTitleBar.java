/*
 * Minimal ITitleBar that owns its own TRiverTitleView, with a PriCloseAction on the right and a
 * ToolsLoadingAction in the bottom bar. The two title setters, C and m, forward only the title
 * string to the view and return true. getAction and removeAction delegate to the view, and
 * getContentView hands the view out for embedding. Every other interface method does nothing and
 * returns false, null or 0.
 */
package com.alibaba.triver.kit.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.widget.action.PriCloseAction;
import com.alibaba.triver.kit.widget.action.ToolsLoadingAction;

import java.util.Map;

public class ToolsLoadingTitleBar implements ITitleBar {

    protected Context context;
    protected TRiverTitleView titleView;

    /**
     * initActions may run only after titleView is assigned, because it adds its actions into that
     * view.
     */
    public ToolsLoadingTitleBar(Context context) {
        this.context = context;
        titleView = new TRiverTitleView(this.context);
        initActions();
    }

    @Override
    public boolean y(String s, View.OnClickListener l) {
        return false;
    }

    @Override
    public boolean p(String s, View.OnClickListener l) {
        return false;
    }

    @Override
    public boolean A(Drawable icon, View.OnClickListener l) {
        return false;
    }

    @Override
    public boolean B(Drawable icon, View.OnClickListener l) {
        return false;
    }

    /**
     * versionId, icon and appId are ignored; only the title reaches the view, which passes it to
     * any IAppNameAction it holds.
     */
    @Override
    public boolean C(String title, String versionId, Drawable icon, String appId) {
        titleView.setTitle(title);
        return true;
    }

    @Override
    public boolean m(String title, String versionId, String url, String appId) {
        titleView.setTitle(title);
        return true;
    }

    /**
     * Protected and called from the constructor, so an override in a subclass runs before that
     * subclass's own field initializers.
     */
    protected void initActions() {
        titleView.addRightAction(new PriCloseAction());
        titleView.addBottomAction(new ToolsLoadingAction());
    }

    /**
     * titleView is assigned in the constructor, so the null branch returns null only if a subclass
     * clears it.
     */
    @Override
    public <T> T getAction(Class<T> clazz) {
        if (titleView != null) {
            return titleView.getAction(clazz);
        }
        return null;
    }


    /**
     * No page is attached, so the bar keeps the height set in TRiverTitleView.init with no app.
     */
    @Override
    public void r(Page page) {

    }

    @Override
    public void a(Drawable icon) {

    }

    @Override
    public boolean w(int opacity) {
        return false;
    }

    @Override
    public void reset() {

    }

    @Override
    public void x(String title) {

    }

    @Override
    public boolean q(String url) {
        return false;
    }

    @Override
    public boolean o(String url) {
        return false;
    }

    @Override
    public boolean l(String type, Map<String, Object> data) {
        return false;
    }

    @Override
    public boolean j(String pointId, View.OnClickListener l) {
        return false;
    }

    @Override
    public boolean i(String pointId, View.OnClickListener l) {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public boolean z() {
        return false;
    }

    @Override
    public void u() {

    }

    @Override
    public boolean setStyle(String style) {
        return false;
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public boolean t(boolean shouldAnimate) {
        return false;
    }

    @Override
    public boolean k(NavigatorBarAnimType type) {
        return false;
    }

    @Override
    public boolean g(NavigatorBarAnimType type) {
        return false;
    }

    /**
     * Calling setVisibility on this view also shows or hides loading on the first ILoadingAction
     * among its actions.
     */
    @Override
    public View getContentView() {
        return titleView;
    }

    @Override
    public View getDivider() {
        return null;
    }

    @Override
    public long getTitleColor() {
        return 0L;
    }

    @Override
    public int s() {
        return 0;
    }

    @Override
    public void b() {
    }

    @Override
    public void v(String weexResourcePath) {
    }

    @Override
    public boolean setLogo(String url) {
        return false;
    }

    @Override
    public void e() {
    }

    @Override
    public void n() {
    }

    /**
     * Delegates to TRiverTitleView.removeAction, which returns at once for a null action.
     */
    @Override
    public void removeAction(Action action) {
        if (titleView != null) {
            titleView.removeAction(action);
        }
    }

    @Override
    public boolean h() {
        return false;
    }
}
