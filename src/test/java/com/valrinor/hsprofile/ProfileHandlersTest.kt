/*
 * Reaches the profile module's handlers through what the program registers: link handling set up
 * by HSProfile.init and run through HSNavHooker, a ClaimChangeEvent posted on HSBus, and the gifts
 * view model's config query. JUnit makes a new instance for every test, so each test gets its own
 * host activity and a fresh temporary folder of gateway answers. Results are read from the host's
 * fragment manager, the latest toast and the disk cache. tearDown clears the signed-in profile and
 * the host registration.
 */
package com.valrinor.hsprofile

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.text.SpannedString
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import com.allemex.businessimpl.common.HSNavHooker
import com.allemex.businessimpl.common.bus.HSBus
import com.talvario.android.common.ApiCenter
import com.talvario.appinfo.AppGlobals
import com.talvario.base.utils.ActivityHelper
import com.talvario.cache.CacheManager
import com.valrinor.hsmodel.view.DesignModelMaterialDialogFragment
import com.valrinor.hsprofile.event.ClaimChangeEvent
import com.valrinor.hsprofile.model.ClaimGiftsCollectionListViewModel
import com.valrinor.hsprofile.model.QueryGiftConfigsData
import com.valrinor.hsprofile.model.QueryGiftCfgUIState
import com.valrinor.hsprofileapi.IHSProfileApi
import com.valrinor.hsprofileapi.model.UserGender
import com.valrinor.hsprofileapi.model.UserProfileModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The profile's handlers, reached through the registrations the program makes. */
@RunWith(RobolectricTestRunner::class)
class ProfileHandlersTest {

    /**
     * The rule makes a fresh directory for each test; setUp points the gateway's answers property
     * at it, and the files each test writes there are its only answers.
     */
    @get:Rule
    val answers = TemporaryFolder()

    /**
     * Built at construction, so it already exists when setUp registers it with ActivityHelper.
     */
    private val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
        ApiCenter.put(IHSProfileApi::class.java, ProfileAppModule.profileApi())
        // Set before any call reaches the gateway and cleared first in tearDown, so no test reads
        // another's answer files.
        System.setProperty("mtopsdk.answers.dir", answers.root.path)
        ActivityHelper.addActivity(host.get())
    }

    @After
    fun tearDown() {
        System.clearProperty("mtopsdk.answers.dir")
        // The profile manager is a singleton, so the profile set by the claim test would otherwise
        // still be signed in for the next test.
        UserProfileManager.getInstance().myProfileModel = null
        ActivityHelper.removeActivity(host.get())
        host.pause().stop().destroy()
    }

    @Test
    fun theMaterialLinkShowsTheDesignsMaterialsOverTheCurrentScreen() {
        // init registers the handlers that the link below is expected to reach through
        // HSNavHooker.
        HSProfile.init()

        // hook returns whether navigation should go on; false means a handler took the link and
        // showed the dialog over the host itself.
        val goOn = HSNavHooker().hook(host.get(), Intent(Intent.ACTION_VIEW,
            Uri.parse("talvario://m.talvario.com/metrialModel?designId=d1&templateId=t1")))
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(goOn)
        val dialog = host.get().supportFragmentManager
            .findFragmentByTag("DESIGN_MODEL_MATERIAL_DIALOG_FRAGMENT") as DesignModelMaterialDialogFragment
        // The content fragment's arguments show what the link's query fed it: design_id carries
        // designId, and room_id is empty because the link names no room.
        val content = dialog.childFragmentManager.fragments.single().requireArguments()
        assertEquals("d1", content.getString("design_id"))
        assertEquals("", content.getString("room_id"))
        dialog.dismissAllowingStateLoss()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aConfirmedClaimIsExchangedForTheSignedInUser() {
        // The exchange is made for the signed-in profile, so one has to be set before the event is
        // posted.
        UserProfileManager.getInstance().myProfileModel = UserProfileModel(
            uid = "42", valrinorId = "ada42", firstName = "Ada", lastName = "Lee", avatarUrl = "",
            gender = UserGender.Female, herostyler = false, userDescription = "", followingCount = 0,
            followerCount = 0, likeCount = 0, designCount = 0, following = false, blockStatus = 0,
            vip = false, vipExpireTime = 0, subscriptionVip = false, fixMonthDurationDay = 0,
            created = 0, memberType = 0, purposes = null, totalScores = null, firstTabType = 1,
            shareUrl = null
        )
        // A success envelope with empty data is all the exchange answer needs to count as done.
        File(answers.root, "mtop.valrinor.global.score.mgm.exchangeappgift_1.0.json")
            .writeText("""{"ret":["SUCCESS::ok"],"data":{}}""")
        // Scoped to the host as the gifts page scopes it; the host's destroy clears it.
        ViewModelProvider(host.get(), SavedStateViewModelFactory(host.get().application, host.get()))
            .get(ClaimGiftsCollectionListViewModel::class.java)

        // The view model created above is expected to take this event and make the exchange call
        // off the main thread.
        HSBus.post(ClaimChangeEvent(gift()))

        // The toast is compared with the app's shared success string, read from resources so the
        // check does not depend on the locale's wording.
        val success = RuntimeEnvironment.getApplication().getString(com.taobao.hsresource.R.string.common_global_success)
        // waitFor polls because the exchange answers on another thread; a false result fails the
        // assertion.
        assertTrue(waitFor { toastText() == success })
    }

    @Test
    fun aGiftAnswerWithoutConfigsKeepsTheGiftsLoadedBefore() {
        // These configs are already cached under CACHE_KEY before the query runs. The answer's
        // data is empty and carries no configs, so the query must leave the cached entry as it
        // was.
        val loaded = QueryGiftConfigsData(remainCoins = 20, totalCoins = 20, renders = emptyList(),
            memberShips = emptyList(), points = emptyList())
        CacheManager.getDBCache().setCache(QueryGiftConfigsData.CACHE_KEY, loaded)
        File(answers.root, "mtop.valrinor.global.score.mgm.queryappgiftconfigs_1.0.json")
            .writeText("""{"ret":["SUCCESS::ok"],"data":{}}""")
        val gifts = ViewModelProvider(host.get(), SavedStateViewModelFactory(host.get().application, host.get()))
            .get(ClaimGiftsCollectionListViewModel::class.java)

        // runBlocking waits for the suspend query to finish before the cache is read.
        runBlocking { gifts.queryGiftConfigs(false) }

        // The cached value is compared by equals with the object written above.
        assertEquals(loaded, CacheManager.getDBCache().getCache(QueryGiftConfigsData.CACHE_KEY))
        // The entry is removed so later tests start without it.
        CacheManager.getDBCache().removeCache(QueryGiftConfigsData.CACHE_KEY)
    }

    /**
     * The app's toast shows its text in a custom view, so the text is read from tvHSToastText. A
     * missing toast, view or text view gives null.
     */
    private fun toastText(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.allemex.businessimpl.R.id.tvHSToastText)?.text?.toString()

    /**
     * Idles the main looper and checks the condition every 20 ms for up to 5000 ms. The sleep
     * gives background threads time to post their results. It returns false on timeout so the
     * caller's assertTrue fails.
     */
    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * A claimable gift with giftId 9 that costs 10 coins; the event carries it to the view model.
     */
    private fun gift() = QueryGiftCfgUIState(
        giftType = 1, giftId = 9, type = 1, smallIcon = "", bigIcon = "", bgIcon = "", name = "Render",
        tag = "", tipIsShow = false, costCount = "10", costUnit = "coins", canExchange = true,
        exchangeTxt = "Claim", dialogMsg = SpannedString("")
    )
}
