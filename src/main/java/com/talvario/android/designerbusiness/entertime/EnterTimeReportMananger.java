/*
 * Times app launch and home-page entry with System.currentTimeMillis and commits each elapsed
 * millisecond count as one "cost" measure to AppMonitor. Callers share the single instance from
 * getInstance, mark a start, then mark the end, which triggers that interval's report.
 * recordLaunchEnd reports at most once and not at all when disabled. Home reporting needs a fresh
 * recordHomeStart each time, because the start is zeroed after every report.
 */
package com.talvario.android.designerbusiness.entertime;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;

/**
 *      Description ：进入耗时信息上报
 */
public class EnterTimeReportMananger {

    private long launchStartTime;
    private long launchEndTime;
    private long homeStartTime;
    private long homeEndTime;
    /**
     * Gates only recordLaunchEnd; home timing ignores this flag.
     */
    private boolean enabled = true;
    /**
     * Set by reportLaunchTime and never cleared, so any later recordLaunchEnd returns early.
     */
    private boolean reported;

    public static EnterTimeReportMananger getInstance() {

        return SingleTon.INSTANCE;
    }

    public void recordHomeEnd() {
        homeEndTime = System.currentTimeMillis();
        reportHomeTime();
    }

    public void recordHomeStart() {
        homeStartTime = System.currentTimeMillis();
    }

    public void recordLaunchStart() {
        launchStartTime = System.currentTimeMillis();
    }

    public void recordLaunchEnd() {
        if (reported || !enabled) return;
        launchEndTime = System.currentTimeMillis();
        reportLaunchTime();
    }

    public void reportLaunchTime() {
        long cost = launchEndTime - launchStartTime;

        MeasureSet measureSet = MeasureSet.create();
        MeasureValueSet valueSet = MeasureValueSet.create();
        valueSet.setValue("cost", cost);
        measureSet.addMeasure("cost");

        DimensionValueSet dimensionValueSet = DimensionValueSet.create();
        DimensionSet dimensionSet = DimensionSet.create();

        // Registers the point with the single cost measure and an empty dimension set before
        // committing, so the commit carries no dimension values.
        AppMonitor.register("Page_Launcher", "app_launcher_time", measureSet, dimensionSet);
        AppMonitor.Stat.commit("Page_Launcher", "app_launcher_time", dimensionValueSet, valueSet);

        reported = true;
    }

    public void reportHomeTime() {
        // A zero start means no recordHomeStart since the last report, so a second recordHomeEnd
        // in a row sends nothing.
        if (homeStartTime <= 0) {
            return;
        }

        long cost = homeEndTime - homeStartTime;

        MeasureSet measureSet = MeasureSet.create();
        MeasureValueSet valueSet = MeasureValueSet.create();
        valueSet.setValue("cost", cost);
        measureSet.addMeasure("cost");

        DimensionValueSet dimensionValueSet = DimensionValueSet.create();
        DimensionSet dimensionSet = DimensionSet.create();

        AppMonitor.register("Page_Home", "home_starttime", measureSet, dimensionSet);
        AppMonitor.Stat.commit("Page_Home", "home_starttime", dimensionValueSet, valueSet);

        // Clearing the start makes each home report consume its own start mark.
        homeStartTime = 0;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    public static class SingleTon {
        /**
         * Holder idiom: the JVM builds this instance once, thread-safely, when SingleTon is first
         * initialized.
         */
        private static final EnterTimeReportMananger INSTANCE = new EnterTimeReportMananger();

    }


    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private EnterTimeReportMananger() {
    }


}
