/*
 * Registers the WXShare class as a web-view plugin under the name "WXshare", then calls
 * regToWeiXin on the share utility, logging at the start and the end.
 */
package com.talvario.designershare.share;

import android.app.Application;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.util.Log;

import com.talvario.designershare.share.h5.WXShare;
import com.talvario.designershare.share.util.WRKShareUtil;

import java.io.Serializable;
import java.util.HashMap;

public class InitWXShare implements Serializable {

    public void init(Application app,HashMap<String, Object> config){
        Log.e("InitWXShare","start_InitWXShare");
        WVPluginManager.registerPlugin("WXshare", WXShare.class,true);
        WRKShareUtil.getInstance().regToWeiXin();
        Log.e("InitWXShare","end_InitWXShare");

    }

}
