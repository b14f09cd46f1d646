/*
 * Supplies a title bar for a shop loading state by wrapping a TRiverTitleView. The constructor
 * hides that view's title container and adds a ShopLoadingAction as a bottom action. Action lookup
 * and removal, title text (C and m), logo, show and hide (b and e), bar height and destroy all
 * pass to the wrapped view. The other methods do nothing and return false, null or 0. initTitleBar
 * is protected and is called from the constructor, so an override in a subclass runs before that
 * subclass's own field initialisers.
 */
package com.alibaba.triver.kit.pub.widget.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;
import com.alibaba.triver.kit.api.widget.Action;
import com.alibaba.triver.kit.api.widget.ITitleBar;
import com.alibaba.triver.kit.widget.TRiverTitleView;

import java.util.Map;

public class ShopLoadingView implements ITitleBar {

    /**
     * Set before initTitleBar runs. getContentView, C, m, setLogo, s, b and e use it without a
     * null check, while getAction, removeAction and onDestroy check it first.
     */
    protected TRiverTitleView titleView;
    protected Context context;

    public ShopLoadingView(Context context) {
        this.context = context;
        titleView = new TRiverTitleView(this.context);
        initTitleBar();
    }

    protected void initTitleBar(){
        titleView.hideTitleContainer();
        // Each construction adds a new ShopLoadingAction, and its close button has no listener
        // until a(...) is called on that action.
        ShopLoadingAction shopLoadingAction = new ShopLoadingAction();
        titleView.addBottomAction(shopLoadingAction);
    }

    @Override
    public View getContentView() {
        return titleView.getContentView();
    }

    @Override
    public <T> T getAction(Class<T> clazz) {
        // Returns null when titleView is null, and otherwise whatever the wrapped view returns for
        // the class.
        if(null != titleView){
            return titleView.getAction(clazz);
        }
        return null;

    }

    @Override
    public void removeAction(Action action) {
        if(null != titleView){
            titleView.removeAction(action);
        }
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
        // Only the text is applied; dataParam, backImage and backColor are ignored, and true is
        // returned whatever the text.
        titleView.setTitle(text);
        return true;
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
    public void r(Page page) {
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
        // Returns true whether or not the wrapped view shows the logo.
        titleView.setLogo(logo);
        return true;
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
        // e and b pass hide and show to the wrapped view, while u does nothing.
        titleView.onHide();
    }

    @Override
    public void u() {

    }

    @Override
    public void b() {
        titleView.onShow();
    }

    @Override
    public void onDestroy() {
        if(null != titleView){
            titleView.onDestroy();
        }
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
        // Only the title is applied; subTitle, titleIcon and bkColor are ignored.
        titleView.setTitle(title);
        return true;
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
