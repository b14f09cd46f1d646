/*
 * Sets up the Olympic monitoring components. The Application goes through Global.e().f, and
 * ViolationSubject receives a value from Global and a TBSender. Thread, VM and performance policy
 * builders are each configured, built with a() and passed to their Compat class. An ANRAnalyzer is
 * then executed, and Logger.f(false) is called last.
 */
package com.talvario.launcher.init;

import android.app.Application;

import com.taobao.monitor.olympic.OlympicPerformanceCompat;
import com.taobao.monitor.olympic.OlympicThreadCompat;
import com.taobao.monitor.olympic.OlympicVmCompat;
import com.taobao.monitor.olympic.anr.ANRAnalyzer;
import com.taobao.monitor.olympic.common.Global;
import com.taobao.monitor.olympic.logger.Logger;
import com.taobao.monitor.olympic.plugins.strictmode.ViolationSubject;
import com.taobao.monitor.olympic.sender.TBSender;

import hugo.weaving.DebugLog;

import java.util.HashMap;

public class InitOlympic {
    @DebugLog
    public void initMonitor(Application app, HashMap<String, Object> params){
        Global.e().f(app);
        //StrickMode 监控初始化
        ViolationSubject.c().f(Global.e().c());
        ViolationSubject.c().g(new TBSender());
        // Each builder's a() result goes to the matching Compat class only after that builder's
        // configuring calls.
        OlympicThreadCompat.Policy.Builder threadPolicyBuilder = new OlympicThreadCompat.Policy.Builder();
        threadPolicyBuilder.b();
        OlympicThreadCompat.a(threadPolicyBuilder.a());
        OlympicVmCompat.Policy.Builder newMt = new OlympicVmCompat.Policy.Builder();
        newMt.f();
        newMt.b();
        newMt.c();
        newMt.d();
        newMt.e();
        OlympicVmCompat.c(newMt.a());
        OlympicPerformanceCompat.Policy.Builder performanceBuilder = new OlympicPerformanceCompat.Policy.Builder();
        performanceBuilder.b();
        OlympicPerformanceCompat.a(performanceBuilder.a());
        //ANR监控
        new ANRAnalyzer().execute();
        Logger.f(false);
    }
}
