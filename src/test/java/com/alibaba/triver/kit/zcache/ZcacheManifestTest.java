/*
 * Checks how the resource manager that InitWindMill.init installs picks a package source for each
 * app. A package URL with no folder under filesDir/zcache fails to download and leaves the app on
 * the basic manager. Once a folder named after the URL-encoded package URL exists, the download
 * finishes with that folder's path and the app is marked for the offline cache with fallback.
 * Availability and install path then both point at that folder.
 */
package com.alibaba.triver.kit.zcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.PackageDownloadCallback;
import com.alibaba.ariver.resource.api.models.AppInfoModel;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVResourceManager;
import com.alibaba.triver.kit.zcache.resource.TriverResourceManager;
import com.alibaba.triver.kit.zcache.resource.ZCacheUtils;
import com.talvario.appinfo.AppGlobals;
import com.talvario.launcher.init.InitWindMill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class ZcacheManifestTest {

    @Before
    public void setUp() {
        // The application must be set before InitWindMill.init runs next, and the test expects
        // that call to have registered the TriverResourceManager checked below.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        InitWindMill.init();
    }

    /**
     * Builds an AppModel that carries the app id on both the model and its AppInfoModel, with the
     * package URL only on the info model.
     */
    private static AppModel app(String appId, String packageUrl) {
        AppInfoModel info = new AppInfoModel();
        info.setAppId(appId);
        info.setPackageUrl(packageUrl);
        AppModel app = new AppModel();
        app.setAppId(appId);
        app.setAppInfoModel(info);
        return app;
    }

    /** Records how a download ended: the saved path, or the failure. */
    private static class Download implements PackageDownloadCallback {
        /**
         * Set from onFinish and stays null if the download never finishes.
         */
        String finished;
        boolean failed;

        @Override public void onPrepare(String url) { }
        @Override public void onProgress(String url, int progress) { }
        @Override public void onCancel(String url) { }
        @Override public void onFinish(@Nullable String savePath) { finished = savePath; }
        @Override public void onFailed(String url, int errorCode, String errorMessage) { failed = true; }
    }

    @Test
    public void aCachedPackageIsServedFromTheOfflineCacheAndAMissingOneFallsBackToTheBasicManager() throws Exception {
        // RVProxy.get returns whatever InitWindMill.init set up, and the test requires it to be
        // the Triver manager.
        RVResourceManager manager = RVProxy.get(RVResourceManager.class);
        assertTrue(manager instanceof TriverResourceManager);

        AppModel missing = app("3000000001", "https://pkg.example/missing.tar");
        Download failedDownload = new Download();
        manager.downloadApp(missing, false, failedDownload);
        assertTrue(failedDownload.failed);
        assertEquals(ZCacheUtils.USE_BASIC, ZCacheUtils.getResMngType(missing));
        // A fresh model with the same id and URL is used, so availability is judged from those
        // values rather than from the instance whose download failed.
        assertFalse(manager.isAvailable(app("3000000001", "https://pkg.example/missing.tar")));

        String url = "https://pkg.example/cached.tar";
        File pack = new File(new File(RuntimeEnvironment.getApplication().getFilesDir(), "zcache"), URLEncoder.encode(url, "UTF-8"));
        assertTrue(pack.mkdirs());
        AppModel cached = app("3000000002", url);
        Download download = new Download();
        manager.downloadApp(cached, false, download);
        // The finish callback must report the folder made above as the saved path.
        assertEquals(pack.getAbsolutePath(), download.finished);
        assertEquals(ZCacheUtils.USE_ZCACHE_FALLBACK, ZCacheUtils.getResMngType(cached));
        assertTrue(manager.isAvailable(cached));
        assertEquals(pack.getAbsolutePath(), manager.getInstallPath(cached));
    }
}
