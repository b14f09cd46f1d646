/*
 * Checks how RenderQueueResponse.toUiState turns a queue and its total into the tip's state: the
 * design it points at, the tip text with percent and place, the button text and visibility. The
 * helper info builds DesignRenderInfo entries; the tests use status 10 for the rendering item and
 * 30 for a failed one.
 */
package com.valrinor.hsdesignapi.model

import android.app.Application
import com.talvario.appinfo.AppGlobals
import com.taobao.hsresource.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The render-queue tip shown at the bottom of the design pages while renders run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RenderQueueUiStateTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppGlobals.application = app
    }

    private fun info(id: String, status: Int, server: Long? = null, start: Long? = null, estimate: Long? = null) =
        DesignRenderInfo(id, status, server, start, estimate, "http://img/$id.png")

    @Test
    fun renderingItemShowsItsProgressCappedAt90AndItsPlace() {
        // For b, (server 200 − start 0) over estimate 100 would be 200%, which caps at 90%. b is
        // second of three, hence (2/3).
        val state = RenderQueueResponse(
            listOf(info("a", 20), info("b", 10, server = 200, start = 0, estimate = 100), info("c", 0)), 3
        ).toUiState()
        assertEquals("b", state.designId)
        assertEquals(10, state.status)
        assertEquals(app.getString(R.string.hs_render_rendering_tips) + "90%(2/3)", state.tip)
        assertEquals(app.getString(R.string.hs_render_rendered_check), state.checkBtnTxt)
        assertTrue(state.isShow)
    }

    @Test
    fun withoutARenderingItemTheLastOneShows() {
        // For a, (30 − 0) / 60 gives 50%, and it is first of two, hence (1/2).
        val state = RenderQueueResponse(
            listOf(info("a", 10, server = 30, start = 0, estimate = 60), info("b", 20)), 2
        ).toUiState()
        assertEquals("a", state.designId)
        assertEquals(app.getString(R.string.hs_render_rendering_tips) + "50%(1/2)", state.tip)
    }

    @Test
    fun aSingleFailedRenderOffersRetryWithoutAPlace() {
        // A single item with status 30 and a total of 1 gives the failure tip with no percent or
        // place, and the button offers a retry.
        val state = RenderQueueResponse(listOf(info("a", 30)), 1).toUiState()
        assertEquals(app.getString(R.string.hs_render_rendered_failure), state.tip)
        assertEquals(app.getString(R.string.common_retry), state.checkBtnTxt)
    }

    @Test
    fun anEmptyQueueIsHidden() {
        val state = RenderQueueResponse(emptyList(), 0).toUiState()
        assertFalse(state.isShow)
        assertEquals("", state.tip)
    }

    @Test
    fun anAnswerWithoutAQueueIsHidden() {
        // A null list ends the same way as an empty one: hidden, with an empty tip.
        val state = RenderQueueResponse(null, 0).toUiState()
        assertFalse(state.isShow)
        assertEquals("", state.tip)
    }
}
