/** Stand-in for the share SDK's InstalledPackages: a plain stand-in with the members its callers use. */
package com.ut.share.utils;

public class InstalledPackages {
    public InstalledPackages(android.content.Context a0, String a1) {
    }

    public android.content.pm.PackageInfo getPackageInfo() { return null; }

    public boolean installedApp() { return false; }
}
