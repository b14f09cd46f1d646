package com.alibaba.ariver.resource.content;

import com.alibaba.ariver.engine.api.resources.Resource;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.resource.api.ResourceContext;
import com.alibaba.ariver.resource.api.content.OfflineResource;
import com.alibaba.ariver.resource.api.content.ResourcePackage;
import com.alibaba.ariver.resource.api.content.ResourceQuery;
import com.alibaba.ariver.resource.api.models.AppInfoQuery;
import com.alibaba.ariver.resource.api.models.AppModel;
import com.alibaba.ariver.resource.api.proxy.RVAppInfoManager;
import com.alibaba.ariver.resource.parser.ParseContext;
import com.alibaba.ariver.resource.parser.ParseFailedException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the mini-app runtime's package of the mini-app framework (app id "66666692"): the
 * framework's app model, as the app-info store holds it when the package is made, and its files
 * by url (a url's query is ignored when no file has the url with it); the parse hooks a
 * subclass may extend (nothing parses a package here: no engine loads the framework).
 */
public class AppxResourcePackage implements ResourcePackage {

    private static final String APPX_APP_ID = "66666692";

    private final Map<String, Resource> files = new LinkedHashMap<>();
    private final AppModel appModel;

    public AppxResourcePackage(ResourceContext resourceContext) {
        RVAppInfoManager appInfoManager = RVProxy.get(RVAppInfoManager.class);
        appModel = appInfoManager == null ? null : appInfoManager.getAppModel(new AppInfoQuery(APPX_APP_ID));
    }

    @Override
    public String appId() {
        return APPX_APP_ID;
    }

    public AppModel getAppModel() {
        return appModel;
    }

    @Override
    public synchronized Resource get(ResourceQuery query) {
        if (query == null || query.getUrl() == null) {
            return null;
        }
        String url = query.getUrl();
        Resource resource = files.get(url);
        if (resource == null && url.indexOf('?') > 0) {
            resource = files.get(url.substring(0, url.indexOf('?')));
        }
        return resource;
    }

    @Override
    public synchronized int count() {
        return files.size();
    }

    public synchronized Set<String> keySet() {
        return new java.util.LinkedHashSet<>(files.keySet());
    }

    public synchronized void add(Resource resource) {
        if (resource instanceof OfflineResource) {
            files.put(((OfflineResource) resource).getUrl(), resource);
        }
    }

    public synchronized Resource remove(String url) {
        return files.remove(url);
    }

    protected void beforeParsePackage(ParseContext parseContext) {
    }

    protected void afterParsePackage(ParseContext parseContext) {
    }

    protected void onVerifyError(ParseFailedException e) {
    }
}
