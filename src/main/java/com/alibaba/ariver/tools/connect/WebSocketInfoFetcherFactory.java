/*
 * Chooses an IDEWebSocketInfoFetcher when the bundle carries a non-empty RVTools_linkGroup string,
 * and a PcSideWebSocketInfoFetcher otherwise.
 */
package com.alibaba.ariver.tools.connect;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.kernel.common.utils.BundleUtils;

public class WebSocketInfoFetcherFactory {

    public static WebSocketInfoFetcher create(Bundle bundle) {
        if (hasLinkGroup(bundle)) {
            return new IDEWebSocketInfoFetcher(bundle);
        }
        return new PcSideWebSocketInfoFetcher();
    }

    private static String getLinkGroup(Bundle bundle) {
        return BundleUtils.getString(bundle, "RVTools_linkGroup");
    }

    /**
     * TextUtils.isEmpty treats a null value and an empty string alike, so both select the PC-side
     * fetcher.
     */
    private static boolean hasLinkGroup(Bundle bundle) {
        return !TextUtils.isEmpty(getLinkGroup(bundle));
    }
}
