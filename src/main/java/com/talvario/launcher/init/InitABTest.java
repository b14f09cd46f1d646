/*
 * Sets up the A/B testing client for the current environment, then registers a navigation
 * preprocessor that can rewrite each outgoing URI. It runs only in the main process. UTABTest must
 * be initialized before the preprocessor is registered, because the preprocessor calls
 * UTABTest.activate on every navigation. The preprocessor can also hold back a URI marked
 * needLogin=true and reopen it once login succeeds.
 */
package com.talvario.launcher.init;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.taobao.mulitenv.EnvironmentSwitcher;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.ut.abtest.UTABConfiguration;
import com.alibaba.ut.abtest.UTABEnvironment;
import com.alibaba.ut.abtest.UTABMethod;
import com.alibaba.ut.abtest.UTABTest;
import com.alibaba.ut.abtest.Variation;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.taobao.android.nav.Nav;

public class InitABTest {
    public static final String TAG = "abtest";

    /*
     * nav里面的面跳转url动态modifyUri
     * */
    public void init(Application application) {
        // Other processes get neither the A/B client nor the preprocessor.
        if (!AppGlobals.isMainProcess()) {
            return;
        }

        int envIndex = EnvironmentSwitcher.getCurrentEnvIndex();
        UTABEnvironment utabEnvironment = UTABEnvironment.Product;
        // Index 0 maps to Product, 1 to Prepare, and 2 or 3 to Daily; any other index keeps the
        // Product default.
        if (envIndex == 0) {
            utabEnvironment = UTABEnvironment.Product;
        } else if (envIndex == 1) {
            // 预发环境
            utabEnvironment = UTABEnvironment.Prepare;

        } else if (envIndex == 2 || envIndex == 3) {
            // 日常环境
            utabEnvironment = UTABEnvironment.Daily;
        }

        Application context = AppGlobals.getApplication();
        UTABConfiguration.Builder builder = UTABTest.newConfigurationBuilder();
        // 开启全量日志，便于调试
        builder.setDebugEnable(true);
        builder.setEnvironment(utabEnvironment);
        // Pull mode is used, and full debug logging is on in every environment.
        builder.setMethod(UTABMethod.Pull);
        UTABTest.initialize(context,builder.create());

        try {
            Nav.registerPreprocessor(new Nav.RedirectNavPreprocessor() {
                @Override
                public boolean beforeNavTo(Intent intent) {
                    // This single-argument callback never changes the intent.
                    return false;
                }

                @Override
                public boolean beforeNavTo(Nav nav, Intent intent) {

                    try {
                        Uri uri = intent.getData();
                        // A missing or empty URI is passed through untouched and returns true.
                        if (uri == null) {
                            return true;
                        }
                        String originUriString = uri.toString();
                        if (TextUtils.isEmpty(originUriString)) {
                            return true;
                        }

                        //动态修改URL
                        Variation variation = UTABTest.activate("UTABTestNav", originUriString).getVariation("bucket");
                        if (variation != null) {
                            String modifyUrl = variation.getValueAsString(null);
                            // The URI is replaced only by a non-empty URL that differs from the
                            // original; allowLoopback is called after each replacement.
                            if (!TextUtils.isEmpty(modifyUrl) && !TextUtils.equals(originUriString, modifyUrl)) {
                                intent.setData(Uri.parse(modifyUrl));
                                nav.allowLoopback();
                            }
                        }

                        //处理shejijia://native/taobao/login?needLogin=true&&need_login_url=talvario://native/schema/main?toHomeIndex=1
                        // 未登录时先登录，登录成功后再跳转

                        if (originUriString.contains("needLogin=true") && !DesignerLogin.getInstance().isSessionValid()) {
                            String rewriteUrl = intent.getData().toString().replaceAll("needLogin=true", "");
                            // This branch empties the intent's URI and returns false, unlike the
                            // true that every other path returns.
                            intent.setData(Uri.parse(""));
                            nav.allowLoopback();
                            DesignerLogin.getInstance().login(true, null, new ILoginCallback() {
                                @Override

                                public void onLoginSuccess() {
                                    // A new navigation starts from the application context only
                                    // after login succeeds; the callback handles no other outcome.
                                    Nav.from(AppGlobals.getApplication()).toUri(rewriteUrl);
                                }
                            });
                            return false;
                        }

                    } catch (Throwable throwable) {
                        // After any error, the intent keeps whatever changes were already made,
                        // and the method returns true.
                        Log.e(TAG, throwable.toString());
                    }
                    return true;
                }
            });

        } catch (Throwable throwable) {
            // If registration fails, the trace is printed and init still finishes with the A/B
            // client initialized.
            throwable.printStackTrace();
        }
    }

}
