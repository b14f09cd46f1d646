/** Stand-in for the Weex container's HC PackageRepository: where combo resources come from. No resource server is reached here (a plain stand-in): no package is fetched and no combo is answered from it. */
package com.alibaba.aliweex.hc.cache;

import java.io.InputStream;
import java.util.ArrayList;

public class PackageRepository {
    private static final PackageRepository INSTANCE = new PackageRepository();

    public static PackageRepository getInstance() {
        return INSTANCE;
    }

    /** The combined resources of the combo, or null when they are not at hand (always, here). */
    public InputStream getComboRes(String comboMd5, String[] resources, String group) {
        return null;
    }

    /** The items whose resources could be fetched (none, here). */
    public ArrayList<Package.Item> getPackages(ArrayList<Package.Item> items) {
        return new ArrayList<>();
    }
}
