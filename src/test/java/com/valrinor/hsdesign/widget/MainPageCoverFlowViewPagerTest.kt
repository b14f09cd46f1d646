/*
 * Checks that a second call to setViewList replaces the pager's pages rather than adding to them.
 * After three views and then one banner, the inner pager must hold only the banner's page.
 */
package com.valrinor.hsdesign.widget

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The design tab's banner pager (MainPageCoverFlowViewPager), as DesignBannerCollector fills it. */
@RunWith(RobolectricTestRunner::class)
class MainPageCoverFlowViewPagerTest {

    @Test
    fun aNewBannerListReplacesTheShownPages() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val pager = MainPageCoverFlowViewPager(activity, null)
        activity.setContentView(pager)
        // The main looper is idled after each step so posted layout and adapter work finishes
        // before the next call.
        ShadowLooper.idleMainLooper()
        pager.setViewList(List(3) { View(activity) })
        ShadowLooper.idleMainLooper()

        val banner = View(activity)
        pager.setViewList(listOf(banner))
        ShadowLooper.idleMainLooper()

        // Each child of the inner ViewPager is a wrapping ViewGroup whose first child is the
        // supplied view, so the test unwraps it before comparing.
        val pages = pager.getViewPager().let { vp -> List(vp.childCount) { vp.getChildAt(it) as ViewGroup } }
        assertEquals(listOf(banner), pages.map { it.getChildAt(0) })
    }
}
