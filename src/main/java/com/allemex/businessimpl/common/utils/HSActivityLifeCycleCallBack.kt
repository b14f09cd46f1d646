/*
 * Once registered with an Application as lifecycle callbacks, this tracks whether the app is in
 * the foreground by counting activity start and stop events. The app counts as visible while
 * starts exceed stops. Visibility listeners receive true when starts move one ahead of stops, and
 * false on each stop that brings stops level with or past starts. The background listener fires
 * when the two counts become equal again.
 */
package com.allemex.businessimpl.common.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

class HSActivityLifeCycleCallBack() : Application.ActivityLifecycleCallbacks,
    IApplicationVisible {
    /**
     * Neither counter is ever reset; both only grow, and only their difference matters.
     */
    private var onStartTimes: Int = 0
    private var onStopTimes: Int = 0
    private var backgroundListener: (() -> Unit)? = null
    private val applicationVisibleChangeListeners = mutableListOf<(Boolean) -> Unit>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        onStartTimes++
        if (onStartTimes == onStopTimes + 1) {
            applicationVisibleChangeListeners.forEach { it.invoke(true) }
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        onStopTimes++
        if (onStopTimes >= onStartTimes) {
            applicationVisibleChangeListeners.forEach { it.invoke(false) }
        }
        // The non-zero check stops the background listener from firing on a stop that arrives
        // before any start.
        if (onStartTimes == onStopTimes && onStartTimes != 0) {
            backgroundListener?.invoke()
        }
    }

    fun setOnBackgroundListener(listener: (() -> Unit)?) {
        backgroundListener = listener
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun applicationVisible(): Boolean = onStartTimes > onStopTimes

    override fun addOnApplicationVisibleChangeListener(listener: (Boolean) -> Unit) {
        applicationVisibleChangeListeners.add(listener)
    }

    override fun removeOnApplicationVisibleChangeListener(listener: (Boolean) -> Unit) {
        // Removal matches by equality, so the same lambda instance that was added must be passed.
        applicationVisibleChangeListeners.remove(listener)
    }
}
