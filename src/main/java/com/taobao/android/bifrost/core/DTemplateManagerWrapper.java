/*
 * Gives callers one lazily created, shared access point to the Dinamic template manager for
 * downloading templates, resolving exact templates and computing template keys; the manager is
 * fetched from DinamicHelper once, when the instance is built.
 */
package com.taobao.android.bifrost.core;

import com.taobao.android.dinamic.tempate.DTemplateManager;
import com.taobao.android.dinamic.tempate.DinamicTemplate;
import com.taobao.android.dinamic.tempate.DinamicTemplateDownloaderCallback;

import java.util.List;

public class DTemplateManagerWrapper {
    public static final String TAG = "DTemplateManagerWrapper";

    private DTemplateManager mTemplateManager = DinamicHelper.getTemplateManager();

    public static DTemplateManagerWrapper getInstance() {
        return DTemplateManagerWrapper.InstanceHolder.instance;
    }

    public void downLoadTemplates(List<DinamicTemplate> templatesToDownload, DinamicTemplateDownloaderCallback callback) {
        // Forces the default cache strategy before each download, whatever the shared manager was
        // set to.
        mTemplateManager.setCacheStrategy(DTemplateManager.CacheStrategy.STRATEGY_DEFAULT);
        mTemplateManager.downloadTemplates(templatesToDownload, callback);
    }

    public DinamicTemplate fetchExactTemplate(DinamicTemplate template) {
        return mTemplateManager.fetchExactTemplate(template);
    }

    public String getTemplateKey(DinamicTemplate template) {
        // A null template gives an empty key without calling the manager.
        return template == null ? "" : mTemplateManager.getTemplateKey(template);
    }

    /**
     * The holder class creates the instance once, on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final DTemplateManagerWrapper instance = new DTemplateManagerWrapper();

        private InstanceHolder() {
        }
    }
}
