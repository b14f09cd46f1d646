/*
 * Builds the topic feed view model from a SavedStateHandle and checks the tracking map that
 * getCommonMap returns for a design. A hot-tab state for topic t9 puts t9 in the map as the
 * hashtag id. An empty handle makes the hashtag id an empty string.
 */
package com.valrinor.hscommunity.mvi.view

import androidx.lifecycle.SavedStateHandle
import com.talvario.appinfo.AppGlobals
import com.valrinor.hscommunity.mvi.view.state.TagDetailTabItemUiState
import com.valrinor.hsdesignapi.model.DesignBean
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** What a topic's feed reports with each click: the design, its kind and the topic it was seen under. */
@RunWith(RobolectricTestRunner::class)
class TagDetailSubFlowViewModelTest {

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
    }

    @Test
    fun aClickIsReportedUnderTheTopicOfTheTab() {
        val viewModel = TagDetailSubFlowViewModel(
            SavedStateHandle(mapOf("tagDetailTabUiState" to TagDetailTabItemUiState.Factory.hotTabItemUiState("t9")))
        )

        // assertEquals compares whole maps, so the result must have exactly these four keys.
        // bizType 8 is reported as content, and the next line shows bizType 2 reported as design.
        assertEquals(
            mapOf(
                "source_page" to "hashtag_detail",
                "design_id" to "d1",
                "content_type" to "content",
                "hashtag_id" to "t9"
            ),
            viewModel.getCommonMap(DesignBean(id = "d1", bizType = 8))
        )
        assertEquals("design", viewModel.getCommonMap(DesignBean(id = "d2", bizType = 2))["content_type"])
    }

    @Test
    fun withoutSavedStateTheTopicAndAMissingDesignAreEmpty() {
        val viewModel = TagDetailSubFlowViewModel(SavedStateHandle())

        // A null design gives an empty design_id and the design content type. The missing saved
        // state gives an empty hashtag_id.
        val map = viewModel.getCommonMap(null)

        assertEquals("", map["design_id"])
        assertEquals("design", map["content_type"])
        assertEquals("", map["hashtag_id"])
    }
}
