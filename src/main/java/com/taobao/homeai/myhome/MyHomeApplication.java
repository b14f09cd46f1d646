/*
 * Application class whose onCreate adds nothing to the platform's default startup.
 */
package com.taobao.homeai.myhome;

import android.app.Application;

public class MyHomeApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
