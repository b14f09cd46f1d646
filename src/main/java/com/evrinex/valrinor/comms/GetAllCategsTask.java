package com.evrinex.valrinor.comms;

import com.evrinex.valrinor.util.AppCache;
import com.evrinex.valrinor.util.Utils;
import com.talvario.appinfo.AppGlobals;

/**
 * The product categories of the design tool.
 */
public class GetAllCategsTask {

    /**
     * Fills the category cache from the saved product list ("productlist" in the app's files)
     * when nothing is cached yet.
     */
    public static void init() {
        if (AppCache.getSimpleCatArrayList() == null && AppGlobals.getApplication() != null) {
            Utils.initProductListFile(AppGlobals.getApplication());
        }
    }
}
