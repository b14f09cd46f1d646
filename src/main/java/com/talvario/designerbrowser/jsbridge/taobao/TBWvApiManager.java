/*
 * Passes each bridge name that page scripts use, such as WVNative or WebAppInterface, together
 * with its plugin class to WVPluginManager.d. It then hands two name pairs to WVPluginManager.c.
 */
package com.talvario.designerbrowser.jsbridge.taobao;

import android.taobao.windvane.jsbridge.WVPluginManager;

import com.talvario.log.DesignerLog;

/**
 * wv api管理类
 *
 */
public class TBWvApiManager {

	public static void initJs() {
		try {

			WVPluginManager.d("Base", TBBaseWindowExtImpl.class);
			WVPluginManager.d("TBWeakNetStatus", TBWeakNetStatusImpl.class);
			WVPluginManager.d("H5AudioPlayer", TBH5AudioPlayerImpl.class);
			WVPluginManager.d("WVUIImagepreview", TBImagePreviewImpl.class);
			WVPluginManager.d("WVClient", TBWVClientImpl.class);
			WVPluginManager.d("TBWVDialog",TBWVDialogImpl.class);
			WVPluginManager.d("WVNative", TBWVNativeImpl.class);
			WVPluginManager.d("WebAppInterface", TBWebAppInterfaceImpl.class);
			WVPluginManager.d("TBWVImageURLParser", TBWVImageURLParserImpl.class);
			WVPluginManager.d("TBDeviceInfo", TBDeviceInfoImpl.class);
			WVPluginManager.d("SecurityGuard", TBSecurityGuardImpl.class);
			WVPluginManager.d("WVLocalConfig", TBWVLocalConfigImpl.class);
            WVPluginManager.d("TBBase", TBBaseImpl.class);

			WVPluginManager.c("WVInteractsdkCamera", "takePhotoInteract", "WVCamera", "takePhoto");
		} catch (Exception e) {
			e.printStackTrace();
            DesignerLog.error("TBWvApiManager", "<initJs> registerPlugin fail");
		}
	}

}
