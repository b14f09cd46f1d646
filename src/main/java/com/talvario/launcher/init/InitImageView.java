/*
 * Installs one global FinalUrlInspector on TUrlImageView. The inspector passes each final URL,
 * with the view's expected width and height, to ImageStrategyUtil.buildResizedUrl and returns the
 * rewritten URL.
 */
package com.talvario.launcher.init;

import com.talvario.utils.ImageStrategyUtil;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import hugo.weaving.DebugLog;

public class InitImageView{

    @DebugLog
    public static void installUrlInspector() {
        TUrlImageView.setGlobalFinalUrlInspector(new TUrlImageView.FinalUrlInspector() {
            @Override
            public String inspectFinalUrl(final String finalUrl, final int expectWidth, final int expectHeight) {
                return ImageStrategyUtil.buildResizedUrl(finalUrl, expectWidth, expectHeight);
            }
        });
    }
}
