/*
 * Uses ProfileAppModule's factories as a host component would. setUp registers the profile api,
 * the router and the login api in ApiCenter, and seeds the shared UserProfileManager with a
 * profile for uid 42; tearDown clears that profile. One test reads the api back out of ApiCenter
 * and checks it reports the seeded uid. Another builds the myProfile fragment from its provider,
 * hosts it and walks the nested child fragment managers down to the works list and then the drafts
 * page. The third posts a filter event and checks that a fresh ProfileDesignWorkViewModel takes it
 * up.
 */
package com.valrinor.hsprofile

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppGlobals
import com.talvario.hsloginapi.IHSLoginApi
import com.talvario.valrinor.LoginAppModule
import com.valrinor.hsdesigncore.widget.filter.HSFilterUpdateEvent
import com.valrinor.hsprofile.fragment.MyProfileFragment
import com.valrinor.hsprofile.fragment.ProfileContentFragment
import com.valrinor.hsprofile.fragment.ProfileDesignWorkFragmentKt
import com.valrinor.hsprofile.fragment.UserDesignListFragment
import com.valrinor.hsprofile.fragment.UserDraftListFragment
import com.valrinor.hsprofile.model.ProfileDesignWorkViewModel
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.IHSProfileRouter
import com.valrinor.hsprofileapi.model.UserGender
import com.valrinor.hsprofileapi.model.UserProfileModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The profile module as the app's component takes it: the profile api and router, and the
 * "myProfile" tab with the user's works below the profile.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAppModuleTest {

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        ApiCenter.put(IHSProfileApi::class.java, ProfileAppModule.profileApi())
        ApiCenter.put(IHSProfileRouter::class.java, ProfileAppModule.profileRouter())
        ApiCenter.put(IHSLoginApi::class.java, LoginAppModule.loginApi())
        // The first test expects the api to report uid 42 from this seeding, and tearDown resets
        // it to null so the user does not carry into other tests.
        UserProfileManager.getInstance().myProfileModel = profile("42")
    }

    @After
    fun tearDown() {
        UserProfileManager.getInstance().myProfileModel = null
    }

    @Test
    fun theApiAnswersForTheSignedInUser() {
        // apiMap is read directly, so the test sees exactly the objects setUp put in.
        val api = ApiCenter.apiMap[IHSProfileApi::class.java] as IHSProfileApi
        assertTrue(ApiCenter.apiMap[IHSProfileRouter::class.java] is HSProfileRouterImpl)
        assertEquals("42", api.myProfileModel?.uid)
    }

    @Test
    fun myProfileTabShowsTheUsersWorksBelowTheProfile() {
        val provider = ProfileAppModule.myProfileFragmentProvider()
        val fragment = provider.createFragment()
        assertTrue(fragment is MyProfileFragment)
        // The provider's declared class must match the class that createFragment actually builds.
        assertEquals(provider.fragmentClass, fragment.javaClass)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment)
            .commitNow()
        // Idling the main looper lets work posted during creation run before the child fragments
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val content = fragment.childFragmentManager.findFragmentByTag("ProfileContentFragment") as ProfileContentFragment
        // The content fragment is expected to point back at the MyProfileFragment that hosts it.
        assertSame(fragment, content.designWorkContainer)
        assertEquals("42", content.uid)
        // The works fragment sits two child managers down, first under MyProfileFragment and then
        // under ProfileContentFragment.
        val designWork = content.childFragmentManager.findFragmentByTag("f0") as ProfileDesignWorkFragmentKt
        assertTrue(designWork.childFragmentManager.findFragmentByTag("f0") is UserDesignListFragment)

        // The drafts button turns to the drafts page.
        designWork.requireView().findViewById<View>(R.id.tvDrafts)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the click and an idle, the drafts page is expected under tag f3 in the same
        // manager that held the design list under f0.
        assertTrue(designWork.childFragmentManager.findFragmentByTag("f3") is UserDraftListFragment)
    }

    @Test
    fun choosingTheAppFilterSelectsItsPageAndNamesTheTag() {
        val viewModel = ProfileDesignWorkViewModel()
        // The item is picked by its name, APP, and first() throws if no item has that name.
        val app = viewModel.initHSFilterCluster.items.first { it.name == "APP" }

        // The key has to match the one the view model listens on; with any other key neither
        // assertion below could hold.
        HSFilterUpdateEvent.SingleCluster("__KEY_PROFILE_DESIGN_FILTER_EVENT", app).post()
        shadowOf(Looper.getMainLooper()).idle()

        // Choosing APP is expected to set the filter item's value to 1.
        assertEquals("1", viewModel.hsFilterItem.value?.value)
        // runBlocking takes the flow's current list through first(), and single() requires exactly
        // one tag, named APP.
        assertEquals("APP", runBlocking { viewModel.dropDownTagList.first() }.single().name)
    }

    /**
     * Every field is fixed except uid, which also feeds valrinorId, so uid 42 gives ada42.
     */
    private fun profile(uid: String) = UserProfileModel(
        uid = uid, valrinorId = "ada$uid", firstName = "Ada", lastName = "Lee", avatarUrl = "",
        gender = UserGender.Female, herostyler = false, userDescription = "", followingCount = 0,
        followerCount = 0, likeCount = 0, designCount = 0, following = false, blockStatus = 0,
        vip = false, vipExpireTime = 0, subscriptionVip = false, fixMonthDurationDay = 0,
        created = 0, memberType = 0, purposes = null, totalScores = null, firstTabType = 1,
        shareUrl = null
    )
}
