/*
 * Declares and feeds AppMonitor metrics for configuration updates. registerMetrics must run first;
 * it declares two monitor points under module "dm_insight", each with the same three dimensions
 * and one "config_count" measure. commitConfigUpdate then commits one count per ConfigModule to
 * "config_update".
 */
package com.taobao.android.dm.insight;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.taobao.android.dm.insight.module.ConfigModule;

public class ConfigCounter {

    public void registerMetrics() {
        DimensionSet dimensionSet = DimensionSet.create();
        dimensionSet.addDimension("biz_type");
        dimensionSet.addDimension("namespace");
        dimensionSet.addDimension("namespace_version");

        // There is one measure, and each commit adds 1.0, so summing a dimension combination gives
        // the number of updates seen for that namespace version.
        MeasureSet measureSet = MeasureSet.create(new String[]{"config_count"});

        AppMonitor.register("dm_insight", "config_update", measureSet, dimensionSet, true);
        AppMonitor.register("dm_insight", "config_effect", measureSet, dimensionSet, true);

    }

    public void commitConfigUpdate(ConfigModule configModule) {
        DimensionValueSet dimensionValueSet = DimensionValueSet.create();
        // The dimension values come straight from the module; updates arriving through
        // ConfigCallback carry bizType "orange".
        dimensionValueSet.setValue("biz_type", configModule.bizType);
        dimensionValueSet.setValue("namespace", configModule.namespace);
        dimensionValueSet.setValue("namespace_version", configModule.namespaceVersion);

        MeasureValueSet measureValueSet = MeasureValueSet.create();
        measureValueSet.setValue("config_count", 1.0);

        AppMonitor.Stat.commit("dm_insight", "config_update", dimensionValueSet, measureValueSet);
    }
}
