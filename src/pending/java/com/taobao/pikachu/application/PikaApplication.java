/*
 * Application entry point that on creation runs TaoApplication's startup with itself and stores
 * itself for getPikapApplication. It then registers one WindVane JS bridge and two Weex modules
 * under fixed names. Any exception from these registrations is printed and swallowed.
 */
package com.taobao.pikachu.application;

import android.taobao.windvane.jsbridge.WVPluginManager;

import com.taobao.android.lifecycle.PanguApplication;
import com.taobao.pikachu.adapter.PikaLog;
import com.taobao.pikachu.plugin.jsbridge.PikaJsBridge;
import com.taobao.pikachu.plugin.module.ActionServiceDialogModule;
import com.taobao.pikachu.plugin.module.PikaModule;
import com.taobao.tao.TaoApplication;
import com.taobao.weex.WXSDKEngine;

public class PikaApplication extends PanguApplication {

    /**
     * Set in onCreate, so getPikapApplication returns null before onCreate has run.
     */
    private static PikaApplication mRelationshipApplication;
    static boolean isinit = false;

    public static PikaApplication getPikapApplication(){
        return mRelationshipApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TaoApplication taoApplication = new TaoApplication();
        taoApplication.onCreate(this);
        PikaLog.log("PikaApplication","onCreate"+isinit);
        mRelationshipApplication = this;
        // Registration failures are caught so they do not abort application creation.
        try {
            WVPluginManager.d("WVTBSNSIneractLayer", PikaJsBridge.class);
            WXSDKEngine.registerModule("WeiTaoInteractLayerModule", PikaModule.class);
            WXSDKEngine.registerModule("ActionServiceDialogModule", ActionServiceDialogModule.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
