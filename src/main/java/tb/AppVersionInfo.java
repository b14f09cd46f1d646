package tb;

import android.app.Application;
import android.content.pm.PackageManager;

import com.talvario.appinfo.AppGlobals;

/**
 * The version of the running app, as its package declares it.
 */
public class AppVersionInfo {

    /** The app's version name; "" when the app is not started or the package can't be read. */
    public static String getVersionName() {
        Application app = AppGlobals.getApplication();
        if (app == null) {
            return "";
        }
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorReporter.report(e);
            return "";
        }
    }
}
