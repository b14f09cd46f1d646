/*
 * Adds the competition fragment for contest c1 under a tag and recreates the host activity. It
 * then finds the restored fragment by the same tag and clicks the second option of its layout
 * switch. The test has no assertion: it passes when that click after recreation throws nothing.
 */
package com.valrinor.hsdesign.fragment

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.valrinor.hsdesign.R
import com.allemex.businessimpl.widget.SwitchLayoutGroup
import com.talvario.appinfo.AppGlobals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The contest detail's hot and new tabs. */
@RunWith(RobolectricTestRunner::class)
class ContestDetailCompetitionFragmentTest {

    @Test
    fun theLayoutSwitchWorksAfterTheScreenIsRecreated() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // commitNow adds the fragment at once, so it exists before the activity is recreated.
        host.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ContestDetailCompetitionFragment.newInstance("c1"), "competition")
            .commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // recreate destroys and rebuilds the activity, and the fragment manager restores the
        // fragment under its tag.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val switch = host.get().supportFragmentManager.findFragmentByTag("competition")!!
            .requireView().findViewById<SwitchLayoutGroup>(R.id.slgContestDetail)
        // Child 1 is the switch's second option.
        switch.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        host.pause().stop().destroy()
    }
}
