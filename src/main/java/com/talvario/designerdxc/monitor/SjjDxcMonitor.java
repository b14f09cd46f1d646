/*
 * Collects numeric metrics for each page in a shared static map keyed by page id and reports them
 * to AppMonitor once the page ends. Each record call stores a value under a fixed metric name.
 * recordPageSuccess and recordPageFail add their own flag and then call commitPageMetrics. That
 * commit takes the page's map out of the shared one and sends its entries together, tagged with
 * the dimensions pageName, bizType and hashCode, where hashCode carries the page id. No
 * synchronization is shown on the shared map.
 */
package com.talvario.designerdxc.monitor;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.alibaba.mtl.appmonitor.model.DimensionSet;
import com.alibaba.mtl.appmonitor.model.DimensionValueSet;
import com.alibaba.mtl.appmonitor.model.MeasureSet;
import com.alibaba.mtl.appmonitor.model.MeasureValueSet;
import com.talvario.designerdxc.core.TalvarioDxc;

import java.util.HashMap;
import java.util.Map;

public class SjjDxcMonitor {

    /**
     * The outer key is the page id and the inner key is the metric name. Storing a name twice
     * overwrites it, so two recordRequestCost calls of 120 and 80 for one page leave only 80.
     */
    public static   Map<String,Map<String,Double>>  pageMetrics = new HashMap<>();

    /**
     * The inner map is created the first time a page records anything. Later calls for that page
     * add to or overwrite entries in the same map.
     */
    private static void putMetric(String pageId, String pageName, String kay, double metric) {
        Map<String, Double> metrics = pageMetrics.get(pageId);
        if (null == metrics) {
            metrics = new HashMap<>();
            pageMetrics.put(pageId, metrics);
        }
        metrics.put(kay, metric);
    }


    public static void recordPageCost(String pageId, String pageName, double metric) {
        putMetric(pageId, pageName, "pageCost", metric);
    }

    public static void recordPageFail(String pageId, String pageName) {
        putMetric(pageId, pageName, "pageFail", 1);
        commitPageMetrics(pageId, pageName);
    }

    public static void recordPageStart(String pageId, String pageName) {
        putMetric(pageId, pageName, "pageStart", 1);
    }

    public static void recordPageSuccess(String pageId, String pageName) {
        putMetric(pageId, pageName, "pageSuccess", 1);
        commitPageMetrics(pageId, pageName);
    }

    public static void commitPageMetrics(String pageId, String pageName) {
        // Removing the map means the next record for the same page id starts empty. A direct call
        // needs at least one metric recorded first, because the loop reads the removed map.
        Map<String, Double> metrics = pageMetrics.remove(pageId);
        MeasureSet measureSet = MeasureSet.create();
        MeasureValueSet valueSet = MeasureValueSet.create();
        // Every stored name becomes both a measure and its value. For example, pageStart=1,
        // pageCost=320 and pageSuccess=1 produce three measures.
        for (String name : metrics.keySet()) {
            valueSet.setValue(name, metrics.get(name));
            measureSet.addMeasure(name);
        }
        DimensionValueSet dimensionValueSet = DimensionValueSet.create();
        DimensionSet dimensionSet = DimensionSet.create();
        dimensionSet.addDimension("pageName");
        dimensionSet.addDimension("bizType");
        dimensionSet.addDimension("hashCode");
        dimensionValueSet.setValue("hashCode", pageId);
        dimensionValueSet.setValue("pageName", pageName);
        dimensionValueSet.setValue("bizType", TalvarioDxc.getInstance().getMtopAdapter().getBizType());
        // Registration is repeated on every commit, using this page's metric names. The measure
        // set therefore depends on which events were recorded.
        AppMonitor.register("SjjDXC", "SjjDXC", measureSet, dimensionSet);
        AppMonitor.Stat.commit("SjjDXC", "SjjDXC", dimensionValueSet, valueSet);
    }

    /**
     * Request metrics go into the same page map and are reported only when that page commits,
     * under the page's dimensions.
     */
    public static void recordRequestCost(String pageId, String task, double metric) {
        putMetric(pageId, task, "requestCost", metric);
    }

    public static void recordRequestFail(String pageId, String task) {
        putMetric(pageId, task, "requestFail", 1);
    }

    public static void recordRequestStart(String pageId, String task) {
        putMetric(pageId, task, "requestStart", 1);
    }

    public static void recordRequestSuccess(String pageId, String task) {
        putMetric(pageId, task, "requestSuccess", 1);
    }


}
