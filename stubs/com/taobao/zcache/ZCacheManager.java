package com.taobao.zcache;

import android.content.Context;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.alibaba.ariver.kernel.common.utils.FileUtils;
import com.taobao.zcachecorewrapper.IZCacheCore;
import com.taobao.zcachecorewrapper.model.Error;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Stand-in for the offline-cache (zcache) SDK's manager (getInstance() and g() give the same one).
 * The cache engine is not present: a package counts as cached when its folder
 * (files/zcache/&lt;encoded package name&gt; of the application) exists, and c() gives that folder's
 * path ("" when there is none); an update fetches nothing, so it ends at once, with success
 * (errCode 0) only for a package already there and errCode 1 otherwise; i() removes a package's
 * folder; l() (syncing settings to a sub-process) has nothing to sync.
 */
public class ZCacheManager {

    private static final ZCacheManager INSTANCE = new ZCacheManager();

    public static ZCacheManager getInstance() {
        return INSTANCE;
    }

    public static ZCacheManager g() {
        return INSTANCE;
    }

    private static File packDir(String packName) {
        if (packName == null || packName.isEmpty()) {
            return null;
        }
        RVEnvironmentService environment = RVProxy.get(RVEnvironmentService.class);
        Context context = environment != null ? environment.getApplicationContext() : null;
        if (context == null) {
            return null;
        }
        String name;
        try {
            name = URLEncoder.encode(packName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            name = String.valueOf(packName.hashCode());
        }
        return new File(new File(context.getFilesDir(), "zcache"), name);
    }

    /** The folder of a cached package, or "" when it is not cached. */
    public String c(String packName, String packInfo) {
        File dir = packDir(packName);
        return dir != null && dir.isDirectory() ? dir.getAbsolutePath() : "";
    }

    public void i(String packName) {
        FileUtils.delete(packDir(packName));
    }

    public void l() {
    }

    public void m(String packName, String packInfo, int priority, IZCacheCore.UpdateCallback callback) {
        if (callback == null) {
            return;
        }
        if (c(packName, packInfo).isEmpty()) {
            callback.finish(packName, new Error(1, "package not cached"));
        } else {
            callback.finish(packName, new Error(0, ""));
        }
    }

    public void updatePack(String packName, String packInfo, int priority, IZCacheCore.UpdateCallback callback) {
        m(packName, packInfo, priority, callback);
    }

}
