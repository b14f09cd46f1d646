/*
 * ViewPager2 adapter for a banner that ties a SafeTimer to a lifecycle through bindLifecycle.
 * Resume starts the timer, pause stops it, and destroy releases it and detaches the observer. The
 * timer is nullable, so every call is skipped while it is unset.
 */
package com.valrinor.hsdesign.mvi.view.adapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.allemex.businessimpl.common.utils.SafeTimer

class DesignBannerPagerAdapter protected constructor() : FragmentStateAdapter(null as Fragment) {
    private var timer: SafeTimer? = null

    override fun getItemCount(): Int = 0

    override fun createFragment(position: Int): Fragment = Fragment()

    // Starts, stops and releases the timer along with the given lifecycle.
    fun bindLifecycle(lifecycle: Lifecycle, viewPager2: ViewPager2) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // Posted to the pager's message queue, so the start runs after work already queued
                // on it.
                viewPager2.post {
                    timer?.start()
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                timer?.stop()
            }

            override fun onDestroy(owner: LifecycleOwner) {
                timer?.destroy()
                // Detaching after destroy drops the lifecycle's hold on this observer and the
                // viewPager2 it captures.
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}
