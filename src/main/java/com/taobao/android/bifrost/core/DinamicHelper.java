/*
 * Holds the process-wide template manager and view generator, both created for module "bifrost"
 * when the class loads. The static block sets the template cache size to 16 before either getter
 * can run.
 */
package com.taobao.android.bifrost.core;

import com.taobao.android.dinamic.DViewGenerator;
import com.taobao.android.dinamic.tempate.DTemplateManager;

public class DinamicHelper {
    private static DTemplateManager mTemplateManager = DTemplateManager.templateManagerWithModule("bifrost");
    private static DViewGenerator mViewGenerator;

    public static DTemplateManager getTemplateManager() {
        return mTemplateManager;
    }

    public static DViewGenerator getViewGenerator() {
        return mViewGenerator;
    }

    static {
        mTemplateManager.setTemplateCacheSize(16);
        mViewGenerator = DViewGenerator.viewGeneratorWithModule("bifrost");
    }
}
