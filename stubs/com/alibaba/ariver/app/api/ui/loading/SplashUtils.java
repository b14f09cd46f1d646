package com.alibaba.ariver.app.api.ui.loading;

import android.os.Bundle;

/**
 * Stand-in for the mini-app runtime's splash helpers: whether the start parameters ask for the
 * long splash ("useSuperSplash" true).
 */
public class SplashUtils {

    public static boolean useSuperSplash(Bundle startParams) {
        return startParams != null && "true".equals(String.valueOf(startParams.get("useSuperSplash")));
    }
}
