/*
 * A launcher executor that runs a task through the task's own run method with a parameter map. The
 * run is bracketed by sub-task start and end marks for performance monitoring. Failures go to
 * crash reporting unless the tag or a name prefix suppresses them, or a remote switch and
 * whitelist filter them out. invokeLauncherInit is a standalone helper that loads a class by name
 * and calls its init method by reflection.
 */
package com.taobao.launcher.executors;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.taobao.launcher.LauncherConfig;
import com.taobao.launcher.LauncherUtil;
import com.taobao.monitor.adapter.TBAPMAdapterSubTaskManager;
import com.taobao.orange.OrangeConfig;
import com.taobao.tao.TaobaoApplication;

import java.lang.reflect.Method;
import java.util.HashMap;

public final class MethodReflectExecutor extends LauncherMonitorExecutor<HashMap<String, Object>> {

    @Override
    protected void onException(LauncherConfig.LauncherItem task, HashMap<String, Object> params, Throwable e) {
        boolean isSuppress = !TextUtils.isEmpty(task.name) && task.name.startsWith("suppress:");
        if ("Databoard".equals(task.tag) || isSuppress) {
            if (LauncherUtil.DEBUG) {
                LauncherUtil.multifunction(2, task.name + " suppress exception");
            }
            return;
        }

        String isReportCrash = OrangeConfig.getInstance().getConfig("launch_config", "is_report_crash", "1");

        //开关策略：
        //1.开关开启，白名单为空，上报所有异常
        //2.开关开启，且白名单包含任务名，则该任务不上报异常
        //3.key不存在，默认上报
        //4.其他情况，不上报
        String crashWhiteList;
        crashWhiteList = OrangeConfig.getInstance().getConfig("launch_config", "crash_white_list", "");

        if (LauncherUtil.DEBUG) {
            LauncherUtil.multifunction(2, task.name + " general exception:" + e.getCause());
        }

        // The whitelist test matches substrings. So a list "InitA,InitB" also exempts a task named
        // "Init".
        if ("1".equals(isReportCrash) && (TextUtils.isEmpty(crashWhiteList) || !crashWhiteList.contains(task.name))) {
            ExecutorHelper.reportCrash(task, e);
        }
    }

    @Override
    protected HashMap<String, Object> onStart(LauncherConfig.LauncherItem task) {
        TBAPMAdapterSubTaskManager.onStartTask(task.tag);
        return LauncherUtil.getParamsMap(task);
    }

    public static void invokeLauncherInit(String src, Application application, HashMap paramsMap) throws Exception {
        Class<?> launcherTaskClass = Class.forName(src);
        // newInstance needs a no-argument constructor that the caller can reach. getDeclaredMethod
        // finds init only if this class declares it itself, not if a superclass does.
        Object launcherTaskObj = launcherTaskClass.newInstance();
        Method executeMethod = launcherTaskObj.getClass().getDeclaredMethod("init", Application.class, HashMap.class);
        executeMethod.setAccessible(true);
        // setAccessible lets a non-public init be called. An exception thrown inside init arrives
        // wrapped in InvocationTargetException.
        executeMethod.invoke(launcherTaskObj, application, paramsMap);
    }

    @Override
    protected void onExecute(LauncherConfig.LauncherItem task, HashMap<String, Object> params) throws Exception {
        task.run(TaobaoApplication.sApplication, params);
        Log.e("LauncherUtil", "invoke success:" + task.tag + ", " + params.size());
    }


    @Override
    protected void onFinish(LauncherConfig.LauncherItem task, HashMap<String, Object> params) {
        // This uses the same tag as onStart, so the sub-task marks pair up.
        TBAPMAdapterSubTaskManager.onEndTask(task.tag);
    }
}
