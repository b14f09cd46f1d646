/*
 * Runs app-wide startup when the application is created, and only in processes that ProcessChecker
 * approves. It sets up class loading, network listening, environment, sharing, A/B testing,
 * activity lifecycle monitoring, fragment handling and the RP SDK, then marks the hidden-API
 * warning as already shown. A/B testing and RP both pick their environment from the same
 * EnvironmentSwitcher code. The A/B step also installs a navigation preprocessor. It can rewrite
 * an outgoing URL to a test bucket and hold back login-only links until login succeeds. In debug
 * builds it also sends template-mock links to a preview page.
 */
package com.taobao.homeai;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.taobao.mulitenv.EnvironmentSwitcher;
import android.taobao.windvane.config.WVConfigManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.security.rp.RPSDK;
import com.alibaba.ut.abtest.UTABEnvironment;
import com.alibaba.ut.abtest.UTABMethod;
import com.alibaba.ut.abtest.internal.util.i;
import com.taobao.android.nav.Nav;
import com.taobao.homeai.beans.impl.LoginManager;
import com.taobao.homeai.foundation.base.ActivityLifecycleMonitor;
import com.taobao.homeai.share.IHomeShareBizAdapter;
import com.taobao.homeai.share.IHomeShareEngine;
import com.taobao.homeai.utils.AppInitHelper;
import com.taobao.litetao.network.NetStateChangeReceiver;
import com.taobao.share.multiapp.ShareBizAdapter;
import com.taobao.tao.Globals;
import com.taobao.tao.log.TLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import tb.ClassLoaderHolder;
import tb.ErrorReporter;
import tb.FragmentationExceptionHandler;
import tb.LoginCallback;

public class FrameworkApplication extends Application {

  private String TAG = "FrameworkApplication";


  private long start = 0;

  @Override
  public void onCreate() {

    // Captured before super.onCreate() so the logged duration covers the base class as well as
    // initApp().
    start = System.currentTimeMillis();
    super.onCreate();

    initApp();


    Log.e(TAG, (System.currentTimeMillis() - start) + "毫秒");
  }




  private void initApp() {
    // In any process the checker rejects, none of the steps below run.
    if (ProcessChecker.shouldInitialize(this)) {

      // Stored first so the steps that follow can use the loader.
      ClassLoaderHolder.set(this.getClassLoader());

      NetStateChangeReceiver.register(this);

      AppInitHelper.getInstance().init();

      AppEnvironment.init();


      //内置分享初始化
      ShareBizAdapter.getInstance()
          .setAdapter(new IHomeShareBizAdapter());
      ShareBizAdapter.getInstance()
          .setShareEngine(new IHomeShareEngine());



      initABTest();

      Globals.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleMonitor());    //activity lifecycle监听

      //初始化fragmentation
      initFragmentation();

      //初始化RP盾相关
      initRP();

      //packageapp配置即时拉下来
      WVConfigManager.a().b(WVConfigManager.WVConfigUpdateFromType.WVConfigUpdateFromTypeAppActive);
      Log.e("packageapp", "出发packageapp配置下载");

      //初始化隐私数据
      com.alibaba.wireless.aliprivacyext.a.a(this);


      //关闭Android P非SDK接口警告弹窗
      closeAndroidPDialog();
    }
  }


  /**
   * 初始化Fragmentation
   */
  private void initFragmentation() {
    // Debug builds pass 2 and true to the builder, release builds pass 0 and false.
    try {
      me.yokeyword.fragmentation.b.d()
          .a(AppEnvironment.isDebug ? 2 : 0)
          .a(AppEnvironment.isDebug)
          .a(new FragmentationExceptionHandler() {
            @Override
            public void onException(Exception e) {
              TLog.loge(TAG, "Fragmentation handleException err:" + e.getMessage());
            }
          })
          .a();
    } catch (Exception e) {
      // Install failures are reported and logged but not rethrown, so startup goes on.
      ErrorReporter.report(e);
        TLog.loge(TAG, "Fragmentation install err:" + e.getMessage());
       }
    }

    /**
     * 初始化RPSDK
     */
    private void initRP() {
      TLog.loge(TAG, "initRP ");
      RPSDK.RPSDKEnv env = RPSDK.RPSDKEnv.RPSDKEnv_ONLINE;
      // Switcher code 1 maps to pre-release, 2 and 3 to daily, and 0 or any other value to online.
      switch (EnvironmentSwitcher.a()) {

        case 1:
          env = RPSDK.RPSDKEnv.RPSDKEnv_PRE;
          break;
        case 2:
        case 3:
          env = RPSDK.RPSDKEnv.RPSDKEnv_DAILY;
          break;
        case 0:
        default:
          env = RPSDK.RPSDKEnv.RPSDKEnv_ONLINE;
          break;
      }
      RPSDK.initialize(env, Globals.getApplication());
    }


  private void initABTest() {

    // The SDK setup and the Nav preprocessor run only when i.a returns true for the application.
    if (i.a(Globals.getApplication())) {

      int envType = EnvironmentSwitcher.a();
      UTABEnvironment env = UTABEnvironment.Product;
      // Same code mapping as initRP: 1 is Prepare, 2 and 3 are Daily, anything else is Product.
      switch(envType) {
        case 0:
          env = UTABEnvironment.Product;break;
        case 1:
          env = UTABEnvironment.Prepare;break;
        case 2:
        case 3:
          env = UTABEnvironment.Daily;break;
        default:
          env = UTABEnvironment.Product;break;
      }
      //初始化SDK
      com.alibaba.ut.abtest.b.a(Globals.getApplication(), com.alibaba.ut.abtest.b.a().a(true).a(env)
              .a(UTABMethod.Pull).a());


      try {
        Nav.registerPreprocessor(new Nav.g() {
          @Override
          public boolean beforeNavTo(Intent intent) {
            // Returning false here leaves intents untouched at this stage; the rewriting happens
            // in a().
            return false;
          }

          @Override
          public boolean a(Nav nav, Intent intent) {
            // Stays true unless the login branch holds the navigation back; the catch below also
            // keeps it true.
            boolean result = true;

            try {
              //Nav请求：treatment变量替换
              if(intent.getData()!=null) {

                String url = intent.getData().toString();

                if (!TextUtils.isEmpty(url)) {

                  // Looks up the "bucket" variable of the "UTABTestNav" component for this URL; a
                  // null variation leaves the URL as it is.
                  com.alibaba.ut.abtest.c variation = com.alibaba.ut.abtest.b.a("UTABTestNav", url)
                          .a("bucket");

                  if (variation != null) {

                    String bucketUrl = variation.a(null);

                    // The intent is rewritten only when the bucket URL differs, and loopback is
                    // then allowed so the rewritten target can resolve.
                    if (!TextUtils.equals(url, bucketUrl)) {

                      intent.setData(Uri.parse(bucketUrl));

                      //如果dbucket代替url，允许重定向
                      nav.allowLoopback();
                    }

                  }

                  //基础上加上登陆判断
                  if (url.contains("needLogin=true") && !LoginManager.getInstance().isLogin()) {
                    final String urlWithoutLogin = url.replaceAll("needLogin=true", "");
                    intent.setData(Uri.parse(""));
                    nav.allowLoopback();
                    LoginManager.getInstance().login(true, new LoginCallback() {
                      @Override
                      public void onLoginSuccess() {
                        Nav.from(Globals.getApplication()).toUri(urlWithoutLogin);
                      }
                    });
                    result = false;
                  } else if (AppEnvironment.isDebug && url.contains("templateMock")) {
                    // Splits on the first "=" only, then keeps the second part from its first
                    // "http" onward. If "http" is missing, substring throws and the catch below
                    // logs it, leaving result true.
                    String[] urlParamPairArray = url.split("=", 2);
                    if (urlParamPairArray != null && urlParamPairArray.length > 1) {
                      String templateUrl = urlParamPairArray[1].substring(
                              urlParamPairArray[1].indexOf("http"),
                              urlParamPairArray[1].length());
                      if (!TextUtils.isEmpty(templateUrl)) {
                        Bundle extras = new Bundle();
                        extras.putString("previewUrl", templateUrl);
                        intent.putExtras(extras);
                        intent.setData(Uri.parse("demoapp://m.demoapp.example/debugdinamicpreview"));
                        // Loopback is disallowed so the preview page is reached directly with the
                        // template URL in the extras.
                        nav.disallowLoopback();
                      }
                    }
                  }
                }
              }
            } catch (Throwable e) {
              Log.e(TAG, e.toString());
            }

            return result;
          }
        });

      }catch (Throwable e1) {
        // A failure to register the preprocessor is reported and startup continues without it.
        ErrorReporter.report(e1);
      }
    }

  }

  @Override
  public void onTerminate() {
    super.onTerminate();

    // Matches the register call in initApp(); onTerminate is not called on production devices, so
    // this is not a guaranteed cleanup.
    NetStateChangeReceiver.unregister(this);


  }



  /**
   * Each reflective block has its own try so a failure in the first does not skip the second.
   * Exceptions are reported and never rethrown.
   */
  private static void closeAndroidPDialog(){
    try {
      Class aClass = Class.forName("android.content.pm.PackageParser$Package");
      Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
      declaredConstructor.setAccessible(true);
    } catch (Exception e) {
      ErrorReporter.report(e);
    }
    try {
      Class cls = Class.forName("android.app.ActivityThread");
      Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
      declaredMethod.setAccessible(true);
      // Invoked with a null receiver because currentActivityThread is static; the returned
      // instance is the one whose field is set.
      Object activityThread = declaredMethod.invoke(null);
      Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
      mHiddenApiWarningShown.setAccessible(true);
      // Marks the hidden-API warning as already shown on the current ActivityThread, so the
      // platform treats it as displayed.
      mHiddenApiWarningShown.setBoolean(activityThread, true);
    } catch (Exception e) {
      ErrorReporter.report(e);
    }
  }


}
