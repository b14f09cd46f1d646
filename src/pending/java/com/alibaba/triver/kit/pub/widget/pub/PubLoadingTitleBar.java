/*
 * Loading title bar that installs a fixed set of actions (a back action on the left, PubMoreAction
 * on the right, PriLoadingAction at the bottom) and forwards title, logo, show, hide, height and
 * content view to b. The setters A, B, p, y, j, i, k, g and setStyle decline by returning false,
 * while a, n, x, v and r do nothing.
 */
package com.alibaba.triver.kit.pub.widget.pub;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.widget.action.PriLoadingAction;

public class PubLoadingTitleBar extends com.alibaba.triver.kit.widget.PubLoadingTitleBar {

    public PubLoadingTitleBar(Context context) {
        super(context);
    }

    @Override
    protected void D() {
        // The actions are added through b once, when D runs, in left, right, bottom order.
        b.addLeftAction(new com.alibaba.triver.kit.widget.action.PubBackAction());
        b.addRightAction(new PubMoreAction());
        b.addBottomAction(new PriLoadingAction());
    }

    @Override
    public boolean A(Drawable iconDrawable, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean B(Drawable iconDrawable, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean C(String title, String titleIconUrl, Drawable titleIconDrawable, String startIcon) {
        // Only the title is forwarded; the icon URL, drawable and start icon are ignored, and true
        // is returned.
        b.setTitle(title);
        return true;
    }

    @Override
    public boolean setLogo(String image) {
        // The image string is passed to b unchanged and the call reports success.
        b.setLogo(image);
        return true;
    }

    @Override
    public void a(Drawable splitLine) {
    }

    @Override
    public boolean p(String title, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean y(String title, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean j(String icon, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean i(String icon, View.OnClickListener listener) {
        return false;
    }


    @Override
    public boolean m(String title, String mainColor, String leftIconSrc, String rightIconSrc) {
        // Only the title is used; the color and both icon sources are ignored.
        b.setTitle(title);
        return true;
    }


    @Override
    public void b() {
        b.onShow();
    }


    @Override
    public int s() {
        // The height comes straight from b, with no adjustment here.
        return b.getBarHeight();
    }

    @Override
    public boolean k(NavigatorBarAnimType barAnimType) {
        return false;
    }

    @Override
    public boolean g(NavigatorBarAnimType barAnimType) {
        return false;
    }

    @Override
    public View getContentView() {
        return b.getContentView();
    }

    @Override
    public void e() {
        b.onHide();
    }

    @Override
    public void n() {
    }

    @Override
    public void x(String color) {
    }

    @Override
    public boolean setStyle(String style) {
        return false;
    }

    @Override
    public void v(String barBackgroundColor) {
    }

    @Override
    public void r(Page page) {
    }
}
