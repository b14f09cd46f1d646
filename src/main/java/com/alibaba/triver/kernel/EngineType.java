/*
 * Maps engine-type strings from a launch Bundle, an app's scene params or a raw string onto one of
 * three engine kinds, defaulting to MINIAPP when nothing matches.
 */
package com.alibaba.triver.kernel;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.ariver.app.api.App;

public enum EngineType {
    MINIAPP,
    PHA,
    WIDGET;

    /**
     * Reads the "engineType" key; a null bundle, a missing key or an unknown value such as "weex"
     * all yield MINIAPP.
     */
    public static EngineType getEngineType(Bundle bundle) {
        if (bundle != null) {
            String engineType = bundle.getString("engineType");
            if (PHA.equals(engineType)) {
                return PHA;
            } else if (WIDGET.equals(engineType)) {
                return WIDGET;
            }
        }
        return MINIAPP;
    }

    public static EngineType getEngineType(App app) {
        if (app != null && app.getSceneParams() != null) {
            String engineType = app.getSceneParams().getString("engineType");
            if (PHA.equals(engineType)) {
                return PHA;
            } else if (WIDGET.equals(engineType)) {
                return WIDGET;
            }
        }
        return MINIAPP;
    }

    /**
     * 兼容字符串类型->枚举
     */
    public static EngineType strToType(String type) {
        if (TextUtils.isEmpty(type)) {
            return MINIAPP;
        }

        if ("pha".equalsIgnoreCase(type)) {
            return PHA;
        } else if ("miniapp".equalsIgnoreCase(type)) {
            return MINIAPP;
        } else if ("widget".equalsIgnoreCase(type)) {
            return WIDGET;
        }
        // Unlike getEngineType, a non-empty unrecognized string returns null rather than MINIAPP.
        return null;
    }


    /**
     * Overload used by getEngineType: matches the constant's name ignoring case, so "pha" and
     * "PHA" both give PHA, and null gives false.
     */
    public  boolean equals(String type) {
        return this.name().equalsIgnoreCase(type);
    }
}
