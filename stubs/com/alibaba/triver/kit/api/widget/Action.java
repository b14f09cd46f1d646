package com.alibaba.triver.kit.api.widget;

import android.content.Context;
import android.view.View;

import com.alibaba.triver.kit.api.Page;

/**
 * Stand-in for the mini-app container's title-bar action: a piece of the title bar that makes its
 * view, is given its page and style, and hears when the bar shows, hides, pauses, resumes and is
 * destroyed. Actions of several container versions name these steps differently; each name leads
 * on to the next one of its step (t, createView, getView; s, setPage, attachPage; y, setStyle,
 * setTheme, setTitleTheme; x, onShow; w, onHide; v, onDestroy), so an action answers under the
 * name it implements when it is called under an earlier one. The title view notes in a where
 * it placed the action (0 left, 1 right, 2 centre, 3 bottom). A style is "light" (light text and
 * icons, for a dark bar) or else dark (dark text and icons); u, isDarkTheme and isDarkStyle tell
 * the latter, isLightTheme the former.
 */
public abstract class Action {

    public int a;

    protected boolean u(String style) {
        return !"light".equals(style);
    }

    protected boolean isDarkTheme(String style) {
        return u(style);
    }

    protected boolean isDarkStyle(String style) {
        return u(style);
    }

    protected boolean isLightTheme(String style) {
        return "light".equals(style);
    }

    public View t(Context context) {
        return createView(context);
    }

    public View createView(Context context) {
        return getView(context);
    }

    public View getView(Context context) {
        return null;
    }

    public void s(Page page) {
        setPage(page);
    }

    public void setPage(Page page) {
        attachPage(page);
    }

    public void attachPage(Page page) {
    }

    public void y(String style) {
        setStyle(style);
    }

    public void setStyle(String style) {
        setTheme(style);
    }

    public void setTheme(String style) {
        setTitleTheme(style);
    }

    public void setTitleTheme(String style) {
    }

    public void x() {
        onShow();
    }

    public void onShow() {
    }

    public void w() {
        onHide();
    }

    public void onHide() {
    }

    public void v() {
        onDestroy();
    }

    public void onDestroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
