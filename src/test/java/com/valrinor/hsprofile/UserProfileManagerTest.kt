/*
 * Tests the UserProfileManager singleton against a RecordingLogin, which is put into ApiCenter in
 * place of the login module. The singleton outlives each test, so setUp resets its profile, flags,
 * pending guide-type callbacks, request flag, listener set and local cache first. The tests check
 * that listeners get an update once and that the uid reaches the login module. They also check the
 * per-user local cache and its clearing, and how getGuideType holds a request until flags arrive.
 */
package com.valrinor.hsprofile

import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppGlobals
import com.talvario.hsloginapi.IHSLoginApi
import com.talvario.hsloginapi.ILoginCallback
import com.talvario.hsloginapi.ILoginStateChangeListener
import com.talvario.interfaces.ICallBack
import com.valrinor.hsprofile.model.UserFlags
import com.valrinor.hsprofileapi.interf.OnUserProfileUpdateListener
import com.valrinor.hsprofileapi.model.UserGender
import com.valrinor.hsprofileapi.model.UserProfileModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The signed-in user's profile: who hears of it, where it is kept, and the guide type asked of it. */
@RunWith(RobolectricTestRunner::class)
class UserProfileManagerTest {

    /**
     * The same instance serves every test, so any state left on it carries over unless setUp
     * resets it.
     */
    private val manager = UserProfileManager.getInstance()
    /**
     * A new recorder for each test instance, registered in setUp so that what the manager hands
     * the login module lands here.
     */
    private val login = RecordingLogin()

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        ApiCenter.put(IHSLoginApi::class.java, login)
        manager.myProfileModel = null
        manager.myFlags = null
        manager.pendingGuideTypeCallbacks.clear()
        manager.pendingReportPreferenceRequest = false
        manager.myProfileUpdateListenerSet.clear()
        // The cache is cleared too, because updateLocalCache in other tests of this class leaves
        // entries behind.
        manager.clearLocalCache()
    }

    @Test
    fun anUpdatedProfileReachesEachListenerOnceAndTheLoginModule() {
        val heard = mutableListOf<String>()
        val listener = object : OnUserProfileUpdateListener {
            override fun onUpdate(userProfileModel: UserProfileModel) {
                heard.add(userProfileModel.uid)
            }
        }
        manager.registerMyProfileUpdateListener(listener)
        // The same listener is registered twice, yet the test expects only one delivery.
        manager.registerMyProfileUpdateListener(listener)

        manager.onUpdateMyProfile(profile("42"))

        assertEquals(listOf("42"), heard)
        // The profile's uid is expected to reach the login module as its ums id.
        assertEquals("42", login.umsId)
        // isMySelf compares against the updated profile: 42 matches and 7 does not.
        assertTrue(manager.isMySelf("42"))
        assertFalse(manager.isMySelf("7"))
    }

    @Test
    fun theKeptProfileIsReadBackForItsUserOnly() {
        manager.updateLocalCache(profile("42"))

        // The kept profile for 42 comes back whole, with first and last name joined as Ada Lee.
        assertEquals("Ada Lee", manager.readLocalCache("42")!!.getFullName())
        // A user with nothing kept reads back as null, not as another user's profile.
        assertNull(manager.readLocalCache("7"))
        // Keeping a profile also hands the login module history text containing the uid in JSON
        // form.
        assertTrue(login.history!!.contains("\"uid\":\"42\""))
    }

    @Test
    fun clearingTheCacheForgetsEveryUser() {
        manager.updateLocalCache(profile("42"))
        manager.updateLocalCache(profile("7"))

        // Both entries go, so clearing is not limited to one user.
        manager.clearLocalCache()

        assertNull(manager.readLocalCache("42"))
        assertNull(manager.readLocalCache("7"))
    }

    @Test
    fun aGuideTypeAskedBeforeTheFlagsIsAnsweredOnceTheyArrive() {
        val answers = mutableListOf<String>()
        // Flags are null after setUp, so the callback is held rather than answered.
        manager.getGuideType(ICallBack { answers.add(it) })

        assertTrue(answers.isEmpty())
        // The flag marks that an answer is owed until flags arrive.
        assertTrue(manager.pendingReportPreferenceRequest)

        manager.onUpdateMyFlags(UserFlags().apply { guideType = "NEW_TOOL" })
        // A second flags update must not answer the held callback again: only NEW_TOOL is heard,
        // and the pending list is already empty.
        manager.onUpdateMyFlags(UserFlags().apply { guideType = "NONE" })

        assertEquals(listOf("NEW_TOOL"), answers)
        assertTrue(manager.pendingGuideTypeCallbacks.isEmpty())
    }

    @Test
    fun knownFlagsAnswerAtOnce() {
        // With flags known first, getGuideType answers before it returns, with no pending entry.
        manager.onUpdateMyFlags(UserFlags().apply { guideType = "OLD_TOOL" })
        val answers = mutableListOf<String>()

        manager.getGuideType(ICallBack { answers.add(it) })

        assertEquals(listOf("OLD_TOOL"), answers)
    }

    private fun profile(uid: String) = UserProfileModel(
        uid = uid, valrinorId = "ada$uid", firstName = "Ada", lastName = "Lee", avatarUrl = "",
        gender = UserGender.Female, herostyler = false, userDescription = "", followingCount = 0,
        followerCount = 0, likeCount = 0, designCount = 0, following = false, blockStatus = 0,
        vip = false, vipExpireTime = 0, subscriptionVip = false, fixMonthDurationDay = 0,
        created = 0, memberType = 0, purposes = null, totalScores = null, firstTabType = 1,
        shareUrl = null
    )

    /** Records what the profile manager hands the login module. */
    private class RecordingLogin : IHSLoginApi {
        // umsId and history keep the last value handed over; uid and sid stay null.
        override var umsId: String? = null
        var history: String? = null
        override val uid: String? = null
        override val sid: String? = null

        override fun updateUmsId(umsId: String) {
            this.umsId = umsId
        }

        override fun updateHistoryLoginInfo(info: String) {
            history = info
        }

        // The other members do nothing or return fixed values: no valid session, and false from
        // both unregister calls.
        override fun init() {}
        override fun login(loginCallback: ILoginCallback?) {}
        override fun loginRenew() {}
        override fun isSessionValid(): Boolean = false
        override fun logout(loginCallback: ILoginCallback?) {}
        override fun registerLoginStateChangeListener(loginStateChangeListener: ILoginStateChangeListener) {}
        override fun unregisterLoginStateChangeListener(loginStateChangeListener: ILoginStateChangeListener) {}
        override suspend fun unRegisterCheck(): Boolean? = false
        override suspend fun unRegister(): Boolean? = false
    }
}
