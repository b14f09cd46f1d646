/*
 * A singleton that queues pop dialogs and decides which one to show next. Data sources are
 * initialized by initialize and push entries back through addEntry. Entries typed "backflow" go
 * into their own list, and all others are grouped by page name. showDialog takes the first
 * backflow entry, or the first entry for the current page spm (else "main"), and passes it to
 * UserPopUtil.showPop. The callback removes an entry when it is cancelled and, on dismiss, tries
 * the next page dialog. Two flags record whether a backflow dialog and a page dialog are showing,
 * and new page dialogs wait while either flag is set.
 */
package com.talvario.android.designerbusiness.popresource;

import android.app.Activity;
import android.text.TextUtils;

import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;
import com.talvario.android.designerbusiness.popresource.entry.PopDialogEntry;
import com.talvario.android.designerbusiness.popresource.interfaces.IPopDialogAdd;
import com.talvario.android.designerbusiness.popresource.interfaces.IPopDialogDataSource;
import com.talvario.android.designerbusiness.popresource.interfaces.SimplePopDialogCallback;
import com.talvario.android.designerbusiness.popresource.util.UserPopUtil;
import com.talvario.log.DesignerLog;
import com.talvario.utils.MainThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogResourceManager implements IPopDialogAdd {
    public static final String TAG = "DialogResourceManager";

    public static DialogResourceManager getInstance() {
        // The holder class is loaded on first access, so the singleton is built lazily and once,
        // using the JVM's class-initialization guarantee.
        return InstanceHolder.instance;
    }

    /**
     * 数据源添加队列中
     */
    private List<PopDialogEntry> backflowEntries;

    /**
     * 按照业务页面存储
     */
    private Map<String, List<PopDialogEntry>> entriesByPage;

    /**
     * 数据源
     */
    private List<IPopDialogDataSource> dataSources;

    /**
     * 按业务页面弹框展示状态
     */
    private boolean isPageDialogShowing;

    /**
     * 记录引流弹框
     */
    private PopDialogEntry currentBackflowEntry;

    /**
     * 引流弹框展示状态
     */
    private boolean isBackflowShowing;

    /**
     * 页面spm, 按页面去缓存弹框
     */
    private String pageSpm;

    /**
     * 单例
     */
    private static class InstanceHolder {
        /**
         * Runs the private constructor, which creates the three collections.
         */
        public static DialogResourceManager instance = new DialogResourceManager();
    }

    /**
     * 初始化数据源
     */
    private void initDataSources() {
        // Registers this manager as each source's add listener, so sources deliver entries through
        // addEntry.
        if (dataSources != null && !dataSources.isEmpty()) {
            for (int i = 0; i < dataSources.size(); i++) {
                final IPopDialogDataSource temp = dataSources.get(i);
                temp.init();
                temp.setAddListener(this);
            }
        }
    }

    /**
     * 展示弹框
     */
    private void showDialog(final boolean isBackflow) {
        DesignerLog.debugWithTag("opResourece", TAG, "showDialog");
        // Page entries are copied into this list, so the map is read and not changed while an
        // entry is picked.
        List<PopDialogEntry> current = new ArrayList<>();
        final PopDialogEntry currentEntry;
        if (isBackflow) {
            if (backflowEntries == null || backflowEntries.isEmpty()) {
                return;
            }
            // The head entry stays in backflowEntries while it shows; it is removed only in
            // onCancel.
            currentEntry = backflowEntries.get(0);
            isBackflowShowing = true;
            currentBackflowEntry = currentEntry;
        } else {
            if (entriesByPage.containsKey(pageSpm)) {
                current.addAll(entriesByPage.get(pageSpm));
            }
            // "main" is the fallback; for example, if pageSpm is "home" with no entries and "main"
            // holds two, the first "main" entry is shown.
            if (current.isEmpty() && entriesByPage.containsKey("main")) {
                current.addAll(entriesByPage.get("main"));
            }

            if (current.isEmpty()) {
                return;
            }
            currentEntry = current.get(0);
            isPageDialogShowing = true;
        }

        // Passes the activity last reported visible, which is null after that activity was
        // reported hidden.
        UserPopUtil.showPop(currentActivity, currentEntry.show, currentEntry.popEntry, new SimplePopDialogCallback() {
            @Override
            public void onShow(CustomPopEntry entry) {
                // After each show a heartbeat is scheduled to retry if nothing ends up flagged as
                // showing.
                scheduleHeartBeat();
            }

            @Override
            public void onConfirm(CustomPopEntry entry) {
                if (currentEntry.callback != null) {
                    currentEntry.callback.onConfirm(entry);
                }
            }

            @Override
            public void onCancel(CustomPopEntry entry) {
                if (currentEntry.callback != null) {
                    currentEntry.callback.onCancel(entry);
                }
                if (isBackflow) {
                    backflowEntries.remove(currentEntry);
                } else {
                    // A page entry may have come from the spm list or from "main", so it is
                    // removed from both; any exception from the removal is swallowed.
                    try {
                        if (entriesByPage.containsKey(pageSpm))
                            entriesByPage.get(pageSpm).remove(currentEntry);
                        if (entriesByPage.containsKey("main"))
                            entriesByPage.get("main").remove(currentEntry);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onDismiss(CustomPopEntry entry) {
                if (currentEntry.callback != null) {
                    currentEntry.callback.onDismiss(entry);
                }
                // Only the flag for this dialog's kind is cleared; the next dialog is started only
                // when neither kind is still showing, and only from the page queue.
                if (isBackflow) {
                    isBackflowShowing = false;
                    currentBackflowEntry = null;
                } else {
                    isPageDialogShowing = false;
                }
                if (!isBackflowShowing && !isPageDialogShowing) {
                    showDialog(false);
                }
            }
        });
    }

    private void scheduleHeartBeat() {
        // Two seconds after a show, if no dialog is flagged as showing, it retries, and backflow
        // entries take precedence whenever any are queued.
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                DesignerLog.error(TAG, "heart beat to showDialog");
                if (isBackflowShowing || isPageDialogShowing) {
                    return;
                }
                showDialog(backflowEntries != null && backflowEntries.size() > 0);
            }
        }, 2 * 1000);
    }

    @Override
    public void addEntry(PopDialogEntry entry) {
        DesignerLog.debugWithTag("opResourece", TAG, "addPopShowDialog");
        // The type match ignores case. While a backflow dialog is showing, a new backflow entry is
        // not queued but is passed to update on the dialog already shown.
        if (entry != null && entry.popEntry != null && "backflow".equalsIgnoreCase(entry.popEntry.type)) {
            //引流弹框，添加进backflowEntries队列
            if (!isBackflowShowing) {
                backflowEntries.add(entry);
                showDialog(true);
            } else {
                if (currentBackflowEntry != null && currentBackflowEntry.show != null) {
                    currentBackflowEntry.show.update(entry.popEntry);
                }
            }
            return;
        }
        //业务弹框写入缓存
        if (TextUtils.isEmpty(entry.popEntry.pageName)) {
            // Entries without a page name are filed under "main", the key showDialog falls back
            // to.
            entry.popEntry.pageName = "main";
        }
        List<PopDialogEntry> popEntries;
        if (entriesByPage.containsKey(entry.popEntry.pageName)) {
            popEntries = entriesByPage.get(entry.popEntry.pageName);
            if (popEntries != null) {
                popEntries.add(entry);
            }
        } else {
            popEntries = new ArrayList<>();
            popEntries.add(entry);
            entriesByPage.put(entry.popEntry.pageName, popEntries);
        }
        // A page dialog starts at once only when no dialog of either kind is showing; otherwise it
        // waits for a dismiss or the heartbeat.
        if (!isPageDialogShowing && !isBackflowShowing) {
            showDialog(false);
        }
    }

    /**
     * Sources must be added before initialize, which only initializes and wires the sources
     * present at that point.
     */
    public void addDataSource(IPopDialogDataSource dataSource) {
        dataSources.add(dataSource);
    }

    public void stopDataSources() {
        if (dataSources != null && !dataSources.isEmpty()) {
            for (int i = 0; i < dataSources.size(); i++) {
                final IPopDialogDataSource temp = dataSources.get(i);
                // Each registered source is asked to refresh.
                temp.refresh();
            }
        }
    }

    /**
     * 初始化
     */
    public void initialize() {
        initDataSources();
    }

    private Activity currentActivity;

    /**
     * Activity或者 fragment可见性发生变化
     */
    public void onVisibilityChanged(Object page, boolean visible, String pageSpm) {
        DesignerLog.debugWithTag("opResourece", TAG, "visible:" + visible);
        if (visible) {
            // Only Activity pages replace currentActivity and clear the cached page entries; other
            // page objects only update the spm.
            if (page instanceof Activity) {
                currentActivity = (Activity) page;
                //页面切换清除缓存的弹框
                entriesByPage.clear();
            }
            // The spm is stored only when it contains "spm_", with that text removed; for example,
            // "spm_a.b" becomes "a.b". Otherwise this.pageSpm keeps its old value.
            if (!TextUtils.isEmpty(pageSpm) && pageSpm.contains("spm_")) {
                pageSpm = pageSpm.replace("spm_", "");
                this.pageSpm = pageSpm;
            }
        } else {
            if (page instanceof Activity) {
                currentActivity = null;
            }
        }

        if (dataSources != null && !dataSources.isEmpty()) {
            for (int i = 0; i < dataSources.size(); i++) {
                final IPopDialogDataSource temp = dataSources.get(i);
                // Every source receives the visibility and the spm, with "spm_" already removed
                // when it was present.
                temp.onLoaded(visible, pageSpm);
            }
        }
    }

    /**
     * Creates the backflow list, the data-source list and the page map; the flags start false and
     * the activity and spm start null.
     */
    private DialogResourceManager() {
        if (backflowEntries == null) {
            backflowEntries = new ArrayList<>();
        }

        if (dataSources == null) {
            dataSources = new ArrayList<>();
        }

        if (entriesByPage == null) {
            entriesByPage = new HashMap<>();
        }
    }
}
