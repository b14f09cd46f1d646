/*
 * Wires the app's implementations into BtProtocalManager by passing an AdapterGuide. Its getters
 * return adapters for app info, images, navigation, tracking, network, config and login. init must
 * run before the protocol layer asks for any adapter. Each getter builds a new instance per call,
 * so this class shares no state between them.
 */
package com.taobao.android.cmykit.protocal;

import com.taobao.android.bifrost.protocal.AdapterGuide;
import com.taobao.android.bifrost.protocal.BtProtocalManager;
import com.taobao.android.bifrost.protocal.core.IAppAdapter;
import com.taobao.android.bifrost.protocal.core.IConfigAdapter;
import com.taobao.android.bifrost.protocal.core.IImageLoadAdapter;
import com.taobao.android.bifrost.protocal.core.ILoginAdapter;
import com.taobao.android.bifrost.protocal.core.INavAdapter;
import com.taobao.android.bifrost.protocal.core.INetworkRequestAdapter;
import com.taobao.android.bifrost.protocal.core.IUserTrackAdapter;
import com.taobao.orange.OrangeConfig;

public class TBProtocalManager {

    public static void init (){
        BtProtocalManager.getInstance().initAdapter(new AdapterGuide() {
            @Override
            public IAppAdapter getAppAdapter() {
                return new AppAdapter();
            }

            @Override
            public IImageLoadAdapter getImageLoadAdapter() {
                return new ImageLoadAdapter();
            }

            @Override
            public INavAdapter getNavAdapter() {
                return new NavAdapter();
            }

            @Override
            public IUserTrackAdapter getUserTarckAdapter() {
                return new UserTrackAdapter();
            }

            @Override
            public INetworkRequestAdapter getNetworkRequestAdapter() {
                return new NetworkRequestAdapter();
            }

            @Override
            public IConfigAdapter getConfigAdapter() {
                // Config lookups go straight to OrangeConfig with the caller's namespace, key and
                // defVal, so defVal serves as the fallback value.
                return new IConfigAdapter() {
                    @Override
                    public String getConfig(String orangeNameSpace, String key, String defVal) {
                        return OrangeConfig.getInstance().getConfig(orangeNameSpace, key, defVal);
                    }
                };
            }

            @Override
            public ILoginAdapter getLoginAdapter() {
                return new LoginAdapter();
            }
        });
    }
}
