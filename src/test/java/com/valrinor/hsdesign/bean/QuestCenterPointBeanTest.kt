/*
 * Two tests of the gift exchange: how a gift with no count or price maps to dialog state, and how
 * a refused exchange is reported. The second test writes a canned server answer into a temporary
 * folder and points the request layer at it through a system property. It then calls exchangeGift
 * and pumps the main looper until a toast shows or five seconds pass, and reads the text from the
 * toast's own view. tearDown clears the property so later tests do not read the canned answers.
 */
package com.valrinor.hsdesign.bean

import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import com.talvario.appinfo.AppGlobals
import com.valrinor.hsdesign.model.HSQuestPointModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The quest centre's gift exchange dialog. */
@RunWith(RobolectricTestRunner::class)
class QuestCenterPointBeanTest {

    /**
     * JUnit deletes the temporary folder after each test.
     */
    @get:Rule
    val answers = TemporaryFolder()

    @After
    fun tearDown() {
        System.clearProperty("mtopsdk.answers.dir")
    }

    @Test
    fun aGiftWithoutCountOrPriceShowsZero() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        // Count, price and most other optional fields are null.
        val gift = QueryGiftExchangeDetail(2, 7, "Render", null, "Render", null, null, null, null, null, null, null, 1)

        val state = gift.toDialogUiState()

        // A missing count shows as "x 0".
        assertEquals("x 0", state.tag)
        // The message must not show the text "null" for the missing values.
        assertFalse(state.dialogMsg.toString().contains("null"))
    }

    @Test
    fun aRefusedExchangeShowsTheServersMessage() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        // The file is named after the request's API and version; its ret entry holds a code and a
        // message separated by "::", and the toast is expected to show only the message part.
        File(answers.root, "mtop.valrinor.global.score.task.exchangetaskgift_1.0.json")
            .writeText("""{"ret":["FAIL_BIZ_SCORE_NOT_ENOUGH::Not enough points"]}""")
        System.setProperty("mtopsdk.answers.dir", answers.root.path)
        val model = HSQuestPointModel(SavedStateHandle())

        model.exchangeGift(QueryGiftExchangeDetail(2, 7, "Render", null, "Render", null, null, null, null, null, null, null, 1))
        val until = System.currentTimeMillis() + 5000
        // The answer arrives off the main thread, so each pass runs the main looper's posted work
        // and then sleeps briefly; the 5 s limit ends the loop if no toast ever comes.
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }

        // The text is read from the toast's custom view, not from a plain toast message.
        assertEquals("Not enough points", ShadowToast.getLatestToast()?.view
            ?.findViewById<TextView>(com.allemex.businessimpl.R.id.tvHSToastText)?.text?.toString())
    }
}
