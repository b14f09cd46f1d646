/*
 * Supplies operational pops to a pop container through the IPopDataSource callbacks. init fetches
 * a global config once, and handleGlobalConfig turns it into per-page lists ordered by level,
 * keeping only pops that PopCountHelper still allows. When onSourceResult reports a page, its list
 * is walked: an entry with loaded detail is shown, an unloaded one has its detail requested, and a
 * later response either shows it or moves on to the next entry. currentEntry marks the entry whose
 * pending request may still show a pop, shownPageLimits stops a second show on a page, and release
 * clears the loaded details so the next request is delayed.
 */
package com.talvario.designerresource.popdialog.oppop;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.request.SjjDxcMtopUtil;
import com.talvario.designerresource.popdialog.DesignerPopConstants;
import com.talvario.designerresource.popdialog.oppop.bean.CustomPopEntry;
import com.talvario.designerresource.popdialog.oppop.bean.NormalConfigEntry;
import com.talvario.log.DesignerLog;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.popresource.base.DesignerMTConfigRequest;
import com.talvario.popresource.buinesspop.BuinessPopCallback;
import com.talvario.popresource.buinesspop.BuinessPopDialog;
import com.talvario.popresource.buinesspop.BuinessPopEntry;
import com.talvario.popresource.pop.entry.PopData;
import com.talvario.popresource.pop.interfaces.IPopAdd;
import com.talvario.popresource.pop.interfaces.IPopDataSource;
import com.talvario.utils.MainThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * pop资源控制
 * <p>
 */
public class PopResourceManager implements IPopDataSource {

    public static final String TAG = "PopResourceManager";

    //当前pop资源信息
    private CustomPopEntry currentEntry;
    //pop数据列表 key 为page_limit 值是对应的在该页面下的pop列表
    private Map<String, List<CustomPopEntry>> popEntriesByPage;

    //添加控件
    private IPopAdd popAdder;
    //用户行为提示管理
    private PopCountHelper popCountHelper;
    //控制多次展现
    private Map<String ,Boolean> shownPageLimits;
    //延迟
    public boolean delayNextShow;
    //初始化配置资源是否获取成功
    private boolean globalConfigLoaded;
    //待展示的pageLimit
    private String pendingPageLimit;

    private void showPopDialog(CustomPopEntry entry) {
        DesignerLog.debugWithTag("opResourece", TAG, "innerShowPop");
        // With currentEntry cleared, any outstanding request for another entry can no longer show
        // a pop.
        currentEntry = null;
        if (popAdder == null) {
            return;
        }
        //构建对象
        BuinessPopDialog dialog = new BuinessPopDialog();
        BuinessPopEntry popEntry = new BuinessPopEntry();
        try{
            // Float.valueOf throws on a null or non-numeric ratio; the catch keeps the default
            // aspect ratio of BuinessPopEntry.
            popEntry.aspectRatio = Float.valueOf(entry.ratio);
        }catch (Exception e){
            //比例无效时保持默认值
        }
        //都是可关闭
        popEntry.closable = true;
        popEntry.layoutData = entry.layoutData;
        BuinessPopCallback popCallback = new BuinessPopCallback() {
            @Override
            public void onItemClick(Object[] objects, TalvarioClickData clickData, BuinessPopEntry buinessPopEntry) {
                // The click is recorded against the entry's alertId, so later checks use its
                // clickShowCount threshold.
                popCountHelper.markClicked(entry);
            }

            @Override
            public void onPopShown(BuinessPopEntry buinessPopEntry) {
                // Counting happens only when the container reports the pop as shown, not when
                // addPop queues it.
                popCountHelper.recordShow(entry);
                shownPageLimits.put(entry.pageLimit,true);
            }
        };
        PopData popData = new PopData();
        popData.show = dialog;
        popData.data = popEntry;
        popData.callback = popCallback;
        //使用pageLimit作为名称
        popData.name = entry.pageLimit;
        // Every pop from this source gets the same TAG_OP_RESOUCE priority.
        popData.priority = DesignerPopConstants.TAG_OP_RESOUCE.getProity();
        popAdder.addPop(popData);
    }

    /**
     * 设置构建信息
     *
     * @param entry
     * @return
     */
    private JSONObject buildConfigParams(CustomPopEntry entry) {
        // The detail request carries only dxcDataSourceId, under the key configId; the page is
        // chosen by dxcPageName in requestConfigDetail.
        JSONObject object = new JSONObject();
        //配置id
        object.put("configId", entry.dxcDataSourceId);
        return object;
    }


    private void handleGlobalConfig(NormalConfigEntry entry) {
        DesignerLog.debugWithTag("opResourece", TAG, "handleConfigDetail");
        // A null or empty config skips the loop but still reaches the pending-page step below,
        // where showTargetPop then finds no list.
        if (entry != null && entry.data != null && entry.data.configList != null && !entry.data.configList.isEmpty()) {
            //获取页面对应的数据 有缓存
            for (int i = 0; i < entry.data.configList.size(); i++) {
                NormalConfigEntry.NormalConfigListDataEntry.NormalConfigDataEntry config = entry.data.configList.get(i);
                if (config == null) {
                    continue;
                }
                String pageLimit = config.pageLimit;
                if (TextUtils.isEmpty(pageLimit)) {
                    continue;
                }
                //检查是否可展示
                CustomPopEntry newPop = new CustomPopEntry();
                newPop.clickShowCount = config.clickShowCount;
                newPop.noClickShowCount = config.noClickShowCount;
                newPop.dxcDataSourceId = config.dxcDataSourceId;
                newPop.dxcPageName = config.dxcPageName;
                newPop.level = config.level;
                newPop.pageLimit = config.pageLimit;
                newPop.alertId = config.alertId;
                newPop.ratio = config.ratio;
                // Pops over today's threshold are left out of the page lists entirely.
                if (!popCountHelper.shouldShowPop(newPop)) {
                    continue;
                }
                if (popEntriesByPage.containsKey(pageLimit)) {
                    //排序插入
                    List<CustomPopEntry> list = popEntriesByPage.get(pageLimit);
                    // The new pop goes before the first item with a lower level, which keeps the
                    // list highest first: levels [5, 3] plus 4 give pos 1 and [5, 4, 3], while
                    // another 3 finds no lower item and is appended after the equal one.
                    int pos = -1;
                    for (int i1 = 0; i1 < list.size(); i1++) {
                        CustomPopEntry item = list.get(i1);
                        if (item == null) {
                            continue;
                        }
                        if (newPop.level > item.level) {
                            pos = i1;
                            break;
                        }
                    }
                    if (pos >= 0) {
                        list.add(pos, newPop);
                    } else {
                        list.add(newPop);
                    }
                } else {
                    List<CustomPopEntry> list = new ArrayList<>();
                    list.add(newPop);
                    //缓存
                    popEntriesByPage.put(pageLimit, list);
                }
            }
        }

        // A page reported before the config arrived is shown now.
        if (!TextUtils.isEmpty(pendingPageLimit)) {
            //该页面数据已准备好
            showTargetPop(pendingPageLimit);
            pendingPageLimit = null;
        }

    }


    private void showTargetPop(String pageLimit) {
        DesignerLog.debugWithTag("opResourece", TAG, "handlerTargetPopEntry");

        if (!popEntriesByPage.containsKey(pageLimit)) {
            return;
        }
        final List<CustomPopEntry> entries = popEntriesByPage.get(pageLimit);
        if (!popEntriesByPage.containsKey(pageLimit) || entries == null || entries.isEmpty()) {
            return;
        }
        // Walks the list in order: the first ready entry is shown, the first unloaded one gets its
        // detail requested, and an entry that is loaded but has no layout (empty or failed detail)
        // is skipped.
        for (int i = 0; i < entries.size(); i++) {
            final CustomPopEntry entry = entries.get(i);
            if (entry == null) {
                continue;
            }
            //已经准备好直接展示
            if (entry.configLoaded && entry.layoutData != null) {
                showPopDialog(entry);
                return;
            } else {
                //去请求内容
                if (!entry.configLoaded) {
                     currentEntry = entry;
                     // The runnable checks currentEntry again, so a new page report or a shown pop
                     // in the meantime cancels the request; the delay is 500 ms only after
                     // release.
                     MainThreadUtils.postDelayed(new Runnable() {
                         @Override
                         public void run() {
                             if (currentEntry == entry) {
                                 requestConfigDetail(entry);
                             }
                         }
                     }, delayNextShow ? 500L : 0L);
                    return;
                }
            }
        }
    }


    private void requestConfigDetail(final CustomPopEntry entry) {
        //复位
        delayNextShow = false;
        DesignerLog.debugWithTag("opResourece", TAG, "requestConfigDetail");
        if (entry == null) {
            return;
        }
        //请求详细内容
        JSONObject params = buildConfigParams(entry);
        SjjDxcMtopUtil.requestHavana(entry.dxcPageName, params, new SjjDxcMtopUtil.SjjDxcListener() {
            @Override
            public void onSuccess2(JSONObject jsonObject) {
                // A null response leaves configLoaded false, so the same entry is requested again
                // on the next showTargetPop.
                if (jsonObject == null) {
                    return;
                }
              // Marking the entry loaded before checking its content is what lets showTargetPop
              // skip it and try the next entry when the content is missing.
              entry.configLoaded = true;
                if (jsonObject.getJSONObject("data") == null
                        || jsonObject.getJSONObject("data").getJSONObject("global") == null
                        || !jsonObject.getJSONObject("data").getJSONObject("global").containsKey("gloabl_mt_resource_config_sec_TPDesigner_common_biz")
                        || jsonObject.getJSONObject("data").getJSONObject("global").getJSONObject("gloabl_mt_resource_config_sec_TPDesigner_common_biz") == null) {
              //内容为空，尝试该页面的下一个pop
                    if (currentEntry == entry) {
                        // Calling showTargetPop again moves on to the next entry of the same page,
                        // because this one now has configLoaded but no layoutData.
                        showTargetPop(entry.pageLimit);
                    }
                    DesignerLog.infoWithTag("opResourece", TAG, "popdata is null");

                } else {
                    //将内容保存并且展示
                    entry.layoutData = jsonObject;
                    // Matched by alertId rather than by identity; if currentEntry was cleared by
                    // onSourceResult or showPopDialog, the data is only kept for a later
                    // showTargetPop.
                    if (currentEntry != null && currentEntry.alertId.equalsIgnoreCase(entry.alertId)) {
                        showPopDialog(entry);
                    }
                    DesignerLog.infoWithTag("opResourece", TAG, "popdata ready");
                }
            }

            @Override
            public void onError(String s) {
                // The entry now counts as loaded with no layout, so later walks skip it, but no
                // next entry is tried during this call.
                entry.configLoaded = true;
              //fail
            }
        });
    }

    /**
     * 检索可投放列表
     */
    private void requestGlobalConfig() {
        DesignerLog.debugWithTag("opResourece", TAG, "requestGlobalConfig");

        DesignerMTConfigRequest request = new DesignerMTConfigRequest();
        request.setConfigId("658008");
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<NormalConfigEntry>() {
            @Override
            public void onError(Throwable throwable) {
                // With the flag set after a failure, onSourceResult calls showTargetPop directly,
                // which returns at once because no page lists were built.
                globalConfigLoaded = true;
                DesignerLog.debugWithTag("opResourece", TAG, "get global config failed");
                AppMonitor.Alarm.commitFail("Page_Resource", "pop_resource", "0","pop resource failed");
            }

            @Override
            public void onSuccess(NormalConfigEntry normalConfigEntry) {
                globalConfigLoaded = true;
                if (normalConfigEntry != null) {
                    //处理
                    handleGlobalConfig(normalConfigEntry);
                    AppMonitor.Alarm.commitSuccess("Page_Resource", "pop_resource");
                } else {
                    DesignerLog.debugWithTag("opResourece", TAG, " global config is null");
                    AppMonitor.Alarm.commitFail("Page_Resource", "pop_resource", "0","pop resource failed");
                }
            }
        });
    }


    /**
     * 重置资源
     */
    private void resetPopData() {
        DesignerLog.debugWithTag("opResourece", TAG, "resetPopData");
        Iterator<Map.Entry<String, List<CustomPopEntry>>> iterator = popEntriesByPage.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<CustomPopEntry>> entry = iterator.next();
            List<CustomPopEntry> list = entry.getValue();
            if (list == null) {
                continue;
            }
            for (int i = 0; i < list.size(); i++) {
                CustomPopEntry item = list.get(i);
                if (item != null) {
                    // Only the loaded state and the layout are cleared; the lists and their order
                    // stay, so details are fetched again on the next show.
                    item.configLoaded = false;
                           item.layoutData = null;
                }
            }
        }
    }

    /**
     * 展示Pop，外部调用
     *
     * @param pageLimit
     */
    @Override
    public void onSourceResult(boolean success, String pageLimit) {
        DesignerLog.debugWithTag("opResourece", TAG, "showPop:" + pageLimit + "visible:" + success);

        // Clearing currentEntry first cancels any delayed request or pending display left from an
        // earlier page report.
        currentEntry = null;
        if (success) {
            //单个页面只展示一次
            if( shownPageLimits.containsKey(pageLimit) && shownPageLimits.get(pageLimit)){
                return;
            }else {
                //判断pop列表是否准备好
                if (!globalConfigLoaded) {
                    //缓存页面待展示
                    pendingPageLimit = pageLimit;
                    return;
                } else {
                    showTargetPop(pageLimit);
                }
            }
        } else {
            // When success is false, the queued page is dropped.
            pendingPageLimit = null;
        }
    }

    /**
     * 设置添加pop的引用
     *
     * @param popAdd
     */
    @Override
    public void setPopAdd(IPopAdd popAdd) {
        popAdder = popAdd;
    }

    @Override
    public void release() {
        //重置资源请求状态
        resetPopData();
        //标记，下次展示请延迟显示
        delayNextShow = true;
    }

    @Override
    public void init() {
        if (popEntriesByPage == null) {
            popEntriesByPage = new HashMap<>();
        }
        if (shownPageLimits == null) {
            shownPageLimits = new HashMap<>();
        }
        // PopCountHelper is created before the request is sent so that handleGlobalConfig can
        // filter with it; each call to init sends a new global request.
        popCountHelper = new PopCountHelper();
        //request global data
        requestGlobalConfig();
    }
}
