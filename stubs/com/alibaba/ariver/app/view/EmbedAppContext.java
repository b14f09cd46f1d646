package com.alibaba.ariver.app.view;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.ariver.app.BaseAppContext;
import com.alibaba.ariver.app.api.App;

/**
 * Stand-in for the mini-app runtime's context of an app embedded in a host view.
 */
public class EmbedAppContext extends BaseAppContext {

    public EmbedAppContext(App app, FragmentActivity activity) {
        super(app, activity);
    }
}
