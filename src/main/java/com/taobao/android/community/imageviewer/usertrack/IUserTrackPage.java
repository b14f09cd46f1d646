package com.taobao.android.community.imageviewer.usertrack;

/**
 * A screen that names the page its clicks are tracked under.
 */
public interface IUserTrackPage {
    String getPageName();
}
