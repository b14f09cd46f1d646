package com.evrinex.valrinor;

import android.content.res.Configuration;

/**
 * Mirrors the Application lifecycle callbacks that ValriNorApplication implements.
 */
public interface ValriNorApplicationProxy {
    void onCreate();

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int i);

    void onConfigurationChanged(Configuration configuration);
}
