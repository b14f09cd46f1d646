/*
 * Loads the questionnaire through QuestionnaireViewModel.initQuestionnaire from a canned gateway
 * answer that the mtopsdk.answers.dir property leads to. It then checks the title, question type
 * and answer list the view model publishes, and how selecting an answer updates them. tearDown
 * clears the property after each test.
 */
package com.talvario.valrinor.vm

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class QuestionnaireViewModelTest {

    @get:Rule
    val answers = TemporaryFolder()

    @After
    fun tearDown() {
        System.clearProperty("mtopsdk.answers.dir")
    }

    @Test
    fun loadsTheQuestionAndSelectsOneAnswer() {
        // The answer file is named for the resource query API and holds one question with two
        // answers; each answer's value becomes the loaded item's id.
        File(answers.root, "mtop.valrinor.global.gscore.resource.query_1.0.json").writeText(
            """{"ret":["SUCCESS::ok"],"data":{"data":[{"resourceContent":{"questions":[{
              "questionType":"occupation","questionMdsKeyValue":"What do you do?","answers":[
              {"value":"designer","labelMdsKeyValue":"Designer"},
              {"value":"student","labelMdsKeyValue":"Student"}]}]}}]}}"""
        )
        System.setProperty("mtopsdk.answers.dir", answers.root.path)
        val viewModel = QuestionnaireViewModel(SavedStateHandle())
        // initQuestionnaire is a suspend call, and runBlocking waits for it, so the published
        // values are set by the time they are read below.
        runBlocking { viewModel.initQuestionnaire() }

        assertEquals("What do you do?", viewModel.titleData.value)
        assertEquals("occupation", viewModel.questionType.value)
        val loaded = viewModel.answersBean.value!!
        assertEquals(listOf("designer", "student"), loaded.map { it.id })
        // Right after loading, no answer is selected.
        assertNull(viewModel.selectBean.value)

        // Each item carries its own onSelect handler; selecting the second item marks only that
        // item and makes it the value of selectBean.
        loaded[1].onSelect(loaded[1])
        // answersBean is read again because selection publishes an updated list.
        val after = viewModel.answersBean.value!!
        assertFalse(after[0].selected)
        assertTrue(after[1].selected)
        assertEquals("student", viewModel.selectBean.value?.id)
    }

    @Test
    fun failedLoadLeavesNoAnswers() {
        // The rule's folder is new and empty for this test, so no answer file exists, the load
        // fails, and answersBean stays null.
        System.setProperty("mtopsdk.answers.dir", answers.root.path)
        val viewModel = QuestionnaireViewModel(SavedStateHandle())
        runBlocking { viewModel.initQuestionnaire() }
        assertNull(viewModel.answersBean.value)
    }
}
