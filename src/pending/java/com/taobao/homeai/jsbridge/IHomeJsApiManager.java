/*
 * Registers the app's WindVane JS bridge plugins under the names pages call, after registering the
 * MTOP plugins. init must run before any page invokes these names.
 */
package com.taobao.homeai.jsbridge;

import android.taobao.windvane.jsbridge.WVPluginManager;

import com.taobao.browser.jsbridge.DevelopTool;
import com.taobao.homeai.jsbridge.message.IMBAJsBridge;
import com.taobao.homeai.jsbridge.weex.IHomeWeexJsBridge;
import com.taobao.mtop.MtopWVPluginRegister;

public class IHomeJsApiManager {

    public static void init() {
        MtopWVPluginRegister.register();
        WVPluginManager.registerPlugin("TBWeakNetStatus", TBWeakNetStatus.class, true);
        WVPluginManager.registerPlugin("WVUIImagepreview", WVUIImagepreview.class, true);
        // 设备信息
        WVPluginManager.registerPlugin("TBDeviceInfo", TBDeviceInfo.class, true);

        //系统扫码
        WVPluginManager.registerPlugin("Scancode", ScancodeJsbridge.class, true);

        //获取用户的地理位置信息
        WVPluginManager.registerPlugin("WVTBLocation", WVTBLocation.class, true);
        //联系人
        WVPluginManager.registerPlugin("WVContacts",TBContracts.class);
        //截屏能力
        WVPluginManager.registerPlugin("WVScreen", LTScreen.class);


        WVPluginManager.registerPlugin("WVDevelopTool", DevelopTool.class, true);



        // 与公众号通信的jsBridge
        WVPluginManager.registerPlugin("IHEMessageJSBridge", IMBAJsBridge.class, true);

        //与js交互
        WVPluginManager.registerPlugin("ihome", IHomeWeexJsBridge.class, true);

    }


}
