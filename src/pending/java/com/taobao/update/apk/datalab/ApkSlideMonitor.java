/*
 * Reports update-flow statistics for the main pod through SlideLoad. Each method builds a key from
 * UpdateDataSource.sGroup and the pod name for "main", then looks up the matching ResultDO in the
 * slide updater's result map, and does nothing if none is stored. Download and use events pass on
 * the result's stat data and first resource digest with a 0 or -1 code. The two alert methods copy
 * the same identifiers into a new BizStatData, add extra dimensions and submit it. All inputs
 * besides the arguments come from the UpdateDataSource singleton, so a result for the main pod
 * must already be stored before any report is sent.
 */
package com.taobao.update.apk.datalab;

import com.taobao.slide.api.SlideLoad;
import com.taobao.slide.model.ResultDO;
import com.taobao.slide.stat.BizStatData;
import com.taobao.update.adapter.SlideMonitor;
import com.taobao.update.apk.ApkUpdateContext;
import com.taobao.update.apk.MainUpdateData;
import com.taobao.update.datasource.UpdateDataSource;
import com.taobao.update.datasource.slide.PodNameGetter;

/**
 * 监控统计代码
 */
public class ApkSlideMonitor implements SlideMonitor<ApkUpdateContext> {

    /**
     * 资源下载
     */
    @Override
    public void commitDownload(boolean isSuccess, String message) {
        // The key must match the one the slide updater stored its result under; if it differs, the
        // lookup finds nothing and no report is made.
        String key = PodNameGetter.create(UpdateDataSource.sGroup).getPodName("main");
        if (UpdateDataSource.getInstance().getSlideUpdater().getmResultDos().get(key) != null) {
            ResultDO mResultDo = (ResultDO) UpdateDataSource.getInstance().getSlideUpdater().getmResultDos().get(key);

            if (mResultDo != null) {
                // The code is 0 on success and -1 on failure. The digest is taken from the first
                // resource only, so an empty resources list makes get(0) throw out of this method,
                // which has no catch.
                SlideLoad.l().h(mResultDo.statData, mResultDo.resources.get(0).digest,
                        isSuccess ? 0 : -1, message);
            }

        }
    }

    /**
     * 代表资源使用
     */
    @Override
    public void commitUse(boolean isSuccess, String message) {
        // Uses the same lookup as commitDownload; only the SlideLoad method called differs.
        String key = PodNameGetter.create(UpdateDataSource.sGroup).getPodName("main");
        if (UpdateDataSource.getInstance().getSlideUpdater().getmResultDos().get(key) != null) {
            ResultDO mResultDo = (ResultDO) UpdateDataSource.getInstance().getSlideUpdater().getmResultDos().get(key);
            if (mResultDo != null) {
                SlideLoad.l().i(mResultDo.statData, mResultDo.resources.get(0).digest,
                        isSuccess ? 0 : -1, message);
            }
        }
    }

    @Override
    public void commitNotifyAlert(ApkUpdateContext apkUpdateContext, boolean isSuccess, String message, String extMessage) {
        // Any exception, including one from a null apkUpdateContext or an empty resources list, is
        // caught and printed, so it never reaches the caller.
        try {
            MainUpdateData mainUpdate = apkUpdateContext.mainUpdate;
            // -1 is reported as the strategy when the context has no main update data.
            int remindStrategy = -1;
            // UPDATE is the fallback source when the context has no alert source set.
            ApkUpdateContext.NotifySource updateSource = ApkUpdateContext.NotifySource.UPDATE;
            if (mainUpdate != null) {
                remindStrategy = apkUpdateContext.mainUpdate.remindStrategy;
            }
            if (apkUpdateContext.updateAlertSource != null) {
                updateSource = apkUpdateContext.updateAlertSource;
            }
            String key = PodNameGetter.create(UpdateDataSource.sGroup).getPodName("main");
            if (UpdateDataSource.getInstance().getSlideUpdater().getmResultDos().get(key) != null) {
                ResultDO mResultDo = (ResultDO) UpdateDataSource.getInstance().getSlideUpdater().getmResultDos().get(key);

                if (mResultDo != null) {
                    BizStatData statData = new BizStatData();

                    // The module and monitorPoint name the metric. This method and
                    // commitNotifyInstallAlert differ only in the monitorPoint value.
                    statData.module = "DataLab-ResourceUse";
                    statData.monitorPoint = "Update-Alert";
                    // The identifiers are copied from the stored result's stat data, so the alert
                    // carries the same values as that result.
                    statData.bizId = mResultDo.statData.a;
                    statData.etag = mResultDo.statData.b;
                    statData.podver = mResultDo.statData.c;
                    statData.appSnapshotVersion = mResultDo.statData.d;
                    statData.digest = mResultDo.resources.get(0).digest;

                    statData.code = isSuccess ? 0 : -1;
                    statData.message = message;
                    statData.stat = mResultDo.statData.e;

                    statData.extDimen.put("status", extMessage);
                    statData.extDimen.put("strategy", String.valueOf(remindStrategy));
                    // Example: with no main update and no alert source, strategy is "-1" and
                    // source is String.valueOf(UPDATE), while status holds extMessage as given.
                    statData.extDimen.put("source", String.valueOf(updateSource));
                    // A dCount of 1.0 counts this single alert event.
                    statData.extMeasure.put("dCount", 1.0);

                    SlideLoad.l().j(statData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void commitNotifyInstallAlert(ApkUpdateContext apkUpdateContext, boolean isSuccess, String message, String extMessage) {
        try {
            MainUpdateData mainUpdate = apkUpdateContext.mainUpdate;
            // Uses the same defaults as commitNotifyAlert: strategy -1 and source UPDATE.
            int remindStrategy = -1;
            ApkUpdateContext.NotifySource updateSource = ApkUpdateContext.NotifySource.UPDATE;
            if (mainUpdate != null) {
                remindStrategy = apkUpdateContext.mainUpdate.remindStrategy;
            }
            if (apkUpdateContext.updateAlertSource != null) {
                updateSource = apkUpdateContext.updateAlertSource;
            }
            String key = PodNameGetter.create(UpdateDataSource.sGroup).getPodName("main");
            if (UpdateDataSource.getInstance().getSlideUpdater().getmResultDos().get(key) != null) {
                ResultDO mResultDo = (ResultDO) UpdateDataSource.getInstance().getSlideUpdater().getmResultDos().get(key);

                if (mResultDo != null) {
                    BizStatData statData = new BizStatData();

                    statData.module = "DataLab-ResourceUse";
                    // Only this monitorPoint sets install alerts apart from the plain update
                    // alert.
                    statData.monitorPoint = "Update-Install-Alert";
                    statData.bizId = mResultDo.statData.a;
                    statData.etag = mResultDo.statData.b;
                    statData.podver = mResultDo.statData.c;
                    statData.appSnapshotVersion = mResultDo.statData.d;
                    statData.digest = mResultDo.resources.get(0).digest;

                    statData.code = isSuccess ? 0 : -1;
                    statData.message = message;
                    statData.stat = mResultDo.statData.e;

                    statData.extDimen.put("status", extMessage);
                    statData.extDimen.put("strategy", String.valueOf(remindStrategy));
                    statData.extDimen.put("source", String.valueOf(updateSource));
                    statData.extMeasure.put("dCount", 1.0);

                    SlideLoad.l().j(statData);
                }
            }
        } catch (Exception e) {
            // As in commitNotifyAlert, failures are printed and swallowed.
            e.printStackTrace();
        }
    }

}
