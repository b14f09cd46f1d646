package tb;

import android.app.Application;

import com.talvario.appinfo.AppGlobals;

import java.io.File;

/**
 * The cached data of bundle updates, in the app's files folder "bundleupdate"; cleared when the
 * online update switch is turned off, so later updates start from nothing.
 */
public class BundleCacheManager {

    private static final BundleCacheManager INSTANCE = new BundleCacheManager();

    private static final String DIR = "bundleupdate";

    public static BundleCacheManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        Application app = AppGlobals.getApplication();
        if (app != null) {
            FileTrees.delete(new File(app.getFilesDir(), DIR));
        }
    }
}
