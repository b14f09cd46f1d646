/** Stand-in for the share SDK's InstalledPackages: asks the package manager whether one package is installed. */
package com.ut.share.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class InstalledPackages {
    private final Context context;
    private final String packageName;

    public InstalledPackages(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /** The package's info, or null when it is not installed. */
    public PackageInfo getPackageInfo() {
        if (context == null || packageName == null) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public boolean installedApp() { return getPackageInfo() != null; }
}
