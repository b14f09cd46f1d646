/*
 * Runs launch through LauncherManager's numbered start stages, firing one stage at each
 * application, activity, boot and login point. beforeAttach starts stage 0. afterAttach starts
 * stage 1, then registers a one-shot cross-activity callback (login receiver, online monitor,
 * stage 2) and a lasting one (stages 8 to 11 on create, start, stop and destroy). It also maps
 * boot-finished and login events to stages 3 to 7. A CountDownLatch backs syncBarrier and
 * removeBarrier, and the login getters and setters read and write the shared
 * LoginBroadcastRegister flags. With LauncherUtil.DEBUG on, each stage is timed with
 * System.nanoTime and reported through LauncherUtil.
 */
package com.taobao.launcher;

import android.app.Activity;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taobao.android.lifecycle.PanguApplication;
import com.taobao.android.utils.Debuggable;
import com.taobao.tao.TaobaoApplication;

import java.util.concurrent.CountDownLatch;

public final class OldLauncherController extends LauncherController {
    /**
     * 主页请求并发开关
     */
    public static final boolean NETWORK_HOME_CONCURRENCY = false;

    /**
     * Latch behind the barrier; both barrier methods throw a RuntimeException while it is null.
     */
    private CountDownLatch onCreateLatch;
    private final OnLineMonitorRegister onLineMonitorRegister;
    private final LoginBroadcastRegister loginBroadcastRegister;

    public OldLauncherController(PanguApplication application) {
        super(application);
        onLineMonitorRegister = new OnLineMonitorRegister();
        loginBroadcastRegister = new LoginBroadcastRegister(onLineMonitorRegister);
    }

    @Override
    public void syncBarrier() {
        if (onCreateLatch == null) {
            throw new RuntimeException("onCreateLatch is NULL!!!");
        } else {
            try {
                if (LauncherUtil.DEBUG) {
                    Log.e("LauncherUtil", "await onCreateLatch");
                }

                // Blocks the calling thread until the latch count reaches zero through
                // removeBarrier calls.
                onCreateLatch.await();
                if (LauncherUtil.DEBUG) {
                    Log.e("LauncherUtil", "await onCreateLatch successfully");
                }
            } catch (InterruptedException ignore) {
                if (LauncherUtil.DEBUG) {
                    Log.e("LauncherUtil", "TIME_POINT_APPLICATION_AFTER_ATTACH interrupted: " + ignore);
                }
            } finally {
                if (LauncherUtil.DEBUG) {
                    Log.e("LauncherUtil", "await onCreateLatch finished");
                }
            }
        }
    }

    @Override
    public void removeBarrier() {
        if (onCreateLatch == null) {
            throw new RuntimeException("onCreateLatch is NULL!!!");
        } else {
            // Each call lowers the count by one; calls after it reaches zero have no effect.
            onCreateLatch.countDown();
        }
    }

    @Override
    public void onAppCreated(Context base) {
        super.onAppCreated(base);
    }

    @Override
    public void afterAttach() {
        // The start time is taken only in debug; the zero default is never used, because every
        // report below sits behind the same DEBUG check. The same pattern repeats for each stage.
        long timeAATA = 0L;
        if (LauncherUtil.DEBUG) {
            timeAATA = System.nanoTime();
        }
        // Stage 1 runs synchronously on the attach thread, so the interval measured below is its
        // own duration.
        LauncherManager.getInstance().start(1);
        if (LauncherUtil.DEBUG) {
            LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(), "关键时间点", "Application.onCreate时间点的任务执行耗时", System.nanoTime() - timeAATA);
        }
        application.registerCrossActivityLifecycleCallback(new PanguApplication.CrossActivityLifecycleCallback() {
            @Override
            public void onCreated(Activity activity) {
                // Measured from TaobaoApplication.sLauncherStartTime, so it gives total time to
                // this activity's creation, not time since afterAttach.
                if (LauncherUtil.DEBUG) {
                    LauncherUtil.multifunction(
                            5,
                            Process.myPid(),
                            Thread.currentThread().getName(),
                            "关键时间点",
                            String.format("达到%s.onCreate状态的耗时", activity),
                            System.nanoTime() - TaobaoApplication.sLauncherStartTime
                    );
                }
                // The login receiver and online monitor are registered before stage 2 starts. This
                // runs for every activity created until the first onStarted removes this callback.
                loginBroadcastRegister.registerOrUnRegister(true);
                onLineMonitorRegister.register();

                long timeFACTCreate = 0L;
                if (LauncherUtil.DEBUG) {
                    timeFACTCreate = System.nanoTime();
                }
                LauncherManager.getInstance().start(2);
                if (LauncherUtil.DEBUG) {
                    LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(), "关键时间点", "第一个Activity（welcome）调用onCreate时间点的启动任务耗时", System.nanoTime() - timeFACTCreate);
                }
            }

            @Override
            public void onStarted(Activity activity) {
                // Monitor init is cancelled for the first started activity; removing the callback
                // afterwards makes this block one-shot.
                onLineMonitorRegister.cancelInit(activity);
                application.unregisterCrossActivityLifecycleCallback(this);
            }

            @Override
            public void onStopped(Activity activity) {
            }

            @Override
            public void onDestroyed(Activity activity) {
            }
        });
        // This callback is never removed, so stages 8 to 11 run on every activity's create, start,
        // stop and destroy, not only the first.
        application.registerCrossActivityLifecycleCallback(new PanguApplication.CrossActivityLifecycleCallback() {
            @Override
            public void onCreated(Activity activity) {
                long timeFACTCreate = 0L;
                if (LauncherUtil.DEBUG) {
                    timeFACTCreate = System.nanoTime();
                }
                LauncherManager.getInstance().start(8);
                if (LauncherUtil.DEBUG) {
                    LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(), "关键时间点", "CrossActivityLifeCycle调用onCreate时间点的启动任务耗时", System.nanoTime() - timeFACTCreate);
                }
            }

            @Override
            public void onStarted(Activity activity) {
                long timeSCTStart = 0L;
                if (LauncherUtil.DEBUG) {
                    timeSCTStart = System.nanoTime();
                }
                LauncherManager.getInstance().start(9);
                if (LauncherUtil.DEBUG) {
                    LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(), "关键时间点", "CrossActivityLifeCycle调用onStart时间点的启动任务耗时", System.nanoTime() - timeSCTStart);
                }
            }

            @Override
            public void onStopped(Activity activity) {
                long timeONStop = 0L;
                if (LauncherUtil.DEBUG) {
                    timeONStop = System.nanoTime();
                }
                LauncherManager.getInstance().start(10);
                if (LauncherUtil.DEBUG) {
                    LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(), "关键时间点", "CrossActivityLifeCycle调用onStop时间点的启动任务耗时", System.nanoTime() - timeONStop);
                }
            }

            @Override
            public void onDestroyed(Activity activity) {
                // Any activity destroy unregisters the login receiver. The callback that registers
                // it is gone after the first onStarted, so nothing in this class registers it
                // again.
                loginBroadcastRegister.registerOrUnRegister(false);
                long timeONDestory = 0L;
                if (LauncherUtil.DEBUG) {
                    timeONDestory = System.nanoTime();
                }
                LauncherManager.getInstance().start(11);
                if (LauncherUtil.DEBUG) {
                    LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(), "关键时间点", "CrossActivityLifeCycle调用onDestory时间点的启动任务耗时", System.nanoTime() - timeONDestory);
                }
            }
        });
        onLineMonitorRegister.mOnBootFinishedListener = new OnLineMonitorRegister.OnBootFinishedListener() {
            @Override
            public void onBootFinished(boolean isAccurateBootFinished) {
                // Logged in every build, unlike the timing reports.
                Log.d("LauncherUtil", "online monitor said that we boot finished!!!, isAccurate: " + isAccurateBootFinished);
                // An accurate boot finish starts stage 3 and any other report starts stage 4; each
                // report reaching here starts exactly one of them.
                if (isAccurateBootFinished) {
                    if (LauncherUtil.DEBUG) {
                        // Elapsed time since launcher start, measured before stage 3 runs.
                        LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(), "关键时间点", "达到onAccurateBootFinished状态的耗时", System.nanoTime() - TaobaoApplication.sLauncherStartTime);
                    }

                    long timeOnAccurateBootFinished = 0L;
                    if (LauncherUtil.DEBUG) {
                        timeOnAccurateBootFinished = System.nanoTime();
                    }
                    LauncherManager.getInstance().start(3);
                    if (LauncherUtil.DEBUG) {
                        LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(), "关键时间点", "onAccurateBootFinished时间点的任务执行耗时", System.nanoTime() - timeOnAccurateBootFinished);
                    }
                } else {
                    if (LauncherUtil.DEBUG) {
                        // Elapsed time since launcher start, measured before stage 4 runs.
                        LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(), "关键时间点", "达到onBootFinished状态的耗时", System.nanoTime() - TaobaoApplication.sLauncherStartTime);
                    }

                    long timeOnBootFinished = 0L;
                    if (LauncherUtil.DEBUG) {
                        timeOnBootFinished = System.nanoTime();
                    }
                    LauncherManager.getInstance().start(4);
                    if (LauncherUtil.DEBUG) {
                        LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(), "关键时间点", "onBootFinished时间点的任务执行耗时", System.nanoTime() - timeOnBootFinished);
                    }
                }
            }
        };
        loginBroadcastRegister.mOnLoginListener = new LoginBroadcastRegister.OnLoginListener() {
            @Override
            public void onReceiveLoginBroadcast(int broadcastType) {
                // Type 1 starts stage 5, type 2 starts stage 6 and type 3 starts stage 7. A cold
                // login therefore runs stage 5 and then stage 6 for the same broadcast, and other
                // values start nothing.
                if (broadcastType == 1) {
                    long timeOnBootFinished = 0L;
                    if (LauncherUtil.DEBUG) {
                        timeOnBootFinished = System.nanoTime();
                    }
                    LauncherManager.getInstance().start(5);
                    if (LauncherUtil.DEBUG) {
                        LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(), "关键时间点", "第一次登陆成功时间点的任务执行耗时", System.nanoTime() - timeOnBootFinished);
                    }
                } else if (broadcastType == 2) {
                    long timeOnBootFinished = 0L;
                    if (LauncherUtil.DEBUG) {
                        timeOnBootFinished = System.nanoTime();
                    }
                    LauncherManager.getInstance().start(6);
                    if (LauncherUtil.DEBUG) {
                        LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(), "关键时间点", "每次获取到login_success广播的时间点耗时", System.nanoTime() - timeOnBootFinished);
                    }
                } else if (broadcastType == 3) {
                    long timeOnBootFinished = 0L;
                    if (LauncherUtil.DEBUG) {
                        timeOnBootFinished = System.nanoTime();
                    }
                    LauncherManager.getInstance().start(7);
                    if (LauncherUtil.DEBUG) {
                        LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(), "关键时间点", "每次获取到logout广播的时间点耗时", System.nanoTime() - timeOnBootFinished);
                    }
                }
            }
        };

        // In debug only, a background thread sleeps 10 seconds and then calls
        // LauncherUtil.multifunction(3). If the sleep is interrupted, the stack trace is printed
        // and the call still happens.
        if (LauncherUtil.DEBUG) {
            (new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(10000L);
                    } catch (InterruptedException e) {
                        ThrowableExtension.printStackTrace(e);
                    }

                    LauncherUtil.multifunction(3);
                }
            })).start();
        }
        if (LauncherUtil.DEBUG) {
            // Measured from sLauncherStartTime to the end of afterAttach, after all callbacks and
            // listeners are installed.
            LauncherUtil.multifunction(5, Process.myPid(), Thread.currentThread().getName(), "关键时间点", "attachBaseContext()执行完成的耗时", System.nanoTime() - TaobaoApplication.sLauncherStartTime);
        }
    }

    @Override
    public void beforeAttach() {
        super.beforeAttach();
        // Debuggable is initialised before stage 0 starts.
        Debuggable.init(application);
        LauncherManager.getInstance().start(0);
    }

    @Override
    public boolean isNotifyByLogin() {
        // Reads a flag that only a success broadcast sets and that logout never clears.
        return loginBroadcastRegister.mIsNotifyByLogin;
    }

    @Override
    public boolean isLogin() {
        // mIsLogin is volatile, so a value written on another thread by the receiver or by
        // setLoginState is seen by the reading thread.
        return loginBroadcastRegister.mIsLogin;
    }

    @Override
    public void setLoginState(boolean isLogin) {
        // Overwrites the flag the receiver sets; the next success broadcast sets it true again.
        loginBroadcastRegister.mIsLogin = isLogin;
    }

    @Override
    public void sendLogin(boolean sendLogin) {
        // Setting false lets the next success broadcast after boot report a cold login again;
        // setting true suppresses that report.
        loginBroadcastRegister.mIsLogInSend = sendLogin;
    }
}
