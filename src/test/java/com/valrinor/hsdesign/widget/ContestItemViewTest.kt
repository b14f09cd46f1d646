/*
 * Checks that a reused contest row clears its cover when the next contest bound to it has no
 * images, rather than keeping the previous contest's picture URL. The row is built on a
 * FrameLayout inside a real FragmentActivity and bound twice through setData.
 */
package com.valrinor.hsdesign.widget

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.talvario.appinfo.AppGlobals
import com.valrinor.hscontestapi.model.ContestInfoModel
import com.valrinor.hscontestapi.model.ContestStatus
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A contest row of the contest lists, reused for the next contest as the list scrolls. */
@RunWith(RobolectricTestRunner::class)
class ContestItemViewTest {

    /**
     * Builds a ContestInfoModel in which only the id, title and image list vary. Every other field
     * is a fixed zero, null, empty string or the Awarded status.
     */
    private fun contest(id: String, images: List<String>?) = ContestInfoModel(
        id, "Contest $id", "", 0, 0, images, ContestStatus.Awarded, 3,
        null, null, null, null, null, null, null, null, null, 0, null, null
    )

    @Test
    fun aContestWithoutImagesDoesNotShowThePreviousCover() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val row = ContestItemView(FrameLayout(activity))
        row.setData(contest("1", listOf("https://img.example.com/cover1.jpg")), false)

        row.setData(contest("2", null), false)

        assertNull(row.binding.image.imageUrl)
    }
}
