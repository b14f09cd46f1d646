package com.alibaba.triver.kit.api.widget.action;

/**
 * Stand-in for the mini-app container's action that shows a tag image beside the app's name.
 */
public interface ITagAction {

    void setTag(String tagUrl);
}
