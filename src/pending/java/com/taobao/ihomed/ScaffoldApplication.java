/*
 * Application entry point that times and runs one-time setup. It records itself as the static
 * instance. When AppGlobals.shouldInit allows, it also registers three route tables, an activity
 * lifecycle monitor tied to MainActivity and a login broadcast receiver. onCreate and init are two
 * entry paths into the same initApp, and only onCreate runs the superclass setup first. On the
 * ordinal-0 login action, the receiver sends a BindAccountRequest through MtopFitRequest, whose
 * three callbacks only pass the serialized response to f.a.
 */
package com.taobao.ihomed;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.taobao.util.f;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.taobao.homeai.ActivityLifecycleMonitor;
import com.taobao.homeai.AppGlobals;
import com.taobao.homeai.FrameworkApplication;
import com.taobao.homeai.foundation.mtop.mtopfit.MtopFitRequest;
import com.taobao.ihomed.account.BindAccountRequest;
import com.taobao.ihomed.homepage.MainActivity;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.broadcast.LoginBroadcastHelper;
import com.taobao.router.core.RouterCore;
import com.taobao.tao.Globals;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;

import java.util.HashMap;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import tb.FirstRouteTable;
import tb.SecondRouteTable;
import tb.ThirdRouteTable;

public class ScaffoldApplication extends FrameworkApplication {
    private String TAG = "ScaffoldApplication";

    private static ScaffoldApplication mScaffoldApplication;
    private long start = 0L;

    public void onCreate() {
        this.start = System.currentTimeMillis();

        super.onCreate();

        this.initApp();

        // The logged value is the elapsed milliseconds since the start of onCreate, including
        // super.onCreate, followed by a fixed suffix.
        Log.e(this.TAG, System.currentTimeMillis() - this.start + "\u6beb\u79d2");
    }

    /**
     * Both parameters are ignored; the timing here covers initApp alone.
     */
    public void init(Application application, HashMap<String, Object> packageMaps) {
        this.start = System.currentTimeMillis();

        this.initApp();

        Log.e(this.TAG, System.currentTimeMillis() - this.start + "\u6beb\u79d2");
    }

    private void initApp() {
        // Set before the shouldInit check, so getContext returns this instance even when the rest
        // of setup is skipped.
        mScaffoldApplication = this;

        if (AppGlobals.shouldInit(this)) {
            RouterCore.register(new FirstRouteTable());
            RouterCore.register(new SecondRouteTable());
            RouterCore.register(new ThirdRouteTable());

            Globals.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleMonitor(MainActivity.class));

            LoginBroadcastHelper.registerLoginReceiver(AppGlobals.getContext(), new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        // Enum.valueOf throws for a null action or for a name not in LoginAction,
                        // so this receiver expects only login broadcast actions.
                        LoginAction action = LoginAction.valueOf(intent.getAction());
                        if (action != null) {
                            // Branches are picked by declaration order, not by name, so reordering
                            // the LoginAction constants changes which case runs. Ordinal 3 and any
                            // ordinal above 4 fall through to default.
                            switch (action.ordinal()) {
                                case 0:
                                    f.a(TAG, "登录成功");

                                    sendRequest();
                                    break;
                                case 1:
                                    f.a(TAG, "登录失败");
                                    break;
                                case 2:
                                    f.a(TAG, "取消登录");
                                    break;
                                case 4:
                                    f.a(TAG, "退出登录");
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            });
        }
    }

    private void sendRequest() {
        BindAccountRequest request = new BindAccountRequest();
        MtopFitRequest.build(request, new IRemoteBaseListener() {
            @Override
            public void onSystemError(int i, MtopResponse mtopResponse, Object o) {
                f.a(TAG, "onSystemError:" + JSON.toJSONString(mtopResponse));
            }

            @Override
            public void onSuccess(int i, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object o) {
                f.a(TAG, "onSuccess:" + JSON.toJSONString(mtopResponse));

            }

            @Override
            public void onError(int i, MtopResponse mtopResponse, Object o) {
                f.a(TAG, "onError:" + JSON.toJSONString(mtopResponse));

            }
        }).startRequest();
    }

    /**
     * Returns null until initApp has run at least once.
     */
    public static ScaffoldApplication getContext() {
        return mScaffoldApplication;
    }
}
