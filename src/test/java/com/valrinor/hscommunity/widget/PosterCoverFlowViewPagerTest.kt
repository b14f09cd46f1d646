/*
 * Builds the cover-flow pager directly from the application context with no attributes, gives it
 * lists of plain views, and checks its kept source list and its adapter's page count. The tests
 * cover one padded page per poster, a selection made with setPos reaching the listener, the same
 * list being set twice, and a null list being ignored.
 */
package com.valrinor.hscommunity.widget

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The poster share screens page through their posters with this cover flow. */
@RunWith(RobolectricTestRunner::class)
class PosterCoverFlowViewPagerTest {

    /**
     * The application context is enough here; no activity is needed to build the pager or its
     * pages.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun eachPosterIsOnePaddedPageAndSelectionReachesTheListener() {
        val pager = PosterCoverFlowViewPager(context, null)
        val posters = listOf(View(context), View(context), View(context))
        val selected = mutableListOf<Int>()
        // The listener records every index it is given; only the last one is checked.
        pager.setOnPageSelectListener { selected.add(it) }

        pager.setViewList(posters)
        // setPos(2) selects the third poster, so the listener's last index is 2.
        pager.setPos(2)

        // The pager keeps the very list it was given, not a copy.
        assertSame(posters, pager.srcViewList)
        assertEquals(3, pager.viewPager.adapter!!.count)
        // Each poster sits inside a FrameLayout padded with the adapter's static width and height
        // paddings.
        val wrapper = posters[0].parent as FrameLayout
        assertEquals(PosterCoverFlowAdapter.sWidthPadding, wrapper.paddingLeft)
        assertEquals(PosterCoverFlowAdapter.sHeightPadding, wrapper.paddingTop)
        assertEquals(2, selected.last())
    }

    @Test
    fun theSamePostersCanBeSetAgain() {
        val pager = PosterCoverFlowViewPager(context, null)
        val posters = listOf(View(context), View(context))
        pager.setViewList(posters)

        // The views already sit in wrapper frames from the first call; setting them again still
        // ends with two pages.
        pager.setViewList(posters)

        assertEquals(2, pager.viewPager.adapter!!.count)
    }

    @Test
    fun aNullListKeepsThePagesShown() {
        val pager = PosterCoverFlowViewPager(context, null)
        val posters = listOf(View(context))
        pager.setViewList(posters)

        // A null list changes nothing: the old list and its single page stay.
        pager.setViewList(null)

        assertSame(posters, pager.srcViewList)
        assertEquals(1, pager.viewPager.adapter!!.count)
    }
}
