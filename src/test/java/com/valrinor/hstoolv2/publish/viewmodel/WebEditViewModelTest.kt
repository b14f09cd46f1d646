/*
 * Loads a web case through WebEditViewModel from JSON answer files, renames it, calls edit, and
 * counts the DesignUpdateEvent values that reach the HSBus flow. setUp points the answers property
 * at a temporary folder and writes the case detail answer that the test reads. tearDown clears the
 * property so it does not carry over to other test classes.
 */
package com.valrinor.hstoolv2.publish.viewmodel

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import com.talvario.appinfo.AppGlobals
import com.allemex.businessimpl.common.bus.HSBus
import com.allemex.businessimpl.common.event.DesignUpdateEvent
import com.valrinor.hstoolv2.publish.model.PublishType
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The web design edit page (WebEditActivity): loading the design, then saving the edit.
 */
@RunWith(RobolectricTestRunner::class)
class WebEditViewModelTest {

    @get:Rule
    val answers = TemporaryFolder()

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        System.setProperty("mtopsdk.answers.dir", answers.root.path)
        // The detail answer gives case c-1 the name Attic, which matches the id passed in
        // SavedStateHandle below.
        File(answers.root, "mtop.valrinor.global.website.bff.case.detail_1.0.json")
            .writeText("""{"ret":["SUCCESS::ok"],"data":{"caseId":"c-1","name":"Attic"}}""")
    }

    @After
    fun tearDown() {
        System.clearProperty("mtopsdk.answers.dir")
    }

    @Test
    fun aSavedEditTellsThePagesThatShowDesigns() = runBlocking {
        // The edit request's answer is a success with empty data.
        File(answers.root, "mtop.valrinor.global.case.d3case.edit_1.0.json")
            .writeText("""{"ret":["SUCCESS::ok"],"data":{}}""")
        val viewModel = WebEditViewModel(SavedStateHandle(mapOf("id" to "c-1")))
        viewModel.loadInfo()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PublishType.EditMeta, viewModel.uiFlow.value.publishType)
        assertEquals("Attic", viewModel.getCurrentInfo().name)

        val updates = mutableListOf<DesignUpdateEvent>()
        // Starting UNDISPATCHED subscribes to the bus right away, before edit runs, so an event
        // emitted during edit cannot be missed by a collector that has not started yet.
        val listener = launch(start = CoroutineStart.UNDISPATCHED) {
            HSBus.busImpl.bus.filterIsInstance<DesignUpdateEvent>().collect { updates.add(it) }
        }
        // The new name goes into the object that getCurrentInfo returns, and the test relies on
        // edit reading from that same object.
        viewModel.getCurrentInfo().name = "Attic bedroom"
        viewModel.edit()
        shadowOf(Looper.getMainLooper()).idle()
        // yield lets the collector coroutine on the runBlocking thread take any emitted event
        // before it is cancelled.
        yield()
        listener.cancel()

        // Exactly one update event must arrive for a single successful edit.
        assertEquals(1, updates.size)
    }
}
