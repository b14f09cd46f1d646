/*
 * Drives the search screen under Robolectric: one test feeds written gateway answers, types, picks
 * a suggestion and counts result rows, and the other runs two searches around a recreate. Both
 * find the pager's first page by its fragment tag and poll with waitFor, since answers come on
 * other threads. waitFor never fails by itself, so each wait is followed by the assertion it
 * waited for.
 */
package com.valrinor.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.valrinor.LoginAppModule;
import com.valrinor.hsprofile.ProfileAppModule;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.valrinor.search.view.ContentListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** A search as a user makes it: a typed word's suggestions, then the result rows of the gateway's answer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SearchRowsTest {

    @After
    public void tearDown() {
        // Drops the answer folder set by the first test, so a later test that sets none does not
        // read its files.
        System.clearProperty("mtopsdk.answers.dir");
    }

    /** Runs the main thread (its delays included) until done, while the gateway's answers come on other threads. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 250 rounds, each moving the main looper's clock 50 ms and sleeping 20 ms of real
        // time. That is about 12.5 s of main-thread time and 5 s of sleep before it returns
        // without failing.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void aSuggestionOpensTheResultsThatListBothDesigns() throws Exception {
        File answers = Files.createTempDirectory("search").toFile();
        // The suggestion answer holds two results, the key "sofa" (type 1) and the tag "Nordic"
        // (type 3), which become the two suggestion rows counted below.
        Files.write(new File(answers, "mtop.valrinor.mobile.app.preSearch_1.0.json").toPath(),
                ("{\"data\":{\"result\":[{\"type\":1,\"data\":{\"searchKey\":\"sofa\"}},"
                        + "{\"type\":3,\"data\":{\"tagId\":\"t1\",\"tagName\":\"Nordic\",\"designCount\":\"12\"}}]}}")
                        .getBytes(StandardCharsets.UTF_8));
        // The search answer holds two designs, d1 and d2, which become the two rows of the results
        // list.
        Files.write(new File(answers, "mtop.valrinor.mobile.app.search_1.0.json").toPath(),
                ("{\"data\":{\"type\":6,\"paging\":{\"hasMore\":false},\"data\":["
                        + "{\"type\":6,\"data\":{\"id\":\"d1\",\"title\":\"Oak room\"}},"
                        + "{\"type\":6,\"data\":{\"id\":\"d2\",\"title\":\"Blue sofa\"}}]}}").getBytes(StandardCharsets.UTF_8));
        // Set before the activity is built, so the folder is in place by the screen's first
        // request.
        System.setProperty("mtopsdk.answers.dir", answers.getPath());
        // The application and the profile and login APIs are registered before the activity is
        // built, for the screen to find during setup.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ApiCenter.put(IHSProfileApi.class, ProfileAppModule.INSTANCE.profileApi());
        ApiCenter.put(IHSLoginApi.class, LoginAppModule.INSTANCE.loginApi());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("talvario://m.talvario.com/search"));
        SearchMainActivity activity = Robolectric.buildActivity(SearchMainActivity.class, intent).setup().get();

        activity.getBinding().etSearch.setText("so");
        RecyclerView suggestions = activity.getBinding().preSearchList;
        waitFor(() -> suggestions.getChildCount() == 2);
        assertEquals(2, suggestions.getChildCount());
        // The first row is the key "sofa"; clicking it puts the key into the search field and
        // starts the search.
        suggestions.getChildAt(0).performClick();
        // rows answers -1 until the results page and its view exist, so the wait goes on through
        // that time as well.
        waitFor(() -> rows(activity) == 2);

        assertEquals("sofa", activity.getBinding().etSearch.getText().toString());
        assertEquals(2, rows(activity));
    }

    /** The designs page that the pager brings back after a rotation follows the next search. */
    @Test
    public void theDesignsPageRestoredAfterARotationFollowsTheNextSearch() throws Exception {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ApiCenter.put(IHSProfileApi.class, ProfileAppModule.INSTANCE.profileApi());
        ApiCenter.put(IHSLoginApi.class, LoginAppModule.INSTANCE.loginApi());
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("talvario://m.talvario.com/search"));
        // The controller is kept so recreate can replace the activity; screen.get() then returns
        // the new one.
        ActivityController<SearchMainActivity> screen = Robolectric.buildActivity(SearchMainActivity.class, intent).setup();
        screen.get().onApply("chair");
        waitFor(() -> "chair".equals(searchedKey(screen.get())));
        // Recreating stands for a rotation: the pager's page comes back restored, and the next
        // search is checked on that restored page.
        screen.recreate();
        screen.get().onApply("sofa");
        waitFor(() -> "sofa".equals(searchedKey(screen.get())));

        assertEquals("sofa", searchedKey(screen.get()));
    }

    private static String searchedKey(SearchMainActivity activity) {
        // f0 is the tag the AndroidX pager adapter gives the fragment of item id 0. Null is
        // returned while no such page exists or it is of another type.
        androidx.fragment.app.Fragment designs = activity.getSupportFragmentManager().findFragmentByTag("f0");
        return designs instanceof ContentListFragment ? ((ContentListFragment) designs).getViewModel().getSearchKey() : null;
    }

    private static int rows(SearchMainActivity activity) {
        androidx.fragment.app.Fragment designs = activity.getSupportFragmentManager().findFragmentByTag("f0");
        RecyclerView list = designs == null || designs.getView() == null ? null : designs.getView().findViewById(R.id.recyclerView);
        // -1 tells a missing list apart from an empty one with 0 rows.
        return list == null ? -1 : list.getChildCount();
    }
}
