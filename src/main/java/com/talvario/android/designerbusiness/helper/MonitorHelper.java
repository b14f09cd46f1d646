/*
 * Measures how long the app takes from creation to the first main-page display and reports it
 * once. onAppCreate must run first so that startTimeMillis holds the start time. onMainShow then
 * uses the static flags to report at most once.
 */
package com.talvario.android.designerbusiness.helper;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

public class MonitorHelper {

    /**
     * Set by onAppCreate. Before that call it is 0, so the reported cost would be the whole epoch
     * time instead of the launch duration.
     */
    public static long startTimeMillis;

    public static void onAppCreate() {
        startTimeMillis = System.currentTimeMillis();
    }

    public static boolean startSended;
    public static boolean hasIntro;

    // 首次展示主页时上报一次启动耗时
    public static void onMainShow() {
        // If hasIntro is set before the first main-page display, nothing is reported for this run.
        if (startSended || hasIntro) {
            return;
        }
        startSended = true;


        MeasureSet measureSet = MeasureSet.create();
        MeasureValueSet measureValueSet = MeasureValueSet.create();

        // Elapsed milliseconds since onAppCreate. For example, a start at 1000 and a display at
        // 3500 gives a cost of 2500.
        measureValueSet.setValue("cost", System.currentTimeMillis() - startTimeMillis);
        measureSet.addMeasure("cost");
        DimensionValueSet dimensionValueSet = DimensionValueSet.create();
        // The "cost" measure is registered with an empty dimension set before commit, so the empty
        // dimension values match the registration.
        AppMonitor.register("sjjLaunch", "sjjLaunch", measureSet, DimensionSet.create());
        AppMonitor.Stat.commit("sjjLaunch", "sjjLaunch", dimensionValueSet, measureValueSet);
    }
}
