package com.taobao.android.detail.protocol.adapter;

import com.taobao.orange.OrangeConfig;

/**
 * The host services the detail module reads: its remote configuration and whether the host plays
 * video.
 */
public class DetailAdapterManager {

    /**
     * Remote configuration by namespace and key.
     */
    public interface IConfigAdapter {
        String getConfig(String namespace, String key, String defaultValue);
    }

    private static IConfigAdapter sConfigAdapter = new IConfigAdapter() {
        @Override
        public String getConfig(String namespace, String key, String defaultValue) {
            return OrangeConfig.getInstance().getConfig(namespace, key, defaultValue);
        }
    };

    private static boolean sSupportVideo = true;

    public static IConfigAdapter getConfigAdapter() {
        return sConfigAdapter;
    }

    public static void setConfigAdapter(IConfigAdapter configAdapter) {
        if (configAdapter != null) {
            sConfigAdapter = configAdapter;
        }
    }

    public static boolean isSupportVideo() {
        return sSupportVideo;
    }

    public static void setSupportVideo(boolean supportVideo) {
        sSupportVideo = supportVideo;
    }
}
