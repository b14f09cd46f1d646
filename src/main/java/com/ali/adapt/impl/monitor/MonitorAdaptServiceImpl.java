/*
 * Routes monitoring and analytics calls to three libraries: counters, alarms and stat tables go to
 * AppMonitor, custom events go to TBS.Ext, and page tracking and user account updates go to the
 * default UTAnalytics tracker. Most methods are stateless pass-throughs. commitKeyBizTrace builds
 * dimension and measure sets from maps, and event flattens a behavior's extra params into one
 * string through buildExtraString.
 */
package com.ali.adapt.impl.monitor;

import android.text.TextUtils;

import com.ali.adapt.api.monitor.AliMonitorAdaptService;
import com.ali.adapt.api.monitor.AliMonitorBehavior;
import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.AppMonitorStatTable;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.taobao.statistic.TBS;
import com.ut.mini.UTAnalytics;

import java.util.Locale;
import java.util.Map;

public class MonitorAdaptServiceImpl implements AliMonitorAdaptService {

    public MonitorAdaptServiceImpl() {
    }

    @Override
    public void commitCount(String module, String monitorPoint, String dimensionValueJson, double value, Map<String, String> measure) {
        AppMonitor.Counter.commit(module, monitorPoint, dimensionValueJson, value);
    }

    @Override
    public void commitFail(String module, String monitorPoint, String dimensionValueJson, String errorCode, String errorMsg, Map<String, String> args) {
        AppMonitor.Alarm.commitFail(module, monitorPoint, dimensionValueJson, errorCode, errorMsg);
    }


    @Override
    public void commitKeyBizTrace(String module, String monitorPoint, Map<String, String> dimensionKeyValue, Map<String, String> measureKeyValue) {
        // Each call builds a fresh table whose columns are exactly the keys of the two maps, then
        // writes a single row of values into it.
        AppMonitorStatTable statTable = new AppMonitorStatTable(module, monitorPoint);
        DimensionSet dimensions = DimensionSet.create();
        DimensionValueSet dimensionValues = DimensionValueSet.create();
        // A null map leaves its set empty, so the row can carry only dimensions, only measures, or
        // neither.
        if (dimensionKeyValue != null) {
            for (Map.Entry<String, String> entry : dimensionKeyValue.entrySet()) {
                String key = entry.getKey();
                dimensions.addDimension(key);
                dimensionValues.setValue(key, entry.getValue());
            }
        }

        MeasureSet measures = MeasureSet.create();
        MeasureValueSet measureValues = MeasureValueSet.create();
        if (measureKeyValue != null) {
            for (Map.Entry<String, String> entry : measureKeyValue.entrySet()) {
                String key = entry.getKey();
                measures.addMeasure(key);
                // Measure values arrive as strings and are parsed with Double.valueOf; "abc"
                // throws NumberFormatException and null throws NullPointerException, in either
                // case before update is reached, so nothing is written.
                measureValues.setValue(key, Double.valueOf(entry.getValue()).doubleValue());
            }
        }

        // The dimension and measure names are registered as the table's columns before update
        // writes the matching values; the boolean flag is passed through unchanged.
        statTable.registerRowAndColumn(dimensions, measures, false);
        statTable.update(dimensionValues, measureValues);
    }


    @Override
    public void commitSuccess(String module, String monitorPoint, String dimensionValueJson, Map<String, String> measure) {
        AppMonitor.Alarm.commitSuccess(module, monitorPoint, dimensionValueJson);
    }


    @Override
    public void event(String eventId, AliMonitorBehavior behavior) {
        // eventId must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise: "2101" becomes 2101 but "click" throws. When extras
        // exist they are packed into a single-element String array.
        if (behavior.getExtraParams() != null) {
            TBS.Ext.commitEvent(behavior.getViewId(), Integer.parseInt(eventId), behavior.getParam1(), behavior.getParam2(), behavior.getParam3(), new String[]{this.buildExtraString(behavior.getExtraParams())});
        } else {
            TBS.Ext.commitEvent(behavior.getViewId(), Integer.parseInt(eventId), behavior.getParam1(), behavior.getParam2(), behavior.getParam3());
        }

    }


    @Override
    public void pageAppear(Object pageObject) {
        UTAnalytics.getInstance().getDefaultTracker().pageAppear(pageObject);
    }


    @Override
    public void pageDisAppear(Object pageObject) {
        UTAnalytics.getInstance().getDefaultTracker().pageDisAppear(pageObject);
    }


    @Override
    public void updateNextPageProperties(Map<String, String> params) {
        UTAnalytics.getInstance().getDefaultTracker().updateNextPageProperties(params);
    }


    @Override
    public void updatePageName(Object pageObject, String pageName) {
        // TextUtils.isEmpty covers both null and "", so a missing page object or name skips the
        // tracker call entirely.
        if (pageObject != null && !TextUtils.isEmpty(pageName)) {
            UTAnalytics.getInstance().getDefaultTracker().updatePageName(pageObject, pageName);
        }

    }


    @Override
    public void updatePageProperties(Object pageObject, Map<String, String> properties) {
        UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(pageObject, properties);
    }


    @Override
    public void updateUserAccount(String nick, String userId) {
        UTAnalytics.getInstance().updateUserAccount(nick, userId);
    }

    // "args" values are appended as-is, other entries as [key:value]
    private String buildExtraString(Map<String, String> extra) {
        StringBuilder extraStr = new StringBuilder("");
        for (Map.Entry<String, String> entry : extra.entrySet()) {
            if (entry.getKey().toLowerCase(Locale.US).equals("args")) {
                extraStr.append(entry.getValue());
            } else {
                extraStr.append("[");
                extraStr.append(entry.getKey());
                extraStr.append(":");
                extraStr.append(entry.getValue());
                extraStr.append("]");
            }
        }

        return extraStr.toString();
    }
}
