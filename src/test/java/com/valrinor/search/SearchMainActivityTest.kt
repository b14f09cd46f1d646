/*
 * Starts SearchMainActivity under Robolectric with the search deep link and checks which of its
 * views show before and after a key is applied. Before the screen is built, setUp registers the
 * application with AppGlobals and puts the profile and login APIs into ApiCenter.
 */
package com.valrinor.search

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppGlobals
import com.talvario.hsloginapi.IHSLoginApi
import com.talvario.valrinor.LoginAppModule
import com.valrinor.hsprofile.ProfileAppModule
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.search.view.SearchHistoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The search screen as the community page's search route opens it. */
@RunWith(RobolectricTestRunner::class)
class SearchMainActivityTest {

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        ApiCenter.put(IHSProfileApi::class.java, ProfileAppModule.profileApi())
        ApiCenter.put(IHSLoginApi::class.java, LoginAppModule.loginApi())
    }

    /**
     * Building through setup takes the activity through create, start and resume; draining the
     * main looper then finishes posted work such as fragment transactions.
     */
    private fun open(): SearchMainActivity {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("talvario://m.talvario.com/search"))
        val activity = Robolectric.buildActivity(SearchMainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun theSearchRouteOpensWithTheHistoryAndFiveResultTabs() {
        val activity = open()

        // On opening, the history fragment fills its container and is visible, while the result
        // group is hidden and the pager adapter holds five tabs.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.searchHistory) is SearchHistoryFragment)
        assertEquals(View.VISIBLE, activity.binding.searchHistory.visibility)
        assertEquals(View.GONE, activity.binding.searchResultGroup.visibility)
        assertEquals(5, activity.binding.viewpager.adapter!!.itemCount)
    }

    @Test
    fun applyingAKeySearchesItAndShowsTheResults() {
        val activity = open()
        // onApply writes the key into the search box and swaps the history for the results.
        activity.onApply("sofa")
        // Drains the tasks queued by onApply before the views are read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("sofa", activity.binding.etSearch.text.toString())
        assertEquals(View.VISIBLE, activity.binding.searchResultGroup.visibility)
        assertEquals(View.GONE, activity.binding.searchHistory.visibility)
    }
}
