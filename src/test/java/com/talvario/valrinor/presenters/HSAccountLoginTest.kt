/*
 * Runs HSAccountLogin.doLogin against canned gateway replies and checks what reaches the callback
 * and what HSSessionManager holds afterwards. Each test writes a reply file, named after the login
 * API and its version, into a fresh temporary folder and points a system property at that folder.
 * Teardown clears the property and the sign-in SDK's session, so no reply or sign-in carries over
 * to the next test.
 */
package com.talvario.valrinor.presenters

import com.talvario.appinfo.AppGlobals
import com.talvario.valrinor.HSSessionManager
import com.taobao.login4android.session.SessionManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The e-mail sign-in: the gateway's answer becomes the stored session.
 */
@RunWith(RobolectricTestRunner::class)
class HSAccountLoginTest {

    @get:Rule
    val answers = TemporaryFolder()

    /**
     * Records callback calls in order; each test asserts the whole list, so an extra or repeated
     * outcome fails it.
     */
    private val outcomes = mutableListOf<String>()

    private val callback = object : ILoginCallback {
        override fun onLoginSucced() {
            outcomes.add("signed in")
        }

        override fun onLoginFailed() {
            outcomes.add("failed")
        }

        override fun toActive() {
            outcomes.add("activate")
        }
    }

    @Before
    fun setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        System.clearProperty("mtopsdk.answers.dir")
        // the sign-in SDK's session, which a sign-in sets too, stays for the process: the next test starts signed out
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).clearSessionInfo()
    }

    /**
     * newFolder gives each reply its own directory under the rule's root, and the rule deletes
     * that directory after the test.
     */
    private fun answer(json: String) {
        val dir = answers.newFolder()
        File(dir, "mtop.valrinor.global.ipassport.user.action.login_1.0.json").writeText(json)
        System.setProperty("mtopsdk.answers.dir", dir.path)
    }

    @Test
    fun theAnsweredSessionIsStoredForTheAccount() = runBlocking {
        // A success reply with a session, an expiry and a user; the session and the user id are
        // what end up stored.
        answer("""{"ret":["SUCCESS::ok"],"data":{"session":"sid-9","expired":4102444800000,""" +
                """"user":{"uid":"u-9","modified":"2026-01-01"}}}""")

        HSAccountLogin.doLogin("someone@example.com", "secret", callback)

        assertEquals(listOf("signed in"), outcomes)
        assertEquals("sid-9", HSSessionManager.getInstance().sid)
        assertEquals("u-9", HSSessionManager.getInstance().uid)
    }

    @Test
    fun aRefusedSignInStoresNoSession() = runBlocking {
        answer("""{"ret":["FAIL_BIZ_PASSWORD_ERROR::wrong password"],"data":{}}""")
        // Clearing the cache and reloading from the store empties the sid before the attempt, so
        // the empty sid afterwards shows that the refusal stored nothing.
        HSSessionManager.getInstance().clearSessionInfoCache()
        HSSessionManager.getInstance().init()

        HSAccountLogin.doLogin("someone@example.com", "wrong", callback)

        assertEquals(listOf("failed"), outcomes)
        assertEquals("", HSSessionManager.getInstance().sid)
    }

    @Test
    fun anAnswerWithoutAUserReportsOnlyAFailure() = runBlocking {
        // The reply succeeds but has no user, so the callback gets "failed" and never "signed in".
        answer("""{"ret":["SUCCESS::ok"],"data":{"session":"sid-7","expired":4102444800000}}""")

        HSAccountLogin.doLogin("someone@example.com", "secret", callback)

        assertEquals(listOf("failed"), outcomes)
    }

    @Test
    fun aSignInCancelledWhileItsRequestRunsReportsNothing() = runBlocking {
        answer("""{"ret":["SUCCESS::ok"],"data":{"session":"sid-8","expired":4102444800000,""" +
                """"user":{"uid":"u-8","modified":"2026-01-01"}}}""")

        // UNDISPATCHED runs doLogin at once up to its first suspension, so the cancel lands after
        // the sign-in has started; join waits until the cancellation finishes.
        val login = launch(start = CoroutineStart.UNDISPATCHED) {
            HSAccountLogin.doLogin("someone@example.com", "secret", callback)
        }
        login.cancel()
        login.join()

        // A cancelled sign-in calls neither the success nor the failure callback.
        assertTrue(outcomes.isEmpty())
    }
}
