package com.alibaba.ariver.app.api.ui.fragment;

/**
 * Stand-in for the mini-app runtime's fragment manager of an app: makes the fragment of a page.
 */
public interface IFragmentManager {

    RVFragment createFragment();
}
