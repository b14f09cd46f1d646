package com.alibaba.triver.kit.api.widget;

/**
 * Stand-in for the mini-app container's title bar that may be transparent: its transparent-title
 * mode ("always", "auto" or none).
 */
public interface ITransparentTitleView {

    String getTransparentTitle();
}
