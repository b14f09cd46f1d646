/*
 * Serves, in the main process, the tracking calls a sub process sends through UTSubProcessMethod,
 * turning each one into a call on the shared UTAnalytics trackers or on UTHybridHelper.
 * Page-scoped calls first resolve the caller's pid and pageObjectHashCode through
 * VirtualActivityMgr into a VirtualActivity. That object is what the default tracker receives as
 * the page, so the pair is what ties a sub process page's appear, updates and disappear together.
 * Scene calls go to the scene tracker, keyed by scene name. The Normal variants of toUT and toUT2
 * reach UTHybridHelper with no page at all.
 */
package com.ut.mini.multiprocess.tbadapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.analytics.utils.Logger;
import com.taobao.process.interaction.annotation.ThreadType;
import com.taobao.process.interaction.utils.ProcessUtils;
import com.taobao.process.interaction.utils.executor.ExecutorType;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHybridHelper;
import com.ut.mini.UTPageStatus;
import com.ut.mini.multiprocess.VirtualActivityMgr;
import com.ut.mini.multiprocess.model.VirtualActivity;

import java.util.Map;

/**
 * This is the receiving side of UTSubProcessMethod. Each method calls the tracker only when
 * ProcessUtils.isMainProcess() is true, and otherwise just logs. No method lets an exception escape, so a
 * failure here never reaches the caller.
 */
public class UTSubProcessMethodExtension implements IUTSubProcessProxy.UTSubProcessMethod {

    private static final String TAG = "UTSubProcessMethodExtension";

    /**
     * This returns the same check that the other methods call directly as ProcessUtils.isMainProcess(), so the
     * two forms are interchangeable.
     */
    private boolean isMainProcess() {
        return ProcessUtils.isMainProcess();
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void beginScene(String sceneName, Map<String, String> args, Map<String, String> eventContextMap) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "beginScene", sceneName);
                // Scene calls go to getUTSceneTracker rather than the default tracker, and args
                // and eventContextMap are handed over as received.
                UTAnalytics.getInstance().getUTSceneTracker().beginScene(sceneName, args, eventContextMap);
            } else {
                // Outside the main process the call is only logged, so nothing is recorded when
                // this class runs in a sub process.
                Logger.t(TAG, "beginScene shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.SYNC)
    public Map<String, String> endScene(String sceneName) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "endScene", sceneName);
                // A null result can mean three things: the scene tracker returned null, the call
                // ran outside the main process, or it threw. The caller cannot tell which.
                return UTAnalytics.getInstance().getUTSceneTracker().endScene(sceneName);
            } else {
                Logger.t(TAG, "endScene shouldn't be invoke in sub process");
                return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void pageAppear(int pid, int pageObjectHashCode, String pageName, boolean isDoNotSkipFlag, Intent intent) {
        try {
            if (isMainProcess()) {
                Logger.f(TAG, "pageAppear pid", pid, "pageObjectHashCode", pageObjectHashCode, "isDoNotSkipFlag", isDoNotSkipFlag);
                // getVirtualActivity turns the sub process's pid and page hash into a
                // VirtualActivity. Because that is an Activity, it can be passed where the default
                // tracker expects the page.
                Activity activity = VirtualActivityMgr.getVirtualActivity(pid, pageObjectHashCode);
                // The intent is attached before pageAppear runs, so it is already on the activity
                // when the tracker receives it. If the lookup gave null, this line throws and the
                // catch drops the call without recording the page.
                activity.setIntent(intent);
                UTAnalytics.getInstance().getDefaultTracker().pageAppear(activity, pageName, isDoNotSkipFlag);
            } else {
                Logger.t(TAG, "pageAppear shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void pageDisAppear(int pid, int pageObjectHashCode) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "pageDisAppear pid", pid, "pageObjectHashCode", pageObjectHashCode);
                // The lookup uses the same pid and hash as pageAppear, so the tracker is handed
                // whatever object that pair resolves to. There is no null check here, unlike
                // toUTUi, so a null activity reaches the tracker as is.
                VirtualActivity activity = VirtualActivityMgr.getVirtualActivity(pid, pageObjectHashCode);
                UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(activity);
            } else {
                Logger.t(TAG, "pageDisAppear shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.NORMAL)
    public void sendNormal(Map<String, String> data) {
        try {
            if (ProcessUtils.isMainProcess()) {
                // This body is the same as sendUi; the two differ only in the ExecutorType they
                // are declared with, and neither logs the map.
                UTAnalytics.getInstance().getDefaultTracker().send(data);
            } else {
                Logger.t(TAG, "send shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void sendUi(Map<String, String> data) {
        try {
            if (ProcessUtils.isMainProcess()) {
                UTAnalytics.getInstance().getDefaultTracker().send(data);
            } else {
                Logger.t(TAG, "send shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void setH5Url(String url) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "setH5Url url", url);
                // The URL goes to UTHybridHelper with no pid or page hash, so it is not tied to
                // any one page of the sub process.
                UTHybridHelper.getInstance().setH5Url(url);
            } else {
                Logger.t(TAG, "skipPageBack shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void setPageStatusCode(int pid, int pageObjectHashCode, int pageStatusCode) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "setPageStatusCode pid", pid, "pageObjectHashCode", pageObjectHashCode, "pageStatusCode", pageStatusCode);
                // pageStatusCode is passed through as a plain int, whereas updatePageStatus
                // translates its int into a UTPageStatus.
                VirtualActivity activity = VirtualActivityMgr.getVirtualActivity(pid, pageObjectHashCode);
                UTAnalytics.getInstance().getDefaultTracker().setPageStatusCode(activity, pageStatusCode);
            } else {
                Logger.t(TAG, "setPageStatusCode shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void skipPage(int pid, int pageObjectHashCode) {
        try {
            if (isMainProcess()) {
                Logger.f(TAG, "skipPage pid", pid, "pageObjectHashCode", pageObjectHashCode);
                VirtualActivity activity = VirtualActivityMgr.getVirtualActivity(pid, pageObjectHashCode);
                UTAnalytics.getInstance().getDefaultTracker().skipPage(activity);
            } else {
                Logger.t(TAG, "skipPage shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void skipPageBack(int pid, int pageObjectHashCode) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "skipPageBack pid", pid, "pageObjectHashCode", pageObjectHashCode);
                VirtualActivity activity = VirtualActivityMgr.getVirtualActivity(pid, pageObjectHashCode);
                UTAnalytics.getInstance().getDefaultTracker().skipPageBack(activity);
            } else {
                Logger.t(TAG, "skipPageBack shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void toUT2Normal(Map<String, String> dataMap) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "toUT2Normal dataMap", dataMap);
                // This passes null as the page, so UTHybridHelper gets the data without any
                // VirtualActivity; toUT2Ui is the variant that supplies one.
                UTHybridHelper.getInstance().h5UT2(dataMap, null);
            } else {
                Logger.t(TAG, "toUT2Normal shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void toUT2Ui(int pid, int pageObjectHashCode, Map<String, String> dataMap) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "toUT2Ui pid", pid, "pageObjectHashCode", pageObjectHashCode, "dataMap", dataMap);
                VirtualActivity activity = VirtualActivityMgr.getVirtualActivity(pid, pageObjectHashCode);
                // When no VirtualActivity is found for the pid and hash, the data is dropped here
                // rather than sent with a null page as toUT2Normal does.
                if (activity != null) {
                    UTHybridHelper.getInstance().h5UT2(dataMap, activity);
                }
            } else {
                Logger.t(TAG, "toUT2Ui shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.NORMAL)
    public void toUTNormal(Map<String, String> dataMap) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "toUTNoraml dataMap", dataMap);
                // Like toUT2Normal, this goes to h5UT with a null page. toUTUi below does the
                // lookup and skips the call when the lookup yields null.
                UTHybridHelper.getInstance().h5UT(dataMap, null);
            } else {
                Logger.t(TAG, "toUTNoraml shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void toUTUi(int pid, int pageObjectHashCode, Map<String, String> dataMap) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "toUTUi pid", pid, "pageObjectHashCode", pageObjectHashCode, "dataMap", dataMap);
                VirtualActivity activity = VirtualActivityMgr.getVirtualActivity(pid, pageObjectHashCode);
                if (activity != null) {
                    UTHybridHelper.getInstance().h5UT(dataMap, activity);
                }
            } else {
                Logger.t(TAG, "toUTUi shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void updateNextPageProperties(Map<String, String> properties) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "updateNextPageProperties");
                // This call is not page-scoped, so no lookup is made and the properties go
                // straight to the default tracker with no pid or page hash.
                UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(properties);
            } else {
                Logger.t(TAG, "updateNextPageProperties shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void updateNextPageUtparam(String pageUtparam) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "updateNextPageUtparam pageUtparam", pageUtparam);
                UTAnalytics.getInstance().getDefaultTracker().updateNextPageUtparam(pageUtparam);
            } else {
                Logger.t(TAG, "updateNextPageUtparam shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void updateNextPageUtparamCnt(String pageUtparamCnt) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "updateNextPageUtparamCnt pageUtparamCnt", pageUtparamCnt);
                UTAnalytics.getInstance().getDefaultTracker().updateNextPageUtparamCnt(pageUtparamCnt);
            } else {
                Logger.t(TAG, "updateNextPageUtparamCnt shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void updatePageName(int pid, int pageObjectHashCode, String pageName) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "updatePageName pid", pid, "pageObjectHashCode", pageObjectHashCode, "pageName", pageName);
                VirtualActivity activity = VirtualActivityMgr.getVirtualActivity(pid, pageObjectHashCode);
                UTAnalytics.getInstance().getDefaultTracker().updatePageName(activity, pageName);
            } else {
                Logger.t(TAG, "updatePageName shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void updatePageProperties(int pid, int pageObjectHashCode, Map<String, String> properties) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "updatePageProperties pid", pid, "pageObjectHashCode", pageObjectHashCode);
                VirtualActivity activity = VirtualActivityMgr.getVirtualActivity(pid, pageObjectHashCode);
                // The properties map goes to the tracker with the looked-up activity. Only pid and
                // hash are logged, not the map itself.
                UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(activity, properties);
            } else {
                Logger.t(TAG, "updatePageProperties shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void updatePageStatus(int pid, int pageObjectHashCode, int pageStatus) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "updatePageStatus pid", pid, "pageObjectHashCode", pageObjectHashCode, "pageStatus", pageStatus);
                VirtualActivity activity = VirtualActivityMgr.getVirtualActivity(pid, pageObjectHashCode);
                Logger.f(TAG, "updatePageStatus activity", activity, "pageStatus", pageStatus);
                // Only the value 1 has a meaning here: it maps to UTPageStatus.UT_H5_IN_WebView.
                // Any other number, such as 0 or 2, makes the tracker receive null as the status.
                if (pageStatus == 1) {
                    UTAnalytics.getInstance().getDefaultTracker().updatePageStatus(activity, UTPageStatus.UT_H5_IN_WebView);
                } else {
                    UTAnalytics.getInstance().getDefaultTracker().updatePageStatus(activity, null);
                }
            } else {
                Logger.t(TAG, "updatePageStatus shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
            // This is the only handler in the class that logs and prints the exception. Elsewhere
            // a failure is swallowed, or in endScene turned into null.
            Logger.i(TAG, e.toString());
            e.printStackTrace();
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void updatePageUrl(int pid, int pageObjectHashCode, String pageUrl) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "updatePageUrl pid", pid, "pageObjectHashCode", pageObjectHashCode, "url", pageUrl);
                VirtualActivity activity = VirtualActivityMgr.getVirtualActivity(pid, pageObjectHashCode);
                // Both null and an empty string give the tracker a null Uri. Any other text goes
                // through Uri.parse, which does not throw on malformed input, so whatever string
                // arrives reaches the tracker as a Uri.
                if (TextUtils.isEmpty(pageUrl)) {
                    UTAnalytics.getInstance().getDefaultTracker().updatePageUrl(activity, null);
                } else {
                    Uri uri = Uri.parse(pageUrl);
                    UTAnalytics.getInstance().getDefaultTracker().updatePageUrl(activity, uri);
                }
            } else {
                Logger.t(TAG, "updatePageUrl shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void updatePageUtparam(int pid, int pageObjectHashCode, String pageUtparam) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "updatePageUtparam pid", pid, "pageObjectHashCode", pageObjectHashCode, "pageUtparam", pageUtparam);
                VirtualActivity activity = VirtualActivityMgr.getVirtualActivity(pid, pageObjectHashCode);
                // pageUtparam is forwarded as the raw string. There is no empty-string check here,
                // unlike updatePageUrl, so an empty value reaches the tracker as is.
                UTAnalytics.getInstance().getDefaultTracker().updatePageUtparam(activity, pageUtparam);
            } else {
                Logger.t(TAG, "updatePageUtparam shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }

    @Override
    @ThreadType(ExecutorType.UI)
    public void updateScene(String sceneName, Map<String, String> properties) {
        try {
            if (ProcessUtils.isMainProcess()) {
                Logger.f(TAG, "updateScene", sceneName);
                // The scene is addressed by the same name given to beginScene, on the scene
                // tracker rather than the default one.
                UTAnalytics.getInstance().getUTSceneTracker().updateScene(sceneName, properties);
            } else {
                Logger.t(TAG, "updateScene shouldn't be invoke in sub process");
            }
        } catch (Exception e) {
        }
    }
}
