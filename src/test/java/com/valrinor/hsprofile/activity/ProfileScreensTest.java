/*
 * Robolectric tests that reach each profile screen the way the program does and check that it
 * opens and stays open. A throwaway FragmentActivity host starts navigation, either through a Nav
 * link or a static starter, and its shadow records the intent instead of launching it. open() then
 * builds and sets up the activity that intent names and idles the main looper, so the screen's
 * posted work has run before the test looks at it. Every controller built is kept in a shared list
 * that tearDown takes down. One test feeds a canned gateway answer by writing a JSON file and
 * pointing a system property at its folder.
 */
package com.valrinor.hsprofile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.valrinor.LoginAppModule;
import com.taobao.android.nav.Nav;
import com.valrinor.hsdesignapi.model.MedalListData;
import com.valrinor.hshomepage.ScaffoldApplication;
import com.valrinor.hsdesignapi.model.MedalListGuestResponse;
import com.valrinor.hsprofile.ProfileAppModule;
import com.valrinor.hsprofile.fragment.UserProfileFragment;
import com.valrinor.hsprofileapi.IHSProfileApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The profile screens open from the links and rows through which the program reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    /**
     * Every controller built by host() or open() lands here, in build order, so tearDown can
     * destroy each one even when an assertion fails midway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Folder for answer files; JUnit makes a fresh one for each test and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @Before
    public void setUp() {
        // The application and both APIs are set again before every test, so no test depends on
        // what an earlier one registered.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ApiCenter.put(IHSProfileApi.class, ProfileAppModule.INSTANCE.profileApi());
        ApiCenter.put(IHSLoginApi.class, LoginAppModule.INSTANCE.loginApi());
    }

    @After
    public void tearDown() {
        // Cleared whether or not the test set it, so an answer folder from one test never reaches
        // the next.
        System.clearProperty("mtopsdk.answers.dir");
        for (ActivityController<?> controller : opened) {
            // Pause, stop and destroy run in that order for each controller, the order the
            // framework would use.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Builds a plain FragmentActivity to start navigation from; its shadow keeps any intent
     * started from it for getNextStartedActivity.
     */
    private FragmentActivity host() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        opened.add(controller);
        return controller.get();
    }

    /** Opens the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws ClassNotFoundException {
        // A null intent means the click or link started nothing; the message says so, instead of a
        // NullPointerException from getComponent.
        assertNotNull("nothing was started", intent);
        // Loads the class that the explicit component names, so the test needs no table from
        // intents to screens.
        Class<Activity> screen = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        // Runs the work the screen posted while being created and resumed before the caller
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Navigates the way the program does and opens the screen that the link resolved to. */
    private Activity openLink(String link, Bundle extras) throws ClassNotFoundException {
        FragmentActivity from = host();
        // The link resolves to an intent that the host's shadow records rather than launches.
        Nav.from(from).withExtras(extras).toUri(link);
        return open(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void eachProfileLinkOpensItsScreen() throws Exception {
        Bundle user = new Bundle();
        user.putString("uid", "42");
        user.putString("name", "Ada");
        user.putString("avatar", "");
        // A LinkedHashMap keeps the links in the order listed, so they are opened in that order.
        Map<String, Class<?>> links = new LinkedHashMap<>();
        links.put("talvario://m.talvario.com/userProfile", UserProfileActivity.class);
        links.put("talvario://m.talvario.com/medelsList", MedalsListActivity.class);
        links.put("talvario://m.talvario.com/recommendUsers", RecommendUsersActivity.class);
        // The query parameters ride in the link itself, not in the extras bundle.
        links.put("talvario://m.talvario.com/feedDetailLikeList?itemId=7&count=3&caseFrom=1", FeedDetailLikeListActivity.class);
        links.put("talvario://m.talvario.com/mgmPageDetail", MgmActivity.class);
        links.put("talvario://m.talvario.com/about", AboutActivity.class);
        links.put("talvario://m.talvario.com/renderSetSimple?designId=d1&imgId=i1&videoTemplateCode=v1", VideoSettingActivity.class);
        // the design tab banner's link
        links.put("appscheme://m.app.example/renderView", VideoSettingActivity.class);
        for (Map.Entry<String, Class<?>> link : links.entrySet()) {
            Activity screen = openLink(link.getKey(), user);
            // The link is the assertion message, so a failure names the link that went wrong.
            assertEquals(link.getKey(), link.getValue(), screen.getClass());
            // A screen that rejects its input and closes itself during setup would already be
            // finishing here.
            assertFalse(link.getKey(), screen.isFinishing());
        }
    }

    /** With no gateway answer the profile never loads, and its share button then does nothing. */
    @Test
    public void sharingAProfileThatDidNotLoadDoesNothing() throws Exception {
        Bundle user = new Bundle();
        user.putString("uid", "42");
        FragmentActivity screen = (FragmentActivity) openLink("talvario://m.talvario.com/userProfile", user);
        // The first fragment in the support fragment manager is taken to be the profile.
        UserProfileFragment profile = (UserProfileFragment) screen.getSupportFragmentManager().getFragments().get(0);
        profile.binding.ivUserProfileShare.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Null means the click started no share screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void theReferralPageLeadsToTheGiftsToClaim() throws Exception {
        // An empty bundle: the referral page is opened with no user extras.
        MgmActivity mgm = (MgmActivity) openLink("talvario://m.talvario.com/mgmPageDetail", new Bundle());
        mgm.getBinding().llClaimGifts.performClick();

        Activity gifts = open(shadowOf(mgm).getNextStartedActivity());
        assertEquals(ClaimGiftsActivity.class, gifts.getClass());
        assertFalse(gifts.isFinishing());
    }

    @Test
    public void theMedalListSharesItsMedalsOnTheShareScreen() throws Exception {
        Bundle user = new Bundle();
        user.putString("uid", "42");
        MedalsListActivity medals = (MedalsListActivity) openLink("talvario://m.talvario.com/medelsList", user);
        // An empty medal list starts nothing; only the one-medal call below starts the share
        // screen.
        medals.share(new MedalListGuestResponse(Collections.emptyList()));
        assertNull(shadowOf(medals).getNextStartedActivity());

        // The constructor arguments are positional; only the id, names and the flag carry readable
        // values.
        MedalListData medal = new MedalListData("m1", "Starter", "First design", "c1", "Design", "t1", "Type",
                1, 1, "", "", "", true, 0L, 1, 0L);
        medals.share(new MedalListGuestResponse(Collections.singletonList(medal)));
        Activity share = open(shadowOf(medals).getNextStartedActivity());
        assertEquals(MedalsShareActivity.class, share.getClass());
        assertFalse(share.isFinishing());
    }

    @Test
    public void theClaimHistoryListsAClaimThatCameWithoutItsTime() throws Exception {
        // The file is named after the gateway API and its version; its one record has a name, type
        // and amount but no time field.
        Files.write(new File(answers.getRoot(), "mtop.valrinor.global.score.mgm.queryappexchangehistory_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"data\":[{\"giftNameMdsKeyValue\":\"Render\",\"giftType\":3,\"currencyNum\":50}]}}"
                        .getBytes(StandardCharsets.UTF_8));
        // The answer folder is handed over through a system property, which tearDown clears.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());

        Activity history = openLink("designapp://m.designapp.example/mgmPageClaimHistory", new Bundle());

        // The answer arrives asynchronously, so this polls for up to 5 seconds, idling the looper
        // and sleeping 20 ms per pass, until the row is bound.
        long end = System.currentTimeMillis() + 5000;
        View row = null;
        while (row == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            row = history.findViewById(com.valrinor.hsprofile.R.id.tvItemName);
            Thread.sleep(20);
        }
        assertNotNull("no claim is listed", row);
        assertEquals("Render", ((TextView) row).getText().toString());
        // With no time in the record, the sub-description is shown as an empty string.
        assertEquals("", ((TextView) history.findViewById(com.valrinor.hsprofile.R.id.tvItemSubDescription)).getText().toString());
    }

    /** The pickers are Hilt activities: the program's Application gives them their component. */
    @Test
    @Config(application = ScaffoldApplication.class)
    public void theDesignAlbumPickersOpenOverTheCurrentScreen() throws Exception {
        FragmentActivity from = host();
        // The static startChoose calls take no context; registering the host with ActivityHelper
        // lets their starts be recorded on its shadow.
        ActivityHelper.addActivity(from);
        try {
            UploadChooseMediaActivity.startChoose("d1", "v4");
            // The two upload pickers are only checked for staying open; the single picker below is
            // also checked by class.
            assertFalse(open(shadowOf(from).getNextStartedActivity()).isFinishing());
            UploadChooseMediaDarkActivity.startChoose("d1", "v4");
            assertFalse(open(shadowOf(from).getNextStartedActivity()).isFinishing());
            ChooseSingleMediaActivity.startChoose("d1", Collections.emptyList());
            Activity single = open(shadowOf(from).getNextStartedActivity());
            assertEquals(ChooseSingleMediaActivity.class, single.getClass());
            assertFalse(single.isFinishing());
        } finally {
            // Removed in finally so the host is not left registered for later tests.
            ActivityHelper.removeActivity(from);
        }
    }

    @Test
    public void theSettingsRowsOpenAboutAccountAndPrivacyPages() throws Exception {
        // Settings is opened by an explicit intent, not through a link.
        Intent toSettings = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        SettingsActivity settings = (SettingsActivity) open(toSettings);

        // Each row click starts a screen from settings, and open() builds it from the recorded
        // intent.
        settings.getBinding().itemSettingsAbout.performClick();
        assertEquals(AboutActivity.class, open(shadowOf(settings).getNextStartedActivity()).getClass());
        settings.getBinding().itemAccountManager.performClick();
        assertEquals(AccountManagerActivity.class, open(shadowOf(settings).getNextStartedActivity()).getClass());
        settings.getBinding().itemPrivacySettings.performClick();
        PrivacySettingsActivity privacy = (PrivacySettingsActivity) open(shadowOf(settings).getNextStartedActivity());

        privacy.getBinding().llAt.performClick();
        Activity at = open(shadowOf(privacy).getNextStartedActivity());
        assertEquals(PrivacySettingsAtActivity.class, at.getClass());
        assertFalse(at.isFinishing());
    }
}
