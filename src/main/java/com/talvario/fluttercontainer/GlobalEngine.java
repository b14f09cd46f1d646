/*
 * Starts the FlutterBoost engine for the app and wires the designer Flutter framework's cache,
 * global, login, network, remote-config and tracking bridges to one CommonAppFlutterAdapter. init
 * checks a static flag; initEngine then registers every bridge on a DesignerPlatformManager
 * builder, builds it, and starts FlutterBoost with a delegate and launch arguments. The flag turns
 * true only inside the start-up callback, and isEngineInited clears it when FlutterBoost.g().e()
 * returns null, so a later init can start the engine again.
 */
package com.talvario.fluttercontainer;

import android.app.Application;
import android.util.Log;

import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostSetupOptions;
import com.talvario.designer_flutter_framework.DesignerPlatformManager;
import com.talvario.designer_flutter_framework.MtopResult;
import com.talvario.designer_flutter_framework.adapter.ICacheBridgeAdapter;
import com.talvario.designer_flutter_framework.adapter.IGlobalBridgeAdapter;
import com.talvario.designer_flutter_framework.adapter.ILoginBridgeAdapter;
import com.talvario.designer_flutter_framework.adapter.INetworkBridgeAdapter;
import com.talvario.designer_flutter_framework.adapter.IRemoteConfigBridgeAdapter;
import com.talvario.designer_flutter_framework.adapter.IUtBridgeAdapter;
import com.talvario.fluttercontainer.boost.MyFlutterBoostDelegate;
import com.talvario.fluttercontainer.interfaces.CommonAppFlutterAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalEngine {

    public static final String TAG = "FlutterDemo";
    /**
     * Set only by the callback passed to FlutterBoost.g().k; read and reset through
     * isEngineInited.
     */
    private static boolean engineInited = false;

    private static boolean isEngineInited() {
        // A true flag is dropped when FlutterBoost.g().e() returns null, so the next init call
        // runs initEngine instead of returning early.
        if (engineInited && FlutterBoost.g().e() == null) {
            Log.e(TAG, "boost engin null");
            engineInited = false;
        }
        // Logged at error level on every check, whatever the result.
        Log.e(TAG, "isIsEnginInited " + engineInited);
        return engineInited;
    }

    /**
     * flutterAdapter may be null: each bridge method then does nothing or returns a fixed
     * fallback, an empty string, false or an empty map.
     */
    private static void initEngine(Application application, CommonAppFlutterAdapter flutterAdapter) {
        if (isEngineInited()) {
            return;
        }

        List<String> args = new ArrayList<>();
        String appKey = "YOUR_AUTHORIZATION_CODE";
        // The code reaches the engine as one command-line style argument, e.g.
        // --user-authorization-code=<value>, through the setup options built below.
        args.add("--user-authorization-code=" + appKey);
        //1.初始化引擎
        Log.e(TAG, "init engine1 start");
        DesignerPlatformManager.Builder builder = new DesignerPlatformManager.Builder();
        // Maps the framework's three cache tiers onto the adapter: db cache to the first-level
        // cache, file cache to the second-level cache, and system cache to key-value strings.
        builder.setCacheBridgeAdapter(new ICacheBridgeAdapter() {
            @Override
            public void saveDbCache(String key, String value) {
                if (flutterAdapter != null) {
                    flutterAdapter.putFirstLevelCache(key, value);
                }
            }

            @Override
            public void saveFileCache(String key, String value) {
                if (flutterAdapter != null) {
                    flutterAdapter.putSecondLevelCache(key, value);
                }
            }

            @Override
            public String getSystemCache(String key) {
                if (flutterAdapter != null) {
                    return flutterAdapter.getKvString(key);
                }
                return "";
            }

            @Override
            public void saveSystemCache(String key, String value) {
                if (flutterAdapter != null) {
                    flutterAdapter.putKvString(key, value);
                }
            }

            @Override
            public String getDbCache(String key) {
                if (flutterAdapter != null) {
                    return flutterAdapter.getFirstLevelCache(key);
                }
                return "";
            }

            @Override
            public String getFileCache(String key) {
                if (flutterAdapter != null) {
                    return flutterAdapter.getSecondLevelCache(key);
                }
                return "";
            }
        });
        // openURL forwards to navigate; platform version, app package and app version come from
        // client info, ttid and version name.
        builder.setGlobalBridgeAdapter(new IGlobalBridgeAdapter() {
            @Override
            public void openURL(String str) {
                if (flutterAdapter != null) {
                    flutterAdapter.navigate(str);
                }
            }

            @Override
            public String getPlatformVersion() {
                if (flutterAdapter != null) {
                    return flutterAdapter.getClientInfo();
                }
                return "";
            }

            @Override
            public String getAppPackage() {
                if (flutterAdapter != null) {
                    return flutterAdapter.getTtid();
                }
                return "";
            }

            @Override
            public String getAppVersion() {
                if (flutterAdapter != null) {
                    return flutterAdapter.getVersionName();
                }
                return "";
            }
        });
        // The framework and adapter names differ here: hasAuth reads isUserAuthFinished,
        // isTaoSessionValid reads isTrustLoginEnabled, and trustLogin calls loginAndTrust.
        builder.setLoginBridgeAdapter(new ILoginBridgeAdapter() {
            @Override
            public boolean hasAuth() {
                if (flutterAdapter != null) {
                    return flutterAdapter.isUserAuthFinished();
                }
                return false;
            }

            @Override
            public void login(boolean b) {
                if (flutterAdapter != null) {
                    flutterAdapter.login(b);
                }
            }

            @Override
            public void doUserAuth() {
                if (flutterAdapter != null) {
                    flutterAdapter.doUserAuth();
                }
            }

            @Override
            public boolean isTaoSessionValid() {
                if (flutterAdapter != null) {
                    return flutterAdapter.isTrustLoginEnabled();
                }
                return false;
            }

            @Override
            public void trustLogin() {
                if (flutterAdapter != null) {
                    flutterAdapter.loginAndTrust();
                }
            }

            @Override
            public String getLoginUid() {
                if (flutterAdapter != null) {
                    return flutterAdapter.getUserId();
                }
                return "";
            }

            @Override
            public boolean isSessionValid() {
                if (flutterAdapter != null) {
                    return flutterAdapter.isSessionValid();
                }
                return false;
            }

            @Override
            public void logout() {
                if (flutterAdapter != null) {
                    flutterAdapter.logout();
                }
            }
        });
        // Both request kinds pass the request object and callback straight through; with no
        // adapter the callback is never called.
        builder.setNetworkBridgeAdapter(new INetworkBridgeAdapter() {
            @Override
            public void mtopRequest(Object mtopRequest, MtopResult mtopResultCallBack) {
                if (flutterAdapter != null) {
                    flutterAdapter.postMtopRequest(mtopRequest, mtopResultCallBack);
                }
            }

            @Override
            public void mtopTaoRequest(Object mtopRequest, MtopResult mtopResultCallBack) {
                if (flutterAdapter != null) {
                    flutterAdapter.sendMtopRequest(mtopRequest, mtopResultCallBack);
                }
            }
        });
        // With no adapter, getConfig returns an empty string rather than defValue, and
        // getGroupConfig a new empty map.
        builder.setRemoteConfigBridgeAdapter(new IRemoteConfigBridgeAdapter() {
            @Override
            public Map<String, String> getGroupConfig(String s) {
                if (flutterAdapter != null) {
                    return flutterAdapter.getOrangeConfigs(s);
                }
                return new HashMap<>();
            }

            @Override
            public String getConfig(String group, String key, String defValue) {
                if (flutterAdapter != null) {
                    return flutterAdapter.getOrangeConfig(group, key, defValue);
                }
                return "";
            }
        });
        // Page and click events reach the adapter's tracking calls with their arguments unchanged.
        builder.setUtBridgeAdapter(new IUtBridgeAdapter() {
            @Override
            public void pageEventTrack(Object callPage, String arg, boolean autoPv, String pageName, Map<String, String> params) {
                if (flutterAdapter != null) {
                    flutterAdapter.trackPageEvent(callPage, arg, autoPv, pageName, params);
                }
            }

            @Override
            public void clickEventTrack(String controlName, String arg, Map<String, String> params) {
                if (flutterAdapter != null) {
                    flutterAdapter.trackClickEvent(controlName, arg, params);
                }
            }
        });
        // All six bridges are registered before build is called, and build runs before
        // FlutterBoost.g().k below.
        builder.build();
        FlutterBoostSetupOptions.Builder builderOption = new FlutterBoostSetupOptions.Builder();
        // The argument list becomes the setup options passed to k.
        builderOption.f(args.toArray(new String[]{}));
        FlutterBoostSetupOptions options = builderOption.e();

        // This lambda is the only place that sets the flag; until it runs, init calls still see
        // false and go through initEngine again.
        FlutterBoost.g().k(application, new MyFlutterBoostDelegate(), engine -> {
            engineInited = true;
        }, options);
        Log.e(TAG, "init engine1 end");
    }


    /**
     * Returns at once when the flag is set and FlutterBoost.g().e() is non-null; otherwise passes
     * both arguments on to initEngine.
     */
    public static void init(Application application, CommonAppFlutterAdapter flutterAdapter) {
        if (isEngineInited()) {
            return;
        }
        initEngine(application, flutterAdapter);
    }

}
