/*
 * Supplies a title bar for a shop error screen whose only working parts are a ShopErrorTitleView
 * content view, its bar height and a close button. The constructor builds the view once, and
 * r(Page) later wires that view's close button so that a tap calls exit() on the page's app; until
 * r runs, the button has no listener from this class. Every other ITitleBar method does nothing:
 * boolean methods return false, getAction and getDivider return null, and getTitleColor returns 0,
 * so a caller checking a boolean result sees its request as not handled.
 */
package com.alibaba.triver.kit.pub.widget.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleBar;

import java.util.Map;

public class ShopErrorTitleBar implements ITitleBar {

    /**
     * Stored by the constructor but not read by any method here.
     */
    private Context context;
    /**
     * Created in the constructor and never replaced, so getContentView, r and s all act on the
     * same view instance.
     */
    private ShopErrorTitleView titleView;

    public ShopErrorTitleBar(Context context) {
        this.context = context;
        titleView = new ShopErrorTitleView(context);
    }

    @Override
    public View getContentView() {
        return titleView;
    }

    @Override
    public <T> T getAction(Class<T> clazz) {
        return null;
    }

    @Override
    public void removeAction(Action action) {

    }

    @Override
    public boolean w(int type) {
        return false;
    }

    @Override
    public boolean y(String text, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean p(String backImage, View.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public boolean A(Drawable drawable, View.OnClickListener listener) {
        return false;
    }

    @Override
    public boolean z() {
        return false;
    }

    @Override
    public boolean j(String closeImage, View.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public boolean q(String mp3Url) {
        return false;
    }

    @Override
    public boolean g(NavigatorBarAnimType animType) {
        return false;
    }

    @Override
    public boolean C(String text, String dataParam, Drawable backImage, String backColor) {
        return false;
    }

    @Override
    public boolean h() {
        return false;
    }

    @Override
    public boolean B(Drawable drawable, View.OnClickListener onClickListener) {
        return false;
    }

    @Override
    public boolean l(String pageName, Map<String, Object> params) {
        return false;
    }

    @Override
    public boolean i(String menuName, View.OnClickListener clickListener) {
        return false;
    }

    @Override
    public boolean t(boolean enable) {
        return false;
    }

    @Override
    public void v(String s) {

    }

    @Override
    public void r(final Page page) {
        titleView.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getApp() is read when the button is tapped, not when r is called.
                page.getApp().exit();
            }
        });
    }

    @Override
    public boolean f() {
        return false;
    }

    @Override
    public int s() {
        return titleView.getBarHeight();
    }

    @Override
    public boolean k(NavigatorBarAnimType animType) {
        return false;
    }

    @Override
    public boolean setLogo(String logo) {
        return false;
    }

    @Override
    public void reset() {

    }

    @Override
    public void x(String color) {

    }

    @Override
    public long getTitleColor() {
        return 0;
    }

    @Override
    public void e() {

    }

    @Override
    public void u() {

    }

    @Override
    public void b() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public View getDivider() {
        return null;
    }

    @Override
    public void a(Drawable bkDrawable) {

    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public boolean m(String title, String subTitle, String titleIcon, String bkColor) {
        return false;
    }

    @Override
    public boolean setStyle(String style) {
        return false;
    }

    @Override
    public boolean o(String showLogo) {
        return false;
    }

    @Override
    public boolean c() {
        return false;
    }

    @Override
    public void n() {

    }

}
