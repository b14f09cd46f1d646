/*
 * Exercises SplashUtil's stored flags and its daily ad counter against empty stores. Before each
 * test, SharePreferenceUtil's preference map is nulled and KV's cache map is emptied by
 * reflection. Values cached by earlier tests therefore can't answer in place of the store.
 */
package com.talvario.splash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.KV;
import com.talvario.splash.util.SplashUtil;
import com.talvario.utils.SharePreferenceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * The splash's stored state: the provision agreement, the first launch and the daily ad limit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashUtilTest {

    @Before
    public void freshStore() throws Exception {
        AppGlobals.application = RuntimeEnvironment.getApplication();
        // The stores cache their preferences per process; each test here is a new process.
        Field prefs = SharePreferenceUtil.class.getDeclaredField("sPreferencesMap");
        prefs.setAccessible(true);
        // Set to null rather than to an empty map, so the next use starts with no cached
        // preferences at all.
        prefs.set(null, null);
        Field kv = KV.class.getDeclaredField("cache");
        kv.setAccessible(true);
        ((Map<?, ?>) kv.get(null)).clear();
    }

    @Test
    public void agreementIsKeptOnceGiven() {
        // On empty stores nothing has been agreed yet, and the launch counts as the first one.
        assertFalse(SplashUtil.isProvisionAgreed());
        assertTrue(SplashUtil.isFirstLaunch());

        SplashUtil.setProvisionAgreed();
        // isFirstLaunch follows the intro flag, as the intro tests also show, so switching the
        // intro off is what ends the first launch.
        SplashUtil.setShowIntro(false);

        assertTrue(SplashUtil.isProvisionAgreed());
        assertFalse(SplashUtil.isFirstLaunch());
    }

    @Test
    public void adShowsAtMostTwiceADay() {
        // The counter starts at zero: after one showing the limit isn't reached, and after the
        // second it is, so the limit is two a day.
        assertFalse(SplashUtil.isShowLimitReached());
        SplashUtil.updateAdShowCount();
        assertFalse(SplashUtil.isShowLimitReached());
        SplashUtil.updateAdShowCount();
        assertTrue(SplashUtil.isShowLimitReached());
    }
}
