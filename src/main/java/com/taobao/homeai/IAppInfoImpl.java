/*
 * Lazily created singleton for app-level answers: main-tab URI checks go to OrangeConfig, and
 * feedback business type and code are fixed strings.
 */
package com.taobao.homeai;

import android.net.Uri;

import com.talvario.android.homepage.maintab.OrangeConfig;

public class IAppInfoImpl{
	
	private static IAppInfoImpl sInstance;

	/**
	 * Synchronized, so concurrent first calls share one instance.
	 */
	public static synchronized IAppInfoImpl create() {
		if (sInstance == null) {
			sInstance = new IAppInfoImpl();
		}
		return sInstance;
	}
	
    public boolean isMainTabURI(Uri uri){
    	return OrangeConfig.isMainTabURI(uri);
    }

    public String getFeedBackBizType() {
        return "FEEDBACK";
    }

    public String getFeedBackBizCode() {
        return "ihomed_feedback";
    }
	
}
