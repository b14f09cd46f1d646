/** Stand-in for the Atlas bundle framework's RuntimeVariables: the running application, its process name and its installed version, read from Android at first use (this program starts without Atlas). */
package android.taobao.atlas.runtime;

import android.app.Application;
import android.content.pm.PackageInfo;

public class RuntimeVariables {
    public static Application androidApplication = currentApplication();
    public static String sCurrentProcessName = androidApplication == null ? "" : Application.getProcessName();
    public static String sInstalledVersionName = installedVersionName();

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String installedVersionName() {
        try {
            PackageInfo info = androidApplication.getPackageManager().getPackageInfo(androidApplication.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
