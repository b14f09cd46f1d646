/**
 * Stand-in for the ad SDK's EnvironmentUtils: tells whether the SDK runs inside the maker's
 * shopping app, which this program is not.
 */
package com.taobao.alimama.utils;

public class EnvironmentUtils {
    public static boolean isInTaobao() {
        return false;
    }
}
