package com.alibaba.triver.kit.api.point;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.ariver.kernel.api.extension.Extension;
import com.alibaba.ariver.kernel.api.node.Node;

/**
 * Stand-in for the mini-app container's analytics extension point: told when a mini app starts
 * and has started, and asked to show the prefetch analysis of an app or page.
 */
public interface TriverAnalyticsPoint extends Extension {

    boolean onStart(Context context, Bundle startParams);

    void onStartSuccess(Context context, Bundle startParams);

    void showPrefetchActivity(Context context, Node node);
}
