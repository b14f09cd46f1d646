/*
 * Service contract resolved through BeanFactory to the named implementation; its nested callback
 * receives created, started, stopped and destroyed events for activities.
 */
package com.taobao.homeai.beans;

import android.app.Activity;

import com.taobao.homeai.beanfactory.anotation.BeanImpl;

@BeanImpl("com.taobao.homeai.beans.impl.LtAppLifecycleImp")
public interface IAppLifecycle {
    interface CrossActivityLifecycleCallback {
        void onCreated(Activity activity);

        void onStarted(Activity activity);

        void onStopped(Activity activity);

        void onDestroyed(Activity activity);
    }
}
