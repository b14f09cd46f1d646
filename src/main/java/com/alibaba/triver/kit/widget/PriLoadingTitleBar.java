/*
 * Builds a small title bar for a loading state. It wraps one TRiverTitleView, fills it with
 * actions once during construction, and hands that view out through getContentView. Which actions
 * appear depends on a boolean extra on the launching Activity's intent. Only title, logo, action
 * lookup and action removal reach the view; the remaining ITitleBar methods do nothing or return
 * false, 0 or null.
 */
package com.alibaba.triver.kit.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.widget.action.PriBackAction;
import com.alibaba.triver.kit.widget.action.PriCloseAction;
import com.alibaba.triver.kit.widget.action.PriCloseMoreAction;
import com.alibaba.triver.kit.widget.action.PriLoadingAction;

import java.util.Map;

public class PriLoadingTitleBar implements ITitleBar {

    /**
     * Kept from construction; isWmlPushIn reads an intent from it only when it is an Activity.
     */
    protected Context context;
    /**
     * Created in the constructor and filled by initActions; getContentView returns this same
     * instance.
     */
    protected TRiverTitleView titleView;

    public PriLoadingTitleBar(Context context) {
        this.context = context;
        // The view has to exist before initActions runs, because every branch adds actions to it.
        this.titleView = new TRiverTitleView(this.context);
        initActions();
    }

    /**
     * When the push-in extra is true, the bar gets a left back action and a right close-more
     * action bound to this view; otherwise it gets only a right close action. A bottom loading
     * action is added in both cases. Because the constructor calls this, a subclass override runs
     * before that subclass's own fields are initialised.
     */
    protected void initActions() {
        if (isWmlPushIn()) {
            titleView.addLeftAction(new PriBackAction());
            titleView.addRightAction(new PriCloseMoreAction(titleView));
        } else {
            titleView.addRightAction(new PriCloseAction());
        }
        titleView.addBottomAction(new PriLoadingAction());
    }

    /**
     * Only the title is applied; the other three arguments are ignored, and the result is always
     * true.
     */
    @Override
    public boolean m(String title, String owner, String lightMode, String darkMode) {
        titleView.setTitle(title);
        return true;
    }

    /**
     * As with the string variant, only the title reaches the view and true is always returned.
     */
    @Override
    public boolean C(String title, String owner, Drawable lightMode, String darkMode) {
        titleView.setTitle(title);
        return true;
    }

    @Override
    public boolean setLogo(String logo) {
        titleView.setLogo(logo);
        return true;
    }

    @Override
    public <T> T getAction(Class<T> clazz) {
        if (titleView != null) {
            return titleView.getAction(clazz);
        }
        return null;
    }
    @Override
    public void removeAction(Action action) {
        if (titleView != null) {
            titleView.removeAction(action);
        }
    }

    /**
     * From here to getContentView, each override ignores its arguments and returns false, 0 or
     * null, so callers see these features as unsupported on this bar.
     */
    @Override
    public boolean i(String title, View.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public boolean j(String title, View.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public boolean p(String title, View.OnClickListener onClickListener) {
        return false;
    }
    @Override
    public boolean y(String title, View.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public boolean B(Drawable drawable, View.OnClickListener onClickListener) {
        return false;
    }
    @Override
    public boolean A(Drawable drawable, View.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public boolean q(String str) {
        return false;
    }
    @Override
    public boolean o(String str) {
        return false;
    }

    @Override
    public boolean w(int i) {
        return false;
    }

    @Override
    public boolean l(String id, Map<String, Object> map) {
        return false;
    }

    @Override
    public boolean k(NavigatorBarAnimType animType) {
        return false;
    }

    @Override
    public boolean g(NavigatorBarAnimType animType) {
        return false;
    }

    @Override
    public boolean h() {
        return false;
    }

    @Override
    public boolean z() {
        return false;
    }

    @Override
    public boolean t(boolean b) {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public long getTitleColor() {
        return 0;
    }

    @Override
    public int s() {
        return 0;
    }

    @Override
    public boolean setStyle(String style) {
        return false;
    }

    @Override
    public View getDivider() {
        return null;
    }

    /**
     * The void overrides below, apart from getContentView, have empty bodies, so calling them in
     * any order has no effect.
     */
    @Override
    public void e() {

    }

    @Override
    public void n() {

    }

    @Override
    public void b() {

    }

    @Override
    public void a(Drawable drawable) {

    }

    /**
     * The only view handed out; getDivider returns null, so there is no separate divider view.
     */
    @Override
    public View getContentView() {
        return this.titleView;
    }

    @Override
    public void reset() {

    }

    @Override
    public void u() {

    }
    @Override
    public void x(String darkMode) {

    }
    @Override
    public void v(String darkMode) {

    }
    @Override
    public void r(Page page) {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Returns false when the context is not an Activity, such as an application context, or when
     * the intent lacks the _wml_push_in extra.
     */
    private boolean isWmlPushIn() {
        boolean predicateBackFlag = false;
        if (this.context instanceof Activity) {
            Activity activity = (Activity) this.context;
            predicateBackFlag = activity.getIntent().getBooleanExtra("_wml_push_in", false);
        }
        return predicateBackFlag;
    }
}
