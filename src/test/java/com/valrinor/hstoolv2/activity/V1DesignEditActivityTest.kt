/*
 * Starts V1DesignEditActivity with a ToolV1DesignExtras in the "data" extra. It reads the one
 * DesignEditFragment the activity hosts to check the name, the description and the public switch
 * that are shown. Without that extra the activity finishes during setup. The application is set in
 * AppGlobals and joined to the first tool's manager before the activity is built.
 */
package com.valrinor.hstoolv2.activity

import android.content.Intent
import com.talvario.appinfo.AppGlobals
import com.valrinor.hstoolapi.model.ToolHashTagExtras
import com.valrinor.hstoolapi.model.ToolV1DesignExtras
import com.valrinor.hstoolv1.HSToolV1Manager
import com.valrinor.talvario.appdesign.ui.fragment.old.DesignEditFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class V1DesignEditActivityTest {

    @Test
    fun theEditorShowsTheDesignItWasGiven() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        // as the application joins the first tool on start
        HSToolV1Manager.obtainHSToolV1Application(RuntimeEnvironment.getApplication())
        // Only the title, the description and the private status are checked below; the id, user,
        // tag and remaining values just need to be accepted.
        val item = ToolV1DesignExtras(
            "d-1", "u-1", 0, listOf(ToolHashTagExtras(3L, "cosy", 1)),
            "My kitchen", "Bright and warm", null, 2, false
        )
        // as HSToolV1Manager.editDesignIntro starts it
        val intent = Intent(RuntimeEnvironment.getApplication(), V1DesignEditActivity::class.java)
            .putExtra("data", item)
        val activity = Robolectric.buildActivity(V1DesignEditActivity::class.java, intent).setup().get()

        // single() fails unless exactly one DesignEditFragment is attached, so a missing or
        // duplicated fragment fails here.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<DesignEditFragment>().single()
        val views = fragment.mContentView.mViewHolder
        assertEquals("My kitchen", views.documentNameValue.text.toString())
        assertEquals("Bright and warm", views.documentEditDescription.text.toString())
        // status 0 is a private design
        assertFalse(views.documentPublicStateSwitch.isChecked)
    }

    @Test
    fun withoutADesignThePageCloses() {
        // Built with no intent at all, so there is no "data" extra and no design to show.
        val activity = Robolectric.buildActivity(V1DesignEditActivity::class.java).setup().get()
        assertTrue(activity.isFinishing)
    }
}
