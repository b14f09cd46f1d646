/*
 * Checks that HSSessionManager keeps the signed-in session in a persistent store, decides when a
 * session lease is needed, and passes the session on to the gateway. The manager is a process
 * singleton, so each test starts from whatever the store holds and overwrites it with
 * updateUserInfo. After each test the sign-in SDK's session is cleared, so the next test starts
 * signed out.
 */
package com.talvario.valrinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvario.appinfo.AppGlobals;
import com.talvario.valrinor.beans.HSSessionInfoBean;
import com.taobao.login4android.session.SessionManager;

import mtopsdk.mtop.intf.Mtop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HSSessionManagerTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
    }

    /** A sign-in also signs the sign-in SDK in, whose session stays for the process: the next test starts signed out. */
    @After
    public void signOut() {
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).clearSessionInfo();
    }

    /**
     * Builds a session with fixed user fields; only the sid and the expiry vary, since those are
     * what the lease checks compare.
     */
    private static HSSessionInfoBean session(String sid, long expired) {
        HSSessionInfoBean bean = new HSSessionInfoBean();
        bean.sid = sid;
        bean.uid = "u-1";
        bean.umsId = "ums-1";
        bean.provider = "email";
        bean.email = "someone@example.com";
        bean.expired = expired;
        return bean;
    }

    @Test
    public void aSignedInSessionIsReadBackFromTheStoreOnTheNextStart() {
        HSSessionManager manager = HSSessionManager.getInstance();
        long expiry = System.currentTimeMillis() + 3_600_000L;
        HSSessionInfoBean bean = session("sid-1", expiry);
        manager.updateUserInfo(bean);

        // The stored values win over later edits of the caller's object once init reloads them.
        bean.sid = "edited";
        bean.expired = 0L;
        // init reloads the fields from the store and replaces the in-memory values, so the getters
        // return what updateUserInfo saved.
        manager.init();

        assertEquals("sid-1", manager.getSid());
        assertEquals("u-1", manager.getUid());
        assertEquals("ums-1", manager.getUmsId());
        // The stored expiry is an hour ahead, so no lease is needed.
        assertFalse(manager.needLeaseSession());
    }

    @Test
    public void anExpiredSessionNeedsALeaseAndNoSessionNeedsNone() {
        HSSessionManager manager = HSSessionManager.getInstance();
        manager.updateUserInfo(session("sid-2", System.currentTimeMillis() - 1000L));
        // A non-empty sid with an expiry one second in the past needs a lease.
        assertTrue(manager.needLeaseSession());

        // With an empty sid there is no session to renew, so even a past expiry needs no lease.
        manager.updateUserInfo(session("", System.currentTimeMillis() - 1000L));
        assertFalse(manager.needLeaseSession());
    }

    @Test
    public void theGatewaySessionCarriesTheSignedInUser() {
        HSSessionManager.getInstance().updateUserInfo(session("sid-3", System.currentTimeMillis() + 3_600_000L));

        // The gateway instance looked up here must already carry the sid and user id that
        // updateUserInfo stored.
        Mtop mtop = Mtop.instance(null, RuntimeEnvironment.getApplication());
        assertEquals("sid-3", mtop.getSid());
        assertEquals("u-1", mtop.getUserId());
    }

    @Test
    public void afterLogoutNoLeaseIsNeeded() {
        HSSessionManager manager = HSSessionManager.getInstance();
        manager.updateUserInfo(session("sid-4", System.currentTimeMillis() - 1000L));
        manager.doLogout();
        // The value is read before init reloads from the store, so the assertion covers the state
        // that doLogout left behind.
        boolean needsLease = manager.needLeaseSession();
        manager.init();

        assertFalse(needsLease);
    }
}
