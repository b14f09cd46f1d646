package com.alibaba.ariver.resource.api.models;

import android.os.Bundle;

/**
 * Stand-in for the mini-app runtime's app-info scene: which release of a mini-app is opened
 * (online, trial or debug), read from the start parameter "nbsn" by name, online when it is
 * missing or unknown.
 */
public enum AppInfoScene {
    ONLINE,
    TRIAL,
    DEBUG;

    public static AppInfoScene extractScene(Bundle bundle) {
        String nbsn = bundle != null ? bundle.getString("nbsn") : null;
        if (nbsn != null) {
            for (AppInfoScene scene : values()) {
                if (scene.name().equalsIgnoreCase(nbsn)) {
                    return scene;
                }
            }
        }
        return ONLINE;
    }
}
