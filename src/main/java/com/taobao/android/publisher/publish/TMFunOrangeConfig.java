/*
 * Keeps a process-wide copy of the "weex_host" Orange configuration group in a lazily created
 * singleton. updateConfig registers a listener for that group. Each update replaces the stored map
 * with the group's latest values and logs them, and clear unregisters the listener.
 */
package com.taobao.android.publisher.publish;

import com.taobao.android.publisher.util.TaoLog;
import com.taobao.orange.OrangeConfig;
import com.taobao.orange.OrangeConfigListenerV1;

import java.util.Map;

public class TMFunOrangeConfig {

    private OrangeConfigListenerV1 listener = new OrangeConfigListenerV1() {
        @Override
        public void onConfigUpdate(String group, boolean snap) {
            // The whole map is replaced on each update, so keys missing from the latest group
            // values are no longer present.
            config = OrangeConfig.getInstance().getConfigs(group);
            TaoLog.d("BHConfigUpdate", config.toString());
        }
    };

    private TMFunOrangeConfig() {
    }

    public static final String URL_PUBLISH_FINISH_DEFAULT = "https://market.m.taobao.com";

    public static final String key_label_search_placeholder = "label_search_placeholder";
    public static final String key_location_search_placeholder = "location_search_placeholder";
    public static final String key_description_edit_placeholder = "description_edit_placeholder";
    public static final String key_photo_edit_label_tip = "photo_edit_label_tip";
    public static final String key_publish_finish_url = "host";

    private Map<String, String> config;
    /**
     * The holder class delays creating the instance until getInstance is first called, and class
     * initialization makes that creation happen only once.
     */
    private static class InstanceHolder {
        public static final TMFunOrangeConfig instance = new TMFunOrangeConfig();
    }

    public static TMFunOrangeConfig getInstance() {
        return InstanceHolder.instance;
    }

    public void updateConfig() {
        String group = "weex_host";
        OrangeConfig.getInstance().getConfigs(group);
        OrangeConfig.getInstance().registerListener(new String[]{group}, listener);
    }

    public void clear() {
        String group = "weex_host";
        OrangeConfig.getInstance().unregisterListener(new String[]{group});
    }



}
