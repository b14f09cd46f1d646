/*
 * Tracker used in a sub-process that keeps no page state of its own and forwards page and event
 * calls to the IUTSubProcessProxy fetched once in the constructor. Pages cross the boundary only
 * as the hashCode of the object passed in, so appear, update and disappear calls must use the same
 * object to refer to one page. A null page object is dropped before any proxy call. Every method
 * marked deprecated does nothing here, and those getters return an empty string or null.
 */
package com.ut.mini.multiprocess;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import com.alibaba.analytics.core.config.UTTPKItem;
import com.taobao.process.interaction.common.PRProxy;
import com.ut.mini.UTPageStatus;
import com.ut.mini.UTTracker;
import com.ut.mini.multiprocess.tbadapter.IUTSubProcessProxy;

import java.util.Map;

/**
 * 子进程的tracker，主要完成在子进程的代码走到通过proxy的通道传给主进程
 *
 */
public class SubProcessUTTracker extends UTTracker {

    private static final String TAG = "SubProcessUTTracker";

    private IUTSubProcessProxy subProcessProxy;

    public SubProcessUTTracker() {
        // Fetched once per instance, and every forwarding method below reuses it.
        subProcessProxy = PRProxy.get(IUTSubProcessProxy.class);

    }

    @Override
    public void setPageStatusCode(Object activity, int httpStatusCode) {
        // A null activity sends nothing; otherwise only its hashCode and the status code reach the
        // proxy.
        if (activity != null)
            subProcessProxy.setPageStatusCode(activity.hashCode(), httpStatusCode);
    }

    @Override
    @Deprecated
    public synchronized void setGlobalProperty(String key, String value) {
    }

    @Override
    @Deprecated
    public synchronized String getGlobalProperty(String key) {
        return "";
    }

    @Override
    @Deprecated
    public synchronized void removeGlobalProperty(String key) {
    }

    @Override
    public void skipPage(Object page) {
        if (page == null) {
            return;
        }
        subProcessProxy.skipPage(page.hashCode());
    }

    @Override
    @Deprecated
    public void skipPageBackForever(Activity activity, boolean skipNextEnter) {
    }

    @Override
    public void skipPageBack(Activity activity) {
        if (activity == null) {
            return;
        }
        subProcessProxy.skipPageBack(activity.hashCode());
    }

    @Override
    @Deprecated
    public void skipNextPageBack() {
    }

    @Override
    public void pageAppear(Object activity) {
        // Delegates to the three-argument form with no page name and donotSkip false, so
        // pageAppear(a) behaves as pageAppear(a, null, false).
        pageAppear(activity, null, false);
    }

    @Override
    public void pageAppearDonotSkip(Object activity, String pagename) {
        pageAppear(activity, pagename, true);
    }

    @Override
    public void pageAppearDonotSkip(Object activity) {
        pageAppear(activity, null, true);
    }

    @Override
    public void pageAppear(Object activity, String pagename) {
        pageAppear(activity, pagename, false);
    }

    @Override
    public void pageAppear(Object activity, String pagename, boolean donotSkip) {
        if (activity == null) {
            return;
        }
        // An Activity also sends the Intent returned by getIntent; any other page object sends
        // null in that slot.
        if (activity instanceof Activity) {
            subProcessProxy.pageAppear(activity.hashCode(),
                    pagename, donotSkip, ((Activity) activity).getIntent());
        } else {
            subProcessProxy.pageAppear(activity.hashCode(),
                    pagename, donotSkip, null);
        }
    }

    @Override
    @Deprecated
    public String getPageSpmUrl(Activity activity) {
        return "";
    }

    @Override
    @Deprecated
    public String getPageSpmPre(Activity activity) {
        return "";
    }

    @Override
    @Deprecated
    public String getPageScmPre(Activity activity) {
        return "";
    }

    @Override
    public void updatePageProperties(Object activity, Map<String, String> properties) {
        if (activity == null) {
            return;
        }
        // The properties map is forwarded as given; only the activity is null-checked.
        subProcessProxy.updatePageProperties(activity.hashCode(), properties);
    }

    @Override
    @Deprecated
    public Map<String, String> getPageProperties(Object activity) {
        return null;
    }

    @Override
    @Deprecated
    public Map<String, String> getPageAllProperties(Activity activity) {
        return null;
    }

    @Override
    public void send(Map<String, String> fields) {
        // There is no null check here, so the map goes to the proxy as given, null included.
        subProcessProxy.send(fields);
    }

    @Override
    public void pageDisAppear(Object activity) {
        if (activity == null) {
            return;
        }
        // Matches the key that pageAppear sent for the same object.
        subProcessProxy.pageDisAppear(activity.hashCode());
    }

    @Override
    public void updateNextPageProperties(Map<String, String> nextPageProperties) {
        // This call is not tied to any page object, so nothing is checked before forwarding.
        subProcessProxy.updateNextPageProperties(nextPageProperties);
    }

    @Override
    public void updateNextPageUtparam(String utparam_url) {
        // Both next-page utparam setters forward their string unchecked.
        subProcessProxy.updateNextPageUtparam(utparam_url);
    }

    @Override
    public void updateNextPageUtparamCnt(String utparam_cnt) {
        subProcessProxy.updateNextPageUtparamCnt(utparam_cnt);
    }

    @Override
    public void updatePageName(Object activity, String pageName) {
        if (activity == null) {
            return;
        }
        // The new name is forwarded unchecked, so a null pageName still reaches the proxy.
        subProcessProxy.updatePageName(activity.hashCode(), pageName);
    }

    @Override
    public void updatePageUrl(Object activity, Uri uri) {
        if (activity == null) {
            return;
        }
        // A null Uri is sent as an empty string rather than skipped.
        String url = "";
        if (uri != null) {
            url = uri.toString();
        }
        subProcessProxy.updatePageUrl(activity.hashCode(), url);
    }

    @Override
    public void updatePageUtparam(Object activity, String utparam_url) {
        if (activity == null) {
            return;
        }
        // As with updatePageName, only the activity is checked, and utparam_url may be null.
        subProcessProxy.updatePageUtparam(activity.hashCode(), utparam_url);
    }

    @Override
    @Deprecated
    public void setCommitImmediatelyExposureBlock(String spmCd) {
    }

    @Override
    @Deprecated
    public void commitExposureData() {
    }

    @Override
    @Deprecated
    public void refreshExposureData() {
    }

    @Override
    @Deprecated
    public void refreshExposureData(String pagename) {
    }

    @Override
    @Deprecated
    public void refreshExposureDataByViewId(String pagename, String statisticsId) {
    }

    @Override
    @Deprecated
    public void setExposureTag(View view, String spmB, String spmC,
                               java.util.Map<String, String> args) {
    }

    @Override
    @Deprecated
    public void addTPKCache(String pageName, String argString) {
    }

    @Override
    @Deprecated
    public void addTPKItem(UTTPKItem item) {
    }

    @Override
    protected void setH5Url(String h5Url) {
        // Unlike send, this drops a null URL instead of forwarding it.
        if (h5Url != null) {
            subProcessProxy.setH5Url(h5Url);
        }
    }

    @Override
    @Deprecated
    protected void setAppKey(String appKey) {
    }

    @Override
    public void updatePageStatus(Object activity, UTPageStatus turnOnType) {
        if (activity == null) {
            return;
        }
        // The status crosses as an int: UT_H5_IN_WebView becomes 1, and every other value, null
        // included, becomes 0.
        if (UTPageStatus.UT_H5_IN_WebView == turnOnType) {
            subProcessProxy.updatePageStatus(activity.hashCode(), 1);
        } else {
            subProcessProxy.updatePageStatus(activity.hashCode(), 0);
        }
    }
}
