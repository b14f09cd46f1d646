package com.taobao.homeai.myhome.baseui;

/**
 * The view side of a page that a BasePresenter drives.
 */
public interface BaseUi {
}
