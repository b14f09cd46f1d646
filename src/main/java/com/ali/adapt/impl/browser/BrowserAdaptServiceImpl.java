/*
 * Connects the adapter's browser plugin interface to the WindVane JS bridge and opens pages
 * through Nav. registerPlugin passes WVPluginManager a WVApiPlugin under the given name. Each call
 * it receives becomes a BrowserEventImpl holding the action and params, which goes to the adapter
 * plugin with a BrowserBridgeContextImpl wrapping that call's callback context. unRegisterPlugin
 * hands the name back to WVPluginManager, and startPage passes a bundle's url to Nav.
 */
package com.ali.adapt.impl.browser;

import android.os.Bundle;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.ali.adapt.api.browser.AliBrowserAdaptPlugin;
import com.ali.adapt.api.browser.AliBrowserAdaptService;
import com.taobao.android.nav.Nav;
import com.taobao.tao.Globals;

import java.util.ArrayList;

public class BrowserAdaptServiceImpl implements AliBrowserAdaptService {
    public void registerPlugin(String name, final ArrayList<String> methods, final AliBrowserAdaptPlugin plugin) {
        WVPluginManager.g(name, new WVApiPlugin() {
            @Override
            public boolean execute(String action, String params, final WVCallBackContext callbackContext) {
                BrowserEventImpl event = new BrowserEventImpl();
                event.setAction(action);
                event.setParam(params);
                // The plugin's boolean becomes execute's return value, and replies written through
                // the bridge context reach the JavaScript caller of this one call.
                return plugin.handleEvent(event, new BrowserBridgeContextImpl(callbackContext));
            }
        });
    }

    public void unRegisterPlugin(String name, ArrayList<String> methods, AliBrowserAdaptPlugin plugin) {
        WVPluginManager.h(name);
    }

    public void startPage(Bundle bundle) {
        // A bundle without a "url" entry yields null here, and that null is what Nav receives.
        String url = bundle.getString("url");
        bundle.getString("defaultTitle");
        Nav.f(Globals.getApplication().getApplicationContext()).A(url);
    }
}
