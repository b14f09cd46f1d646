/*
 * Decides which pop-up dialog to show on each page and when. init loads one global config, and
 * handleConfigDetail groups the entries that PopCountHelper allows by page, ordered by descending
 * level. onLoaded then walks the current page's list, fetching each entry's detail only when it is
 * reached, and hands the first entry with usable data to the registered IPopDialogAdd.
 * currentPopEntry marks the entry the walk has claimed; leaving the page or showing a dialog
 * clears it, so delayed work and late responses for a stale entry do nothing. init must run before
 * onLoaded because it creates the maps that onLoaded reads.
 */
package com.talvario.android.designerbusiness.popresource.datasource;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.android.designerbusiness.popresource.base.OpPopDialog;
import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;
import com.talvario.android.designerbusiness.popresource.entry.NormalConfigEntry;
import com.talvario.android.designerbusiness.popresource.entry.PopDialogEntry;
import com.talvario.android.designerbusiness.popresource.interfaces.IPopDialogAdd;
import com.talvario.android.designerbusiness.popresource.interfaces.IPopDialogDataSource;
import com.talvario.android.designerbusiness.popresource.interfaces.SimplePopDialogCallback;
import com.talvario.android.designerbusiness.popresource.popcount.PopCountHelper;
import com.talvario.android.designerbusiness.resource.request.DesignerMTConfigRequest;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.utils.MainThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PopResourceManager implements IPopDialogDataSource {

    /**
     * When true, the first detail request of a walk is posted 500 ms late instead of immediately.
     * refresh sets it and requestConfigDetail clears it, so only the first request after a refresh
     * is delayed.
     */
    public boolean needShowDelay;
    public static final String TAG = "PopResourceManager";
    /**
     * Page key to its candidate entries, highest level first; filled once by handleConfigDetail
     * and reused across page visits.
     */
    private Map<String, List<CustomPopEntry>> popEntriesByPage;
    /**
     * Set by either global config callback, success or error, so a page that becomes visible later
     * is handled at once rather than stashed.
     */
    private boolean globalConfigLoaded;
    /**
     * The page that became visible before the global config arrived; handleConfigDetail replays it
     * once and then clears it.
     */
    private String pendingPageLimit;
    /**
     * Pages whose dialog was cancelled; refresh and resetPopData leave these flags set, so such a
     * page shows nothing again for the life of this object.
     */
    private Map<String, Boolean> shownPopFlags;
    private PopCountHelper popCountHelper;
    /**
     * The entry the current walk is waiting on, compared by identity in the delayed runnable and
     * in the detail callback to drop stale work.
     */
    private CustomPopEntry currentPopEntry;
    private IPopDialogAdd popDialogAdder;

    @Override
    public void setAddListener(IPopDialogAdd popDialogAdder) {
        this.popDialogAdder = popDialogAdder;
    }

    @Override
    public void onLoaded(boolean visible, String pageLimit) {
        DesignerLog.debugWithTag("opResourece", TAG, "showPop:" + pageLimit + "visible:" + visible);
        currentPopEntry = null;
        if (visible) {
            if (shownPopFlags.containsKey(pageLimit) && shownPopFlags.get(pageLimit)) {
                return;
            }
            if (!globalConfigLoaded) {
                pendingPageLimit = pageLimit;
                return;
            }
            handleTargetPopEntry(pageLimit);
        } else {
            // Leaving the page drops a stashed request, so a config that arrives later does not
            // open a dialog for a page that is no longer visible.
            pendingPageLimit = null;
        }
    }

    @Override
    public void refresh() {
        // Marks every entry as not loaded so its detail is fetched again on the next walk; the
        // per-page lists and their order are kept.
        resetPopData();
        needShowDelay = true;
    }

    /**
     * 获取全局配置
     */
    private void requestGlobalConfig() {
        DesignerLog.debugWithTag("opResourece", TAG, "requestGlobalConfig");
        DesignerMTConfigRequest request = new DesignerMTConfigRequest();
        // Fixed id of the remote config that lists every page's pop entries.
        request.setConfigId("658008");
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<NormalConfigEntry>() {
            @Override
            public void onError(Throwable error) {
                // Marking the config loaded even on failure means later visible pages call
                // handleTargetPopEntry directly and find no entries.
                globalConfigLoaded = true;
                DesignerLog.debugWithTag("opResourece", TAG, "get global config failed");
                AppMonitor.Alarm.commitFail("Page_Resource", "pop_resource", "0", "pop resource failed");
            }

            @Override
            public void onSuccess(NormalConfigEntry data) {
                globalConfigLoaded = true;
                if (data != null) {
                    handleConfigDetail(data);
                    AppMonitor.Alarm.commitSuccess("Page_Resource", "pop_resource");
                } else {
                    DesignerLog.debugWithTag("opResourece", TAG, " global config is null");
                    AppMonitor.Alarm.commitFail("Page_Resource", "pop_resource", "0", "pop resource failed");
                }
            }
        });
    }

    /**
     * 「轮询」对当前页面的弹窗进行管控
     */
    private void handleTargetPopEntry(String pageLimit) {
        DesignerLog.debugWithTag("opResourece", TAG, "handlerTargetPopEntry");
        if (!popEntriesByPage.containsKey(pageLimit)) {
            return;
        }
        List<CustomPopEntry> currentPageEntryList = popEntriesByPage.get(pageLimit);
        // Entries are tried in list order, highest level first. The first non-null entry that is
        // not loaded is fetched and the walk stops; the first loaded entry with data is shown. A
        // loaded entry without data is skipped, so an entry whose response lacked the key gives
        // way to the next one.
        if (popEntriesByPage.containsKey(pageLimit) && currentPageEntryList != null && !currentPageEntryList.isEmpty()) {
            for (int i = 0; i < currentPageEntryList.size(); i++) {
                CustomPopEntry popEntry = currentPageEntryList.get(i);
                if (popEntry != null) {
                    if (!popEntry.loaded) {
                        currentPopEntry = popEntry;
                        MainThreadUtils.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Runs only if nothing has replaced or cleared the claim during
                                // the delay, for example a page change through onLoaded.
                                if (currentPopEntry == popEntry) {
                                    requestConfigDetail(popEntry);
                                }
                            }
                        }, needShowDelay == true ? 500 : 0);
                        return;
                    }
                    if (popEntry.loaded && popEntry.data != null) {
                        showPopDialog(popEntry);
                        return;
                    }
                }

            }
        }
    }

    /**
     * 「页面维度」配置信息转为DXC可使用的数据
     *
     */
    private void handleConfigDetail(NormalConfigEntry data) {
        DesignerLog.debugWithTag("opResourece", TAG, "handleConfigDetail");
        if (data != null && data.data != null) {
            List<NormalConfigEntry.NormalConfigListDataEntry.NormalConfigDataEntry> configList = data.data.configList;
            if (configList != null && !configList.isEmpty()) {
                for (int i = 0; i < data.data.configList.size(); i++) {
                    NormalConfigEntry.NormalConfigListDataEntry.NormalConfigDataEntry configListEntry = data.data.configList.get(i);
                    if (configListEntry != null) {
                        String pageLimit = configListEntry.pageLimit;
                        if (TextUtils.isEmpty(pageLimit)) {
                            continue;
                        }
                        // Keeps each page list sorted by level, highest first: the new entry goes
                        // before the first entry with a strictly lower level. With levels [5, 3,
                        // 1], a new 3 goes to index 2, giving [5, 3, 3, 1]; a new 9 goes to index
                        // 0, and a new 0 finds no such index and is appended. Equal levels
                        // therefore keep config order.
                        int level = 0;
                        CustomPopEntry popEntry = new CustomPopEntry();
                        popEntry.clickShowCount = configListEntry.clickShowCount;
                        popEntry.noClickShowCount = configListEntry.noClickShowCount;
                        popEntry.configId = configListEntry.dxcDataSourceId;
                        popEntry.dxcPageName = configListEntry.dxcPageName;
                        popEntry.level = configListEntry.level;
                        level = configListEntry.level;
                        popEntry.pageLimit = configListEntry.pageLimit;
                        popEntry.alertId = configListEntry.alertId;
                        popEntry.ratio = configListEntry.ratio;
                        // Entries that PopCountHelper rejects are never added, so they cannot be
                        // shown until init builds the lists again.
                        if (popCountHelper.canShow(popEntry)) {
                            if (popEntriesByPage.containsKey(pageLimit)) {
                                int insertIndex = -1;
                                List<CustomPopEntry> currentPopEntryList = popEntriesByPage.get(pageLimit);
                                for (int j = 0; j < currentPopEntryList.size(); j++) {
                                    CustomPopEntry entry = currentPopEntryList.get(j);
                                    if (entry != null && level > entry.level) {
                                        insertIndex = j;
                                        break;
                                    }
                                }
                                if (insertIndex >= 0) {
                                    currentPopEntryList.add(insertIndex, popEntry);
                                } else {
                                    currentPopEntryList.add(popEntry);
                                }
                            } else {
                                List<CustomPopEntry> currentPopEntryList = new ArrayList<>();
                                currentPopEntryList.add(popEntry);
                                popEntriesByPage.put(pageLimit, currentPopEntryList);
                            }
                        }
                    }
                }
            }
        }
        // Replays the page that became visible while the config was still loading.
        if (!TextUtils.isEmpty(pendingPageLimit)) {
            handleTargetPopEntry(pendingPageLimit);
            pendingPageLimit = null;
        }
    }

    private void showPopDialog(final CustomPopEntry popEntry) {
        DesignerLog.debugWithTag("opResourece", TAG, "innerShowPop");
        // Clears the claim before the dialog is handed over. A later response for another entry of
        // this walk then no longer matches and cannot add a second dialog.
        currentPopEntry = null;
        if (null != popDialogAdder) {
            PopDialogEntry popDialogEntry = new PopDialogEntry();
            popDialogEntry.popEntry = popEntry;
            popDialogEntry.show = new OpPopDialog();
            popDialogEntry.callback = new SimplePopDialogCallback() {

                @Override
                public void onConfirm(CustomPopEntry popEntry) {
                    super.onConfirm(popEntry);
                    // A confirm records a close with PopCountHelper but does not flag the page, so
                    // the page can still show a dialog on its next visit.
                    popCountHelper.recordClose(popEntry);
                }

                @Override
                public void onCancel(CustomPopEntry cancelledEntry) {
                    super.onCancel(cancelledEntry);
                    // A cancel records a show for the entry and flags its page in shownPopFlags,
                    // which makes onLoaded return early for that page from then on.
                    popCountHelper.recordShow(popEntry);
                    shownPopFlags.put(cancelledEntry.pageLimit, true);

                }
            };
            popDialogAdder.addEntry(popDialogEntry);
        }

    }

    private void resetPopData() {
        DesignerLog.debugWithTag("opResourece", TAG, "resetPopData");
        Set<Map.Entry<String, List<CustomPopEntry>>> pageSet = popEntriesByPage.entrySet();
        // Clears the per-entry load state in place, so the same entry objects are fetched again by
        // the next walk.
        for (Map.Entry<String, List<CustomPopEntry>> entry : pageSet) {
            List<CustomPopEntry> rawEntries = entry.getValue();

            if (rawEntries == null) {
                continue;
            }
            for (int i = 0; i < rawEntries.size(); i++) {
                CustomPopEntry popEntry = rawEntries.get(i);
                if (popEntry != null) {
                    popEntry.loaded = false;
                    popEntry.data = null;
                }
            }
        }
    }

    private JSONObject buildRequestParams(CustomPopEntry entry) {
        JSONObject params = new JSONObject();
        // The detail request carries only the entry's configId, which handleConfigDetail copied
        // from the config's dxcDataSourceId.
        params.put("configId", entry.configId);
        return params;
    }

    @Override
    public void init() {
        if (popEntriesByPage == null) {
            popEntriesByPage = new HashMap<>();
        }
        if (shownPopFlags == null) {
            shownPopFlags = new HashMap<>();
        }
        // A new PopCountHelper is built on each call, while maps that already exist are kept along
        // with their contents.
        popCountHelper = new PopCountHelper();
        requestGlobalConfig();
    }

    private void requestConfigDetail(CustomPopEntry popEntry) {
        // Cleared before the request goes out, so a walk that continues to the next entry posts it
        // with no delay.
        needShowDelay = false;
        DesignerLog.debugWithTag("opResourece", TAG, "requestConfigDetail");
        if (null == popEntry) {
            return;
        }
        // Claims the entry again, since the request may come from a delayed runnable.
        currentPopEntry = popEntry;
        final CustomPopEntry finalPopEntry = popEntry;
        SjjDxcMtopUtil.requestPageData(popEntry.dxcPageName, buildRequestParams(popEntry), new SjjDxcMtopUtil.SjjDxcListener() {
            @Override
            public void onSuccess2(JSONObject jsonObject) {
                if (jsonObject != null) {
                    // Marked loaded before the data is checked, so the re-walk below treats this
                    // entry as done and moves on.
                    finalPopEntry.loaded = true;
                    // The key must match exactly as written. Without it the entry stays loaded
                    // with no data, and while it is still claimed the walk restarts and moves on
                    // to the next entry.
                    if (jsonObject.getJSONObject("data") == null || jsonObject.getJSONObject("data").getJSONObject("global") == null || !jsonObject.getJSONObject("data").getJSONObject("global").containsKey("gloabl_mt_resource_config_sec_TPDesigner_common_biz") || jsonObject.getJSONObject("data").getJSONObject("global").getJSONObject("gloabl_mt_resource_config_sec_TPDesigner_common_biz") == null) {
                        if (currentPopEntry == finalPopEntry) {
                            handleTargetPopEntry(finalPopEntry.pageLimit);
                        }
                        DesignerLog.infoWithTag("opResourece", TAG, "popdata is null");
                        return;
                    } else {
                        finalPopEntry.data = jsonObject;
                    }
                    // Shows the dialog only while the walk still holds an entry with the same
                    // alertId, compared ignoring case. A null claim from a page change or an
                    // earlier dialog keeps the data stored for the next visit.
                    if (null != currentPopEntry && currentPopEntry.alertId.equalsIgnoreCase(finalPopEntry.alertId)) {
                        showPopDialog(finalPopEntry);
                    }
                    DesignerLog.infoWithTag("opResourece", TAG, "popdata ready");
                }
            }

            @Override
            public void onError(String s) {
                // A failed entry is marked loaded with no data, so later walks skip it; this
                // callback does not restart the walk.
                finalPopEntry.loaded = true;
                // 错误结论暂用不到
            }
        });
    }
}
