package com.ut.mini;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.alibaba.analytics.core.config.UTTPKItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in for the usage-tracking SDK's UTTracker, with no upload: keeps each page's name,
 * properties and status while it is shown (pages weakly held), the next page's properties, the global properties,
 * and the last events sent (getSentEvents) where callers read them back.
 */
public class UTTracker {
    private static final int MAX_EVENTS = 500;

    private final Map<Object, Map<String, String>> pageProperties = Collections.synchronizedMap(new WeakHashMap<>());
    private final Map<Object, String> pageNames = Collections.synchronizedMap(new WeakHashMap<>());
    private final Map<String, String> globalProperties = new HashMap<>();
    private final Map<String, String> nextPageProperties = new HashMap<>();
    private final LinkedList<Map<String, String>> sent = new LinkedList<>();
    private volatile String appKey;
    private volatile String h5Url;

    /** Sent events, global properties added, oldest first. */
    public void send(Map<String, String> fields) {
        if (fields == null) {
            return;
        }
        Map<String, String> event;
        synchronized (this) {
            event = new HashMap<>(globalProperties);
            event.putAll(fields);
            sent.add(event);
            if (sent.size() > MAX_EVENTS) {
                sent.removeFirst();
            }
        }
    }

    public synchronized List<Map<String, String>> getSentEvents() {
        return new ArrayList<>(sent);
    }

    public synchronized void setGlobalProperty(String key, String value) {
        if (key != null) {
            if (value == null) {
                globalProperties.remove(key);
            } else {
                globalProperties.put(key, value);
            }
        }
    }

    public synchronized String getGlobalProperty(String key) {
        return globalProperties.get(key);
    }

    public synchronized void removeGlobalProperty(String key) {
        globalProperties.remove(key);
    }

    public void pageAppear(Object page) {
        pageAppear(page, null, false);
    }

    public void pageAppear(Object page, String pageName) {
        pageAppear(page, pageName, false);
    }

    public void pageAppearDonotSkip(Object page) {
        pageAppear(page, null, true);
    }

    public void pageAppearDonotSkip(Object page, String pageName) {
        pageAppear(page, pageName, true);
    }

    /** The page gets the properties set for the next page (then cleared). */
    public void pageAppear(Object page, String pageName, boolean donotSkip) {
        if (page == null) {
            return;
        }
        if (pageName != null) {
            pageNames.put(page, pageName);
        } else if (!pageNames.containsKey(page)) {
            pageNames.put(page, page.getClass().getSimpleName());
        }
        Map<String, String> props = pageProps(page);
        synchronized (this) {
            props.putAll(nextPageProperties);
            nextPageProperties.clear();
        }
    }

    /** The page's event is sent (page name and its properties); its state is then dropped. */
    public void pageDisAppear(Object page) {
        if (page == null) {
            return;
        }
        String name = pageNames.remove(page);
        Map<String, String> props = pageProperties.remove(page);
        if (name != null) {
            Map<String, String> event = props == null ? new HashMap<>() : new HashMap<>(props);
            event.put(UTHitBuilders.FIELD_PAGE, name);
            event.put(UTHitBuilders.FIELD_EVENT_ID, "2001");
            send(event);
        }
    }

    /** The page's event will not be sent. */
    public void skipPage(Object page) {
        if (page != null) {
            pageNames.remove(page);
            pageProperties.remove(page);
        }
    }

    public void skipPageBack(Activity activity) {
    }

    public void skipPageBackForever(Activity activity, boolean skipNextEnter) {
    }

    public void skipNextPageBack() {
    }

    public void updatePageName(Object page, String pageName) {
        if (page != null && pageName != null) {
            pageNames.put(page, pageName);
        }
    }

    public String getPageName(Object page) {
        return page == null ? null : pageNames.get(page);
    }

    public void updatePageProperties(Object page, Map<String, String> properties) {
        if (page != null && properties != null) {
            pageProps(page).putAll(properties);
        }
    }

    public Map<String, String> getPageProperties(Object page) {
        if (page == null) {
            return null;
        }
        Map<String, String> props = pageProperties.get(page);
        return props == null ? new HashMap<>() : new HashMap<>(props);
    }

    public Map<String, String> getPageAllProperties(Activity activity) {
        Map<String, String> all;
        synchronized (this) {
            all = new HashMap<>(globalProperties);
        }
        Map<String, String> page = getPageProperties(activity);
        if (page != null) {
            all.putAll(page);
        }
        return all;
    }

    public synchronized void updateNextPageProperties(Map<String, String> properties) {
        if (properties != null) {
            nextPageProperties.putAll(properties);
        }
    }

    public synchronized void updateNextPageUtparam(String utparam) {
        if (utparam != null) {
            nextPageProperties.put("utparam-url", utparam);
        }
    }

    public synchronized void updateNextPageUtparamCnt(String utparamCnt) {
        if (utparamCnt != null) {
            nextPageProperties.put("utparam-cnt", utparamCnt);
        }
    }

    public void updatePageUtparam(Object page, String utparam) {
        if (page != null && utparam != null) {
            pageProps(page).put("utparam-url", utparam);
        }
    }

    public void updatePageUrl(Object page, Uri uri) {
        if (page != null && uri != null) {
            pageProps(page).put("url", uri.toString());
        }
    }

    public void updatePageStatus(Object page, UTPageStatus status) {
        if (page != null && status != null) {
            pageProps(page).put("_page_status", status.name());
        }
    }

    public void setPageStatusCode(Object page, int statusCode) {
        if (page != null) {
            pageProps(page).put("_page_status_code", String.valueOf(statusCode));
        }
    }

    public String getPageSpmUrl(Activity activity) {
        Map<String, String> props = getPageProperties(activity);
        return props == null || props.get("spm-url") == null ? "" : props.get("spm-url");
    }

    public String getPageSpmPre(Activity activity) {
        Map<String, String> props = getPageProperties(activity);
        return props == null || props.get("spm-pre") == null ? "" : props.get("spm-pre");
    }

    public String getPageScmPre(Activity activity) {
        Map<String, String> props = getPageProperties(activity);
        return props == null || props.get("scm-pre") == null ? "" : props.get("scm-pre");
    }

    public void setCommitImmediatelyExposureBlock(String spmCd) {
    }

    public void commitExposureData() {
    }

    public void refreshExposureData() {
    }

    public void refreshExposureData(String pageName) {
    }

    public void refreshExposureDataByViewId(String pageName, String statisticsId) {
    }

    public void setExposureTag(View view, String spmB, String spmC, Map<String, String> args) {
    }

    public void addTPKCache(String pageName, String argString) {
    }

    public void addTPKItem(UTTPKItem item) {
    }

    protected void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    protected void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    private Map<String, String> pageProps(Object page) {
        synchronized (pageProperties) {
            Map<String, String> props = pageProperties.get(page);
            if (props == null) {
                props = Collections.synchronizedMap(new HashMap<>());
                pageProperties.put(page, props);
            }
            return props;
        }
    }
}
