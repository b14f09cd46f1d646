/*
 * Ties the cover-flow adapter's timer to a lifecycle owner: resume posts the start onto the
 * pager's message queue, pause stops it, and destroy tears it down and unregisters this observer.
 */
package com.valrinor.hsdesign.widget

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

class BindLifecycleObserver(
    private val viewPager2: ViewPager,
    private val adapter: MainPageCoverFlowAdapter
) : DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        viewPager2.post {
            adapter.timer?.start()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        adapter.timer?.stop()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        adapter.timer?.destroy()
        owner.lifecycle.removeObserver(this)
    }

}
