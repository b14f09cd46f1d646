package tb;

import android.app.Application;

import com.talvario.appinfo.AppGlobals;

import java.io.File;

/**
 * The downloaded app packages, one folder a version under the app's cache folder "apkupdate", so
 * a version's package can be thrown away before it is fetched again.
 */
public class ApkUpdateCacheManager {

    public static final ApkUpdateCacheManager cacheManager = new ApkUpdateCacheManager();

    private static final String DIR = "apkupdate";

    /** The cache folder of the given version (null when the app is not started). */
    public File versionDir(String version) {
        Application app = AppGlobals.getApplication();
        return app == null ? null : new File(new File(app.getCacheDir(), DIR), version);
    }

    /** Deletes what is cached for the given version. */
    public void clear(String version) {
        File dir = versionDir(version);
        if (dir != null) {
            FileTrees.delete(dir);
        }
    }
}
