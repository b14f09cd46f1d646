package com.taobao.android.alimedia.ui.adapter;

import java.util.Map;

/**
 * Stand-in for the video-effects library's adapter registry: the host app sets its name and the
 * adapters that give the library its auth codes, channel id and remote config; none is set at
 * first.
 */
public class AliMediaAdapterManager {
    public static String APP_NAME;
    public static AppAdapter appAdapter;
    public static ConfigAdapter configAdapter;

    public interface AppAdapter {
        Map getAlinnAuthCodeMap();

        String getTTID();
    }

    public interface ConfigAdapter {
        String getConfig(String key, String defaultValue);
    }
}
