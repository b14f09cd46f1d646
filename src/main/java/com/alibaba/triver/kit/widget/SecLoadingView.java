/*
 * Title bar variant that shows a loading action in a TRiverTitleView, with the action set chosen
 * once in the constructor from the frame type. Only the title, logo, show/hide, action removal,
 * lookup and destroy calls reach the title view. The other ITitleBar operations do nothing or
 * return false. It is never bound to a page: r ignores its argument, and getContentView returns
 * the title view's own content view rather than a wrapping container.
 */
package com.alibaba.triver.kit.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.FrameType;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.widget.action.PriCloseAction;
import com.alibaba.triver.kit.widget.action.PubBackAction;
import com.alibaba.triver.kit.widget.action.PubMoreAction;
import com.alibaba.triver.kit.widget.action.SecLoadingAction;

import java.util.Map;

public class SecLoadingView implements ITitleBar {

    protected Context context;
    protected TRiverTitleView titleView;

    /**
     * setupActions is called from the constructor, so a subclass override runs before that
     * subclass's own field initializers.
     */
    public SecLoadingView(Context context, String frameType) {
        this.context = context;
        titleView = new TRiverTitleView(this.context);
        setupActions(frameType);
    }

    /**
     * When FrameType.b accepts the frame type, the left side holds back and then loading, and the
     * right holds more. Otherwise loading is alone on the left with a close action on the right.
     */
    protected void setupActions(String frameType) {
        if (FrameType.b(frameType)) {
            titleView.addLeftAction(new PubBackAction());
            titleView.addLeftAction(new SecLoadingAction());
            titleView.addRightAction(new PubMoreAction(titleView));
        } else {
            titleView.addLeftAction(new SecLoadingAction());
            titleView.addRightAction(new PriCloseAction());
        }
    }

    @Override
    public void u() {
        // NOTHING
    }

    @Override
    public void n() {
        // NOTHING
    }

    @Override
    public boolean setLogo(String iconPath) {
        titleView.setLogo(iconPath);
        return true;
    }

    @Override
    public boolean setStyle(String style) {
        return false;
    }

    /**
     * Only text is used, and it is passed on even when null; the color, background and animation
     * arguments are ignored, and the result is always true.
     */
    @Override
    public boolean m(String text, String color, String backgroundColor, String colorGradientAnimation) {
        titleView.setTitle(text);
        return true;
    }

    @Override
    public boolean q(String loadingSchema) {
        return false;
    }

    @Override
    public boolean o(String loadingSchema) {
        return false;
    }

    @Override
    public boolean j(String url, View.OnClickListener onclickListener) {
        return false;
    }

    @Override
    public boolean h() {
        return false;
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public boolean i(String url, View.OnClickListener onclickListener) {
        return false;
    }

    @Override
    public boolean t(boolean enable) {
        return false;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public boolean w(int alpha) {
        return false;
    }

    @Override
    public boolean g(NavigatorBarAnimType animType) {
        return false;
    }

    @Override
    public boolean k(NavigatorBarAnimType animType) {
        return false;
    }

    @Override
    public boolean l(String text, Map<String, Object> params) {
        return false;
    }

    @Override
    public boolean p(String text, View.OnClickListener onclickListener) {
        return false;
    }

    @Override
    public boolean B(Drawable image, View.OnClickListener onclickListener) {
        return false;
    }

    @Override
    public boolean y(String url, View.OnClickListener onclickListener) {
        return false;
    }

    @Override
    public boolean z() {
        return false;
    }

    @Override
    public boolean A(Drawable image, View.OnClickListener onclickListener) {
        return false;
    }

    /**
     * Sets mainTitle as given, ignoring subTitle, image and loadingIconType, and always reports
     * true.
     */
    @Override
    public boolean C(String mainTitle, String subTitle, Drawable image, String loadingIconType) {
        titleView.setTitle(mainTitle);
        return true;
    }

    @Override
    public void b() {
        titleView.onShow();
    }

    @Override
    public void e() {
        titleView.onHide();
    }

    /**
     * The page is neither stored nor passed to the actions, so actions here never receive it
     * through this bar.
     */
    @Override
    public void r(Page page) {

    }

    @Override
    public void removeAction(Action action) {
        if (titleView != null) {
            titleView.removeAction(action);
        }
    }

    @Override
    public void onDestroy() {
        if (titleView != null) {
            titleView.onDestroy();
        }
    }

    @Override
    public <T> T getAction(Class<T> clazz) {
        if (titleView != null) {
            return titleView.getAction(clazz);
        }
        return null;
    }

    @Override
    public void reset() {

    }

    @Override
    public void a(Drawable drawable) {
    }

    @Override
    public void v(String bgImage) {

    }

    @Override
    public void x(String bgColor) {

    }

    @Override
    public View getDivider() {
        return null;
    }

    /**
     * Returns the title view's content view, not a FrameLayout container as PubTitleBar does.
     */
    @Override
    public View getContentView() {
        return titleView.getContentView();
    }

    @Override
    public int s() {
        return titleView.getBarHeight();
    }

    @Override
    public boolean c() {
        return false;
    }

    /**
     * Always 0, whatever the title view's background.
     */
    @Override
    public long getTitleColor() {
        return 0;
    }
}
