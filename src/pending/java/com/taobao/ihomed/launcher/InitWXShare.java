/*
 * Start-up step that registers the WXShare bridge plugin under the name "WXshare", which pages use
 * to call it. It then registers the app with the share helper so that the API handle exists before
 * the first share.
 */
package com.taobao.ihomed.launcher;

import android.app.Application;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.util.Log;

import com.taobao.ihomed.jsbridge.WXShare;
import com.taobao.ihomed.tool.WRKShareUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 微信分享相关
 */
public class InitWXShare implements Serializable {
    public void init(Application application, HashMap<String, Object> res) {
        Log.e("InitWXShare", "start_InitWXShare");
        //注册key  js调用的时候用
        WVPluginManager.registerPlugin("WXshare", WXShare.class, true);
        //注册微信
        WRKShareUtil.getInstance().register();
        Log.e("InitWXShare", "end_InitWXShare");
    }
}
