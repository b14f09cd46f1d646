/*
 * Reads a packaged asset fully as UTF-8 text via IOUtil.
 */
package com.taobao.taopai.business.util;

import android.content.res.AssetManager;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtil {
    @NonNull
    public static String getString(AssetManager assets, String path) throws IOException {
        // Closes the stream even on failure, since IOUtil.toString leaves it open.
        try (InputStream istream = assets.open(path)) {
            return IOUtil.toString(istream);
        }
    }
}
