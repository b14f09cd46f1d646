/*
 * Registers the launcher's InitNav routing once and opens links through Nav from a fresh
 * FragmentActivity, reading which activity start, if any, reached the application. open idles the
 * main looper so navigation posted there finishes before the next started activity is read. Each
 * test uses the same aboutUs page with and without gate parameters, so only the parameters decide
 * the outcome.
 */
package com.talvario.android.designerbusiness.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.launcher.init.InitNav;
import com.taobao.android.nav.Nav;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * The link gates the launcher's InitNav registers: a link marked needAuth doesn't open for a user
 * whose designer auth isn't done; a push link for users without auth opens its page without the
 * push tag.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignerLinkGatesTest {

    /**
     * Static, so it outlives the per-test instances and InitNav's init runs only once for the
     * whole class.
     */
    private static boolean registered;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ActivityHelper.init(RuntimeEnvironment.getApplication());
        if (!registered) {
            new InitNav().init(RuntimeEnvironment.getApplication(), new HashMap<>());
            registered = true;
        }
    }

    private Intent open(String link) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Nav.from(host).toUri(link);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric hands back and removes the next recorded start, or null when there is none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aLinkThatNeedsAuthStaysShutWithoutIt() {
        // With needAuth=true nothing starts; the same link without the parameter opens, so the
        // block comes from the parameter alone.
        assertNull(open("talvario://m.talvario.com/aboutUs?needAuth=true"));
        assertNotNull(open("talvario://m.talvario.com/aboutUs"));
    }

    @Test
    public void aPushLinkForUsersWithoutAuthOpensItsPageWithoutTheTag() {
        Intent started = open("talvario://m.talvario.com/aboutUs?push_hasAuth=false&from=push");
        assertNotNull(started);
        // push_hasAuth is removed from the link, while from=push is kept.
        assertEquals("talvario://m.talvario.com/aboutUs?from=push", started.getData().toString());
    }
}
