/*
 * Initializes the Phenix image library on an IO thread, then registers the image strategy, a
 * global hook that picks the final URL TUrlImageView loads, and the cache-key inspector. Because
 * the work is posted to another thread, init returns before Phenix is ready.
 */
package com.talvario.launcher.init;

import android.app.Application;

import com.allemex.businessimpl.common.HSCacheKeyInspector;
import com.allemex.businessimpl.common.HSImageStrategy;
import com.talvario.rxpack.RxSchedulers;
import com.talvario.utils.ImageStrategyUtil;
import com.taobao.phenix.compat.PhenixInitializer;
import com.taobao.phenix.intf.Phenix;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.HashMap;

public class InitPhenix {

    public void init(final Application app, final HashMap<String, Object> params) {
        RxSchedulers.runOnIoThread(() -> {
            new PhenixInitializer().init(app, params);
            // Runs on the same IO thread only after PhenixInitializer.init returns, so the
            // strategy and inspectors are registered after Phenix setup.
            customizeInit();
        });
    }


    /**
     * 自定义配置程序
     */

    public final void customizeInit() {
        //图片策略注册
        ImageStrategyUtil.registerImageStrategy(HSImageStrategy.getInstance());

        //全局回调，确定实际拉取的url
        TUrlImageView.setGlobalFinalUrlInspector((path, width, height) ->
                ImageStrategyUtil.getFinalUrl(path, width, height));

        //图片缓存Key策略
        Phenix.instance().setCacheKeyInspector(HSCacheKeyInspector.getInstance());
    }
}
