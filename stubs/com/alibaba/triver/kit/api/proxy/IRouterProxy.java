package com.alibaba.triver.kit.api.proxy;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.triver.kit.api.Page;

/**
 * Stand-in for the mini-app container's router proxy: the host opens a url for a page.
 */
public interface IRouterProxy {

    void openURL(Context context, Page page, String url, Bundle extras, Bundle options);
}
