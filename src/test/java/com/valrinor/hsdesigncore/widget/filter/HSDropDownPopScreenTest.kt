/*
 * Hosts the room pager fragment in a bare FragmentActivity and drives its drop-down filter tag.
 * The select action opens a child popup fragment whose tag is the popup's name plus the cluster
 * key. Running the same action again on the same tag removes that popup. The multi-cluster filter
 * icon then shows a dialog with its own tag. The main looper is idled after each step so that
 * fragment transactions and click work have run before the assertions.
 */
package com.valrinor.hsdesigncore.widget.filter

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppGlobals
import com.talvario.hsloginapi.IHSLoginApi
import com.talvario.valrinor.LoginAppModule
import com.valrinor.hsdesign.fragment.DropDownTagSelectAction
import com.valrinor.hsdesign.fragment.HomeNewHopeRoomPagerItemFragment
import com.valrinor.hsprofile.ProfileAppModule
import com.valrinor.hsprofileapi.IHSProfileApi
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The drop-down filter popup as the room pager opens it from a filter tag, and closes it on a second tap. */
@RunWith(RobolectricTestRunner::class)
class HSDropDownPopScreenTest {

    @Test
    fun filterTagOpensThePopupAndASecondTapClosesIt() {
        // The application and the profile and login apis are put in place before the pager is
        // built and added, so they already exist when its creation runs.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        ApiCenter.put(IHSProfileApi::class.java, ProfileAppModule.profileApi())
        ApiCenter.put(IHSLoginApi::class.java, LoginAppModule.loginApi())
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val pager = HomeNewHopeRoomPagerItemFragment.newInstance("")
        // commitNow adds the pager at once, and the idle that follows runs whatever its creation
        // posted.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, pager).commitNow()
        idle()

        val style = HSFilterCluster("style", "Style", listOf(HSFilterItem("style", "Modern", "1", false)))
        // The lambda hands over the single-cluster args only when called; "EVENT" and null are
        // passed as they stand.
        val item = HSDropDownTagItemUiState("style", "Style", false) { HSSingleClusterFilterArgs("EVENT", style, null) }
        val tagView = HSDropDownTagView(controller.get())
        DropDownTagSelectAction(pager).invoke(tagView, item)
        idle()
        // The tag is "HSDropDownPopFragment" followed by the cluster key "style". The cast fails
        // the test if some other fragment holds that tag.
        val pop = pager.childFragmentManager.findFragmentByTag("HSDropDownPopFragmentstyle") as HSDropDownPopFragment
        assertNotNull(pop.view)

        // The same item on the same tag acts as a toggle. After idling, the popup is no longer
        // added and the tag finds nothing.
        DropDownTagSelectAction(pager).invoke(tagView, item)
        idle()
        assertFalse(pop.isAdded)
        assertNull(pager.childFragmentManager.findFragmentByTag("HSDropDownPopFragmentstyle"))

        // The filter icon beside the tags opens every cluster at once.
        pager.viewBinding.ivRoomMultiClusterFilter.performClick()
        idle()
        // The dialog is looked up by its fixed tag. Without the idle before this line, the
        // fragment or its dialog may not exist yet, and dialog!! would throw.
        val all = pager.childFragmentManager.findFragmentByTag("HSFilterClustersDialog") as HSFilterClustersDialog
        assertTrue(all.dialog!!.isShowing)
        // The dialog is dismissed and the activity is taken down so that nothing stays attached
        // after the test.
        all.dismissAllowingStateLoss()
        idle()
        controller.pause().stop().destroy()
    }

    /**
     * Runs every task that is already due on Robolectric's paused main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
