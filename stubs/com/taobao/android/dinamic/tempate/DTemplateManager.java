/**
 * Stand-in for the Dinamic template engine's DTemplateManager: one manager per module keeping the
 * templates it was given. With no template server, a template with a name and a version counts as
 * downloaded; one without fails.
 */
package com.taobao.android.dinamic.tempate;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the cache size and strategy it is set but never reads them, so a fetch is always an exact
 * name_version match; the library's version-degrade strategy, which lets a fetch fall back to an
 * older version, has no effect here.
 */
public class DTemplateManager {
    public enum CacheStrategy {
        STRATEGY_DEFAULT,
        STRATEGY_ALLOW_VERSION_DEGRADE
    }

    private static final Map<String, DTemplateManager> MANAGERS = new HashMap<>();

    private final Map<String, DinamicTemplate> templates = new HashMap<>();
    private CacheStrategy cacheStrategy = CacheStrategy.STRATEGY_DEFAULT;
    private int templateCacheSize = 8;

    public static synchronized DTemplateManager templateManagerWithModule(String module) {
        DTemplateManager manager = MANAGERS.get(module);
        if (manager == null) {
            manager = new DTemplateManager();
            MANAGERS.put(module, manager);
        }
        return manager;
    }

    public void setTemplateCacheSize(int size) {
        templateCacheSize = size;
    }

    public void setCacheStrategy(CacheStrategy strategy) {
        cacheStrategy = strategy;
    }

    public String getTemplateKey(DinamicTemplate template) {
        return template.name + "_" + template.version;
    }

    public void downloadTemplates(List<DinamicTemplate> list, DinamicTemplateDownloaderCallback callback) {
        DownloadResult result = new DownloadResult();
        if (list != null) {
            for (DinamicTemplate template : list) {
                if (template == null) {
                    continue;
                }
                if (TextUtils.isEmpty(template.name) || TextUtils.isEmpty(template.version)) {
                    result.failedTemplates.add(template);
                } else {
                    synchronized (templates) {
                        templates.put(getTemplateKey(template), template);
                    }
                    result.finishedTemplates.add(template);
                }
            }
        }
        result.totalFinishedTemplates.addAll(result.finishedTemplates);
        result.totalFailedTemplates.addAll(result.failedTemplates);
        if (callback != null) {
            callback.onDownloadFinish(result);
        }
    }

    public DinamicTemplate fetchExactTemplate(DinamicTemplate template) {
        if (template == null) {
            return null;
        }
        synchronized (templates) {
            return templates.get(getTemplateKey(template));
        }
    }
}
