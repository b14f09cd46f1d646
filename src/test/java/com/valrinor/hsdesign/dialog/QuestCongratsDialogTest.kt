/*
 * Shows the congratulations dialog in a fragment activity with a follow-up lambda that counts its
 * calls. Clicking the close icon must run the follow-up exactly once.
 */
package com.valrinor.hsdesign.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.valrinor.hsdesign.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The congratulations shown after a quest reward is claimed. */
@RunWith(RobolectricTestRunner::class)
class QuestCongratsDialogTest {

    @Test
    fun closingTheDialogRunsTheCallersFollowUp() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var followUps = 0
        val dialog = QuestCongratsDialog(activity, "5") { followUps++ }
        dialog.show()

        // The close click is the only action, so a count of 1 shows the follow-up ran once and not
        // twice.
        dialog.findViewById<View>(R.id.ivClose).performClick()

        assertEquals(1, followUps)
    }
}
