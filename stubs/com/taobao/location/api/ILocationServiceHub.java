/** Stand-in for the location SDK's ILocationServiceHub: the app-wide location service, found through AliAdaptServiceManager; it hands out the fence service. */
package com.taobao.location.api;

import android.content.Context;

import com.taobao.location.api.fence.IFenceService;

public interface ILocationServiceHub {
    void initService();

    IFenceService getFenceService(Context context);
}
