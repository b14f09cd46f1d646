package com.alibaba.ariver.app.api.point.activity;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.activity.StartClientBundle;
import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app runtime's point told when a mini app's screen has been created: the
 * app, its activity and the bundle it was started with.
 */
public interface ActivityHelperOnCreateFinishedPoint extends Extension {

    void onActivityHelperOnCreateFinished(App app, FragmentActivity activity, StartClientBundle startClientBundle);
}
