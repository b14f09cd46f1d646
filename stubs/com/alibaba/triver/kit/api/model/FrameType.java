package com.alibaba.triver.kit.api.model;

import android.text.TextUtils;

/**
 * Stand-in for the mini-app container's frame types of an app ("PRI", "PUB", "TOOLS", "CUSTOM", and the web-view frames "WEBVIEW" and "MIXED_WEBVIEW"):
 * which one a frame type names; a tells whether it is a known one, b whether it is the public one.
 */
public class FrameType {

    public static boolean isPriFrame(String frameType) {
        return TextUtils.equals(frameType, "PRI");
    }

    public static boolean isPubFrame(String frameType) {
        return TextUtils.equals(frameType, "PUB");
    }

    public static boolean isToolsFrame(String frameType) {
        return TextUtils.equals(frameType, "TOOLS");
    }

    public static boolean isCustomType(String frameType) {
        return TextUtils.equals(frameType, "CUSTOM");
    }

    public static boolean a(String frameType) {
        return isPriFrame(frameType) || isPubFrame(frameType) || isToolsFrame(frameType) || isCustomType(frameType);
    }

    public static boolean b(String frameType) {
        return isPubFrame(frameType);
    }

    public static boolean isWebViewFrame(String frameType) {
        return TextUtils.equals(frameType, "WEBVIEW");
    }

    public static boolean isMixedWebViewFrame(String frameType) {
        return TextUtils.equals(frameType, "MIXED_WEBVIEW");
    }
}
