/*
 * Binds one carousel item whose design has an empty contest list and checks that the award badge
 * is not shown. The bind has to cope with a list that has no first entry.
 */
package com.valrinor.hsdesign.adapter

import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.valrinor.hsdesignapi.model.DesignBean
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The winners' carousel on the contest detail. */
@RunWith(RobolectricTestRunner::class)
class AwardItemAdapterTest {

    @Test
    fun aDesignWithAnEmptyContestListBindsWithoutABadge() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The contest list is empty, not null.
        val adapter = AwardItemAdapter(activity, listOf(DesignBean(id = "d1", contests = emptyList())))
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), 0)

        adapter.onBindViewHolder(holder, 0)

        // isVisible is true only for VISIBLE, so this passes whether the badge is INVISIBLE or
        // GONE.
        assertFalse(holder.binding.tvAwardIcon.isVisible)
    }
}
