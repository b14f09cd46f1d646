/*
 * Reads the box_shadow_enabled flag from the android_weex_ext_config group of the Weex config
 * adapter when the host WeexFragment is created, and passes it to BoxShadowUtil. The switch
 * applies to all Weex rendering, not only to this fragment.
 */
package com.taobao.homeai.browser.fragment.weexfragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.aliweex.AliWeex;
import com.alibaba.aliweex.IConfigAdapter;
import com.taobao.homeai.foundation.base.AopConroller.BaseController;
import com.taobao.weex.utils.BoxShadowUtil;
import com.taobao.weex.utils.WXLogUtils;

public class BoxShadowConroller extends BaseController {
    private WeexFragment weexFragment;

    public BoxShadowConroller(Object context) {
        super(context);
        // The context must be a WeexFragment; any other object throws ClassCastException here, at
        // construction.
        weexFragment = (WeexFragment)context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ensureBoxShadow();

    }

    private void ensureBoxShadow() {
        try {
            IConfigAdapter configAdapter = AliWeex.getInstance().getConfigAdapter();
            if (configAdapter != null) {
                final String boxShadowEnabled = configAdapter.getConfig("android_weex_ext_config",
                        "box_shadow_enabled", "true");
                // An empty value leaves BoxShadowUtil unchanged. Any other value except "true" in
                // any case, such as "false" or "yes", turns shadows off.
                if (!TextUtils.isEmpty(boxShadowEnabled)) {
                    WXLogUtils.w(WeexFragment.TAG, "box-shadow-enabled: " + boxShadowEnabled);
                    boolean isBoxShadowEnabled = "true".equalsIgnoreCase(boxShadowEnabled);
                    BoxShadowUtil.setBoxShadowEnabled(isBoxShadowEnabled);
                }
            }
        } catch (Throwable t) {
            // Config failures are only logged, so the fragment's onCreate carries on.
            WXLogUtils.w("BoxShadowConroller", "Unexpected exception on read box-shadow config: " + t.toString());
        }

    }

}
