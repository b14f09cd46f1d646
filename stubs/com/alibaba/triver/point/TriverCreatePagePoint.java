package com.alibaba.triver.point;

import android.os.Bundle;

import com.alibaba.ariver.app.PageNode;
import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.extension.Extension;

/**
 * Stand-in for the mini-app container's create-page point: told of a page made for an app (its
 * address, start parameters and the engine's parameters).
 */
public interface TriverCreatePagePoint extends Extension {

    void onCreatePage(App app, PageNode pageNode, String url, Bundle standardParams, Bundle customParams);
}
