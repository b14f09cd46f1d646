/*
 * Runs PublishViewModel.loadInfo for a design id given through SavedStateHandle and checks the
 * state in uiFlow after the main looper has drained. Before each test, the mtopsdk.answers.dir
 * system property is pointed at a fresh temporary folder, where a JSON file named after the
 * gateway API and version supplies the response. The property is cleared after each test so that
 * it does not carry over to other test classes.
 */
package com.valrinor.hstoolv2.publish.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.talvario.appinfo.AppGlobals
import com.valrinor.hstoolv2.publish.model.PublishType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The publish page's loading of the design to edit (PublishActivity runs loadInfo on start).
 */
@RunWith(RobolectricTestRunner::class)
class PublishViewModelTest {

    @get:Rule
    val answers = TemporaryFolder()

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        System.setProperty("mtopsdk.answers.dir", answers.root.path)
    }

    @After
    fun tearDown() {
        System.clearProperty("mtopsdk.answers.dir")
    }

    @Test
    fun editingADesignShowsWhatTheGatewayHoldsForIt() = runBlocking {
        // The answer carries a SUCCESS ret code and a design with an id and a title, which the
        // edit page is expected to show.
        File(answers.root, "mtop.valrinor.mobile.app.design.get_1.0.json")
            .writeText("""{"ret":["SUCCESS::ok"],"data":{"id":"d-1","title":"Sunny loft"}}""")
        val viewModel = PublishViewModel(SavedStateHandle(mapOf("id" to "d-1")))

        viewModel.loadInfo()
        // Runs the queued main looper tasks so the results of loadInfo reach uiFlow before the
        // assertions read it.
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.uiFlow.value
        assertEquals(PublishType.EditMeta, state.publishType)
        assertEquals("Sunny loft", state.publishInfo.title)
        // A loaded design with a title is publishable.
        assertTrue(state.canPublish)
        assertFalse(state.loadError)
    }

    @Test
    fun aDesignThatCannotBeLoadedReportsTheFailure() = runBlocking {
        // No answer file exists for this request, so the load fails and loadError is set.
        val viewModel = PublishViewModel(SavedStateHandle(mapOf("id" to "d-2")))

        viewModel.loadInfo()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.uiFlow.value.loadError)
    }
}
