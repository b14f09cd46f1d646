package com.valrinor.hshomepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.talvario.appinfo.AppGlobals;
import com.talvario.base.KV;
import com.talvario.splash.activity.SplashActivity;
import com.talvario.splash.util.SplashUtil;
import com.talvario.utils.SharePreferenceUtil;
import com.valrinor.hshomepage.view.BottomBar;
import com.valrinor.hshomepage.view.DesignerBottomBarTab;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program as Android does: the manifest's Application, then the launcher activity,
 * and prints which screen shows and the texts on it. Run with: mvn test -Dtest=StartTest
 * (the other tests run under a plain Application, as robolectric.properties sets).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.NewProcessApplication.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    /** The splash shows its animation for 2.5 s before it goes on. */
    private static final long SPLASH_TIME_MS = 3000;

    /**
     * The Application of a new process: no subscriber of an earlier test's start is left on the default bus,
     * and no store opened by an earlier test still holds that test's preferences.
     */
    public static class NewProcessApplication extends ScaffoldApplication {
        @Override
        public void onCreate() {
            newBus();
            forgetStores();
            super.onCreate();
        }
    }

    /**
     * The Application of a later start: the provision was agreed and the intro seen on an earlier
     * run, so the stored flags are there before the app starts.
     */
    public static class AgreedApplication extends NewProcessApplication {
        @Override
        public void onCreate() {
            AppGlobals.application = this;
            forgetStores();
            SplashUtil.setProvisionAgreed();
            SplashUtil.setShowIntro(false);
            super.onCreate();
        }
    }

    @Test
    public void a_firstStartShowsProvisionDialog() {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        assertTrue(app instanceof ScaffoldApplication);

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        printScreen(splash.get());
        ShadowLooper.idleMainLooper(SPLASH_TIME_MS, TimeUnit.MILLISECONDS);

        Fragment pop = splash.get().getSupportFragmentManager().findFragmentByTag("pop_dialog");
        assertTrue("the provision dialog shows", pop instanceof DialogFragment);
        Dialog dialog = ((DialogFragment) pop).getDialog();
        assertNotNull(dialog);
        List<String> texts = texts(dialog.getWindow().getDecorView());
        System.out.println("Screen: provision dialog " + pop.getClass().getName() + " over " + splash.get().getClass().getName());
        System.out.println("Texts: " + texts);
        assertTrue(texts.toString(), texts.contains("同意"));
        assertTrue("nothing agreed yet", !SplashUtil.isProvisionAgreed());

        // Agreeing starts the launcher's init tasks and goes on to the intro of a first launch.
        find(dialog.getWindow().getDecorView(), "同意").performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(SplashUtil.isProvisionAgreed());
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("the splash goes on", next);
        System.out.println("Splash goes to: " + next.getData() + " -> " + next.getComponent());
        assertEquals("/intro_new", next.getData().getPath());
    }

    /** The Application's singletons register on the default bus once per process; each test is a new start. */
    @After
    public void newProcess() throws Exception {
        newBus();
    }

    /** KV and its preferences keep each opened store for the process; a test's Application is a new process. */
    public static void forgetStores() {
        try {
            Field cache = KV.class.getDeclaredField("cache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
            Field preferences = SharePreferenceUtil.class.getDeclaredField("sPreferencesMap");
            preferences.setAccessible(true);
            preferences.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void newBus() {
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    @Config(application = AgreedApplication.class)
    public void b_agreedStartReachesMainWithTabs() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        printScreen(splash.get());
        ShadowLooper.idleMainLooper(SPLASH_TIME_MS, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("the splash goes on", next);
        System.out.println("Splash goes to: " + next.getData() + " -> " + next.getComponent());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        ShadowLooper.idleMainLooper();
        printScreen(main.get());

        BottomBar bar = find(main.get().getWindow().getDecorView(), BottomBar.class);
        assertNotNull("the main screen has its bottom bar", bar);
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            if (child instanceof DesignerBottomBarTab && ((DesignerBottomBarTab) child).getTabItem() != null) {
                tabs.add(String.valueOf(((DesignerBottomBarTab) child).mTitleView.getText()));
            }
        }
        System.out.println("Tabs: " + tabs);
        assertEquals(2, tabs.size());
        assertTrue(tabs.toString(), tabs.contains("社区") && tabs.contains("我的"));
        // The bottom bar's icons come from a view model that Hilt's factory makes.
        assertNotNull(main.get().getBottomIconViewModel());
    }

    @Test
    @Config(application = AgreedApplication.class)
    public void c_splashTurnedWhileShowingGoesOnOnce() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The screen turns while the animation shows: the splash is made again.
        splash.recreate();
        ShadowLooper.idleMainLooper(SPLASH_TIME_MS, TimeUnit.MILLISECONDS);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the splash goes on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull("the splash goes on once", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void printScreen(Activity activity) {
        System.out.println("Screen: " + activity.getClass().getName());
        System.out.println("Texts: " + texts(activity.getWindow().getDecorView()));
    }

    /** The texts of the shown text views, in layout order. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
