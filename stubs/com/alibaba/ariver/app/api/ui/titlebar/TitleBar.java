package com.alibaba.ariver.app.api.ui.titlebar;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.ariver.app.api.Page;

/**
 * Stand-in for the mini-app runtime's title bar of a page: its view and divider, title, subtitle
 * and title image, colour and transparency, back button, option menu and loading state, the page
 * it belongs to, and its end.
 */
public interface TitleBar {

    View getContent();

    View getDivider();

    void setDivider(View divider);

    Bitmap getImgTitle();

    String getTitle();

    String getSubTitle();

    void setTitle(String title, String subTitle, String icon, String iconUrl, boolean titleFixed);

    int getTitleColor();

    void setTitleColor(int color, boolean useAlpha, boolean rebuild);

    String getTransparentTitle();

    void setTransparentTitle(String transparentTitle);

    void showBackButton(boolean show);

    void showOptionMenu(boolean isSimple);

    void showTitleLoading(boolean show);

    void attachPage(Page page);

    void onDestroy();
}
