package com.alibaba.triver.kit.api.widget;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.triver.kit.api.Page;
import com.alibaba.triver.kit.api.model.NavigatorBarAnimType;

import java.util.Map;

/**
 * Stand-in for the mini-app container's title bar of a page. Title bars implement its steps under
 * short names; callers of other versions use the full names, which lead to them: bindPage to r,
 * setTransparent to t, isTranslucent to d, setTitleAlpha to w, setTitle to m, setTitleWithIcon to
 * C, setTitleColor to x, applyTitleColor to n, onShow to b, onHide to e. A bar without a back
 * button ignores showBackButton and hideBackButton.
 */
public interface ITitleBar {

    boolean A(Drawable icon, View.OnClickListener listener);

    boolean B(Drawable icon, View.OnClickListener listener);

    boolean C(String text, String url, Drawable icon, String target);

    void a(Drawable background);

    void b();

    boolean c();

    boolean d();

    void e();

    boolean f();

    boolean g(NavigatorBarAnimType animType);

    <T> T getAction(Class<T> action);

    View getContentView();

    View getDivider();

    long getTitleColor();

    boolean h();

    boolean i(String iconUrl, View.OnClickListener listener);

    boolean j(String iconUrl, View.OnClickListener listener);

    boolean k(NavigatorBarAnimType animType);

    boolean l(String text, Map<String, Object> params);

    boolean m(String text, String url, String icon, String target);

    void n();

    boolean o(String iconUrl);

    void onDestroy();

    boolean p(String text, View.OnClickListener listener);

    boolean q(String iconUrl);

    void r(Page page);

    void removeAction(Action action);

    void reset();

    int s();

    boolean setLogo(String url);

    boolean setStyle(String style);

    boolean t(boolean transparent);

    void u();

    void v(String backgroundImage);

    boolean w(int alpha);

    void x(String color);

    boolean y(String iconUrl, View.OnClickListener listener);

    boolean z();

    default void bindPage(Page page) {
        r(page);
    }

    default boolean setTransparent(boolean transparent) {
        return t(transparent);
    }

    default boolean isTranslucent() {
        return d();
    }

    default boolean setTitleAlpha(int alpha) {
        return w(alpha);
    }

    default boolean setTitle(String title, String subTitle, String icon, String iconUrl) {
        return m(title, subTitle, icon, iconUrl);
    }

    default boolean setTitleWithIcon(String title, String subTitle, Drawable icon, String iconUrl) {
        return C(title, subTitle, icon, iconUrl);
    }

    default void setTitleColor(String color) {
        x(color);
    }

    default void applyTitleColor() {
        n();
    }

    default void onShow() {
        b();
    }

    default void onHide() {
        e();
    }

    default void showBackButton() {
    }

    default void hideBackButton() {
    }
}
