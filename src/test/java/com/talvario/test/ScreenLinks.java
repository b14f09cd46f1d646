package com.talvario.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvario.appinfo.AppGlobals;
import com.talvario.dxcext.InitTalvarioContainer;
import com.taobao.android.nav.Nav;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;

/** Opens a screen or page the way the running program does (a link through Nav, or the intent its caller builds) and checks it stays open. */
public final class ScreenLinks {

    private ScreenLinks() {
    }

    /** Follows link through Nav from a plain host and returns the intent it started, checked to name screen. */
    public static Intent follow(Class<? extends Activity> screen, String link) {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Nav.from(host).toUri(link);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The intent a route link gives the screen: ACTION_VIEW with the link as data, its query as extras. */
    public static Intent linkIntent(Class<? extends Activity> screen, String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClass(RuntimeEnvironment.getApplication(), screen);
        Uri uri = intent.getData();
        for (String key : uri.getQueryParameterNames()) {
            intent.putExtra(key, uri.getQueryParameter(key));
        }
        return intent;
    }

    /** Starts screen with intent, lets its first work run, checks it has not closed itself, and returns it open. */
    public static <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // The launcher sets up the card container at start; the card pages need it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appVersion", "1.0.0");
        new InitTalvarioContainer().initTalvarioDxc(RuntimeEnvironment.getApplication(), params);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        ShadowLooper.idleMainLooper();
        assertFalse(screen.getSimpleName() + " closed itself", controller.get().isFinishing());
        return controller;
    }

    /** Shows page in a plain activity, as a tab or container hosts it, and returns the host once the page's view is up. */
    public static ActivityController<FragmentActivity> host(Fragment page) {
        ActivityController<FragmentActivity> controller = open(FragmentActivity.class, new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class));
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page, "page").commitNow();
        ShadowLooper.idleMainLooper();
        assertNotNull(page.getClass().getSimpleName() + " has no view", page.getView());
        return controller;
    }

    /** The classes of every page that the screen's fragment tree holds now, the pages of its pagers included. */
    public static java.util.Set<Class<?>> pages(FragmentActivity screen) {
        java.util.Set<Class<?>> found = new java.util.HashSet<>();
        for (Fragment page : tree(screen)) {
            found.add(page.getClass());
        }
        return found;
    }

    /** The first page of type that the screen's fragment tree holds now, found by the same walk as pages(); fails when there is none. */
    public static <T extends Fragment> T page(FragmentActivity screen, Class<T> type) {
        for (Fragment page : tree(screen)) {
            if (type.isInstance(page)) {
                return type.cast(page);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Every page of the screen's fragment tree, level by level, with the children of the added ones. */
    private static java.util.List<Fragment> tree(FragmentActivity screen) {
        java.util.List<Fragment> pages = new java.util.ArrayList<>();
        java.util.ArrayDeque<androidx.fragment.app.FragmentManager> managers = new java.util.ArrayDeque<>();
        managers.add(screen.getSupportFragmentManager());
        while (!managers.isEmpty()) {
            for (Fragment page : managers.poll().getFragments()) {
                pages.add(page);
                if (page.isAdded()) {
                    managers.add(page.getChildFragmentManager());
                }
            }
        }
        return pages;
    }

    public static void close(ActivityController<?> controller) {
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
    }
}
