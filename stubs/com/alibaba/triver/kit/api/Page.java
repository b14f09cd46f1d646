package com.alibaba.triver.kit.api;

import android.os.Bundle;

import com.alibaba.triver.kit.api.model.WindowInfoModel;

/**
 * Stand-in for the mini-app container's view of a page: the mini-app it belongs to, its url,
 * start and scene parameters, window settings, place among the app's pages (tab page, root page,
 * whether a page is below it, index), and reload. Callers of older container versions use short
 * names that lead to these: a to isTabPage, b to isRootPage, c to hasPreviousPage, d to
 * getWindowInfo, f to getPageUri; isHomePage to isRootPage, getPageUrl to getPageUri. A page that
 * does not tell allows no promotion.
 */
public interface Page {

    TinyApp getApp();

    String getPageUri();

    Bundle getStartParams();

    Bundle getSceneParams();

    WindowInfoModel getWindowInfo();

    boolean isTabPage();

    boolean isRootPage();

    boolean hasPreviousPage();

    boolean hasTabBar();

    int getIndex();

    void applyTransparentTitle(boolean transparent);

    void reload();

    default boolean a() {
        return isTabPage();
    }

    default boolean b() {
        return isRootPage();
    }

    default boolean c() {
        return hasPreviousPage();
    }

    default WindowInfoModel d() {
        return getWindowInfo();
    }

    default String f() {
        return getPageUri();
    }

    default boolean isHomePage() {
        return isRootPage();
    }

    default String getPageUrl() {
        return getPageUri();
    }

    default boolean allowsPromotion() {
        return false;
    }
}
