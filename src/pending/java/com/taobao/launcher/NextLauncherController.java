/*
 * Runs launch through a LaunchScheduler built for the current process, turning application,
 * activity, boot and login events into calls on that scheduler's receiver. The constructor sets up
 * LauncherRuntime, builds the scheduler and publishes its receiver in LauncherRuntime.sReceiver.
 * afterAttach starts scheduling and registers two cross-activity callbacks. The first removes
 * itself on the first start; it registers the login receiver and online monitor and reports a
 * schema wake for non-launcher starts. The second forwards foreground and background.
 * Boot-finished and login listeners are also wired to the same receiver.
 */
package com.taobao.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.taobao.android.launcher.LaunchScheduler;
import com.taobao.android.launcher.common.LauncherRuntime;
import com.taobao.android.lifecycle.PanguApplication;
import com.taobao.tao.TaoPackageInfo;
import com.taobao.tao.TaobaoApplication;

public final class NextLauncherController extends LauncherController {
    private final LaunchScheduler scheduler;
    private final OnLineMonitorRegister onLineMonitorRegister;
    private final LoginBroadcastRegister loginBroadcastRegister;

    public NextLauncherController(PanguApplication application) {
        super(application);

        // Runtime is set up from the application's static package, process and start-time values
        // before the scheduler for that same process name is built.
        LauncherRuntime.init(application, TaobaoApplication.sPackageName, TaobaoApplication.sProcessName, TaobaoApplication.sStartTime);
        scheduler = LaunchScheduler.create(TaobaoApplication.sProcessName);
        // Anything that reads LauncherRuntime.sReceiver gets this scheduler's receiver.
        LauncherRuntime.sReceiver = scheduler.asReceiver();
        onLineMonitorRegister = new OnLineMonitorRegister();
        // Both registers share one OnLineMonitorRegister, so the login receiver can read its
        // boot-finished flag.
        loginBroadcastRegister = new LoginBroadcastRegister(onLineMonitorRegister);
    }

    @Override
    public void onAppCreated(Context base) {
        super.onAppCreated(base);
        scheduler.asReceiver().onAppCreated(base);
    }

    @Override
    public void beforeAttach() {
        super.beforeAttach();
        TaoPackageInfo.init();
    }

    /**
     * True only for an intent whose action is MAIN and whose categories include LAUNCHER. A null
     * intent, an empty action or null categories all give false.
     */
    private static boolean checkStartByLauncher(Intent intent) {
        return null != intent && !TextUtils.isEmpty(intent.getAction()) && intent.getAction().equals(Intent.ACTION_MAIN)
                && intent.getCategories() != null && intent.getCategories().contains(Intent.CATEGORY_LAUNCHER);
    }

    @Override
    public void afterAttach() {
        // Scheduling begins here during attach, before any activity exists; the callbacks below
        // feed later lifecycle points to the same receiver.
        scheduler.schedule();
        application.registerCrossActivityLifecycleCallback(new PanguApplication.CrossActivityLifecycleCallback() {
            @Override
            public void onCreated(Activity activity) {
                // Runs for every activity created until the first onStarted removes this callback.
                scheduler.asReceiver().onFirstActivityCreated(activity);
                loginBroadcastRegister.registerOrUnRegister(true);
                onLineMonitorRegister.register();
            }

            @Override
            public void onStarted(Activity activity) {
                // A schema wake is reported only when the started activity was not opened by a
                // MAIN/LAUNCHER intent.
                if(!checkStartByLauncher(activity.getIntent())){
                    scheduler.asReceiver().onSchemaWaked(activity);
                }
                onLineMonitorRegister.cancelInit(activity);
                // Removing itself makes this callback one-shot: only the first started activity is
                // checked for a schema wake and cancels monitor init.
                application.unregisterCrossActivityLifecycleCallback(this);
            }
            @Override
            public void onStopped(Activity activity) {
            }

            @Override
            public void onDestroyed(Activity activity) {
            }
        });
        application.registerCrossActivityLifecycleCallback(new PanguApplication.CrossActivityLifecycleCallback() {
            @Override
            public void onCreated(Activity activity) {
            }

            @Override
            public void onStarted(Activity activity) {
                // This callback is never removed, so every activity start and stop is forwarded as
                // foreground and background.
                scheduler.asReceiver().onForeground(activity);
            }

            @Override
            public void onStopped(Activity activity) {
                scheduler.asReceiver().onBackground(activity);
            }

            @Override
            public void onDestroyed(Activity activity) {
            }
        });
        onLineMonitorRegister.mOnBootFinishedListener = new OnLineMonitorRegister.OnBootFinishedListener() {
            @Override
            public void onBootFinished(boolean isAccurateBootFinished) {
                // Only an accurate boot finish reaches the scheduler; the other signal is ignored
                // here.
                if (isAccurateBootFinished) {
                    scheduler.asReceiver().onBootFinished();
                }
            }
        };
        loginBroadcastRegister.mOnLoginListener = new LoginBroadcastRegister.OnLoginListener() {
            @Override
            public void onReceiveLoginBroadcast(int broadcastType) {
                // On a cold login the receiver sends type 1 and then type 2 for the same
                // broadcast, so the scheduler gets onColdLogin followed by onLogin. Values other
                // than 1, 2 and 3 are ignored.
                if (broadcastType == 1) {
                    scheduler.asReceiver().onColdLogin();
                } else if (broadcastType == 2) {
                    scheduler.asReceiver().onLogin();
                }  else if (broadcastType == 3) {
                    scheduler.asReceiver().onLogout();
                }
            }
        };
    }
}
