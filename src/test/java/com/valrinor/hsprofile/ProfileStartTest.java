/*
 * Starts the whole program from its splash screen under the launcher's application class, signs in
 * through the account login screen, and follows the profile tab, its lists and share sheet,
 * settings, gifts and other linked screens. Every gateway call is answered from JSON files the
 * test writes into a temporary folder. answer() wraps each payload in a success envelope and names
 * the file after the API; start() points the gateway at the folder before the splash runs. Screen
 * changes are read as intents that Robolectric recorded, resolved against the manifest by
 * screenOf, and built with buildActivity, while waitFor idles the main looper until background
 * calls answer.
 */
package com.valrinor.hsprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talvario.android.common.ApiCenter;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.splash.activity.SplashActivity;
import com.talvario.valrinor.HSLogin;
import com.talvario.valrinor.HSSessionManager;
import com.talvario.valrinor.R;
import com.talvario.valrinor.activities.HSAccountLoginActivity;
import com.valrinor.hshomepage.MainActivity;
import com.valrinor.hshomepage.StartTest;
import com.valrinor.hsprofile.fragment.MyProfileFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The sign-in, the session and the profile tab, from the program's start with gateway answers of the test's own. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class ProfileStartTest {

    /**
     * A fresh folder for each test, which start() hands to the gateway; files written after
     * start() are still read when their calls happen.
     */
    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /** The launcher's login module stays for the process: the next test starts signed out, with no screen left. */
    @After
    public void signOut() {
        // The answers property is cleared first so nothing after this test reads its folder.
        System.clearProperty("mtopsdk.answers.dir");
        StartTest.newBus();
        // Both login layers are signed out. The session cache is then cleared before init, so init
        // finds no stored session and the next test starts signed out.
        com.taobao.login4android.api.Login.logout();
        HSSessionManager.getInstance().clearSessionInfoCache();
        HSSessionManager.getInstance().init();
        UserProfileManager.getInstance().myProfileModel = null;
        // The activity list is static, so without clearing it this test's screens would still
        // count as current in the next one.
        com.talvario.base.utils.ActivityHelper.ACTIVITY_LIST.clear();
    }

    @Test
    public void anEmailSignInKeepsTheAccountSignedInAndTheProfileTabShowsIt() throws Exception {
        // The login answer gives session sid-9 and uid u-9; the reload below checks the uid.
        answer("mtop.valrinor.global.ipassport.user.action.login_1.0", "{\"session\":\"sid-9\",\"expired\":4102444800000,"
                + "\"user\":{\"uid\":\"u-9\",\"modified\":\"2026-01-01\"}}");
        ActivityController<MainActivity> main = start();
        IHSLoginApi login = ApiCenter.get(IHSLoginApi.class);
        // Before sign-in, the main screen has run without a valid session.
        assertFalse(login.isSessionValid());

        // signIn returns the login screen even if it did not finish, so the first assertion can
        // report that case.
        Activity signIn = signIn();
        assertTrue("the sign-in screen closes", signIn.isFinishing());
        assertTrue(login.isSessionValid());
        // Both login layers have to agree on the session after one sign-in.
        assertTrue(DesignerLogin.getInstance().isSessionValid());

        profileTab(main.get());
        List<String> shown = texts(main.get());
        // The name, id and counts come from the profile answer written by start(), and the two
        // titles from its design answer; the id is shown with an "ID @" prefix. The message lists
        // every visible text when a check fails.
        assertTrue(shown.toString(), shown.containsAll(List.of("Ann Lee", "ID @ann9", "3", "4", "Loft", "Attic")));

        // A later start loads the stored session; signing out ends it for every check.
        HSSessionManager.mInstance = null;
        HSLogin.mInstance = null;
        // With both static instances nulled, init builds them anew, as a fresh start would, so the
        // uid it reports comes from what the sign-in stored.
        login.init();
        assertEquals("u-9", login.getUid());
        assertTrue(login.isSessionValid());
        login.logout(null);
        // The 400 ms of looper time let the posted sign-out steps run before both layers are
        // checked.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(login.isSessionValid());
        assertFalse(DesignerLogin.getInstance().isSessionValid());
    }

    @Test
    public void theProfilesFollowingsAndFollowersListTheirUsersAndItsShareSheetSharesThePosterAndTheLink() throws Exception {
        // The same two-user page answers both list calls, so each list screen must show two rows;
        // hasMore false ends the paging after one page.
        String users = "{\"users\":[{\"id\":\"u-1\",\"firstName\":\"Bo\",\"lastName\":\"Wu\"},"
                + "{\"id\":\"u-2\",\"firstName\":\"Cy\",\"lastName\":\"Ng\"}],\"paging\":{\"total\":2,\"hasMore\":false}}";
        answer("mtop.valrinor.mobile.app.user.following.list.get_1.0", users);
        answer("mtop.valrinor.mobile.app.user.followers.list.get_1.0", users);
        // The poster template points both images at a drawable resource URI, so nothing is
        // fetched. Its 120 by 120 picture size is what the poster check later expects.
        answer("mtop.valrinor.global.gscore.resource.query_1.0", "{\"data\":[{\"resourceContent\":{\"data\":[{\"templateId\":\"t1\","
                + "\"bgImage\":\"res://" + com.valrinor.hscommunity.R.drawable.pissarro_placeholder + "\",\"frontImage\":\"res://" + com.valrinor.hscommunity.R.drawable.pissarro_placeholder + "\","
                + "\"marginX\":90,\"marginY\":40,\"imageWidth\":120,\"imageHeight\":120}]}}]}");
        // The short-link answer's QR code image is also a drawable resource URI.
        answer("mtop.valrinor.mobile.app.url.short_1.0", "{\"qrcodeUrl\":\"res://" + com.valrinor.hscommunity.R.drawable.pissarro_placeholder + "\"}");
        ActivityController<MainActivity> main = start();
        signIn();
        MyProfileFragment profile = profileTab(main.get());

        for (View link : List.of(profile.binding.upvMyProfile.getBinding().llUserProfileFollowings,
                profile.binding.upvMyProfile.getBinding().llUserProfileFollowers)) {
            link.performClick();
            // The profile's links start their screens through the application, so the intent is
            // read from its shadow.
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ActivityController<? extends Activity> screen = screen(opened);
            Activity list = screen.get();
            // The list screen's first fragment is expected to be a paging fragment; its adapter
            // fills from the answer above.
            androidx.paging.PagingDataAdapter<?, ?> listed = ((com.allemex.businessimpl.common.mvi.view.BasePagingFragment<?>)
                    ((androidx.fragment.app.FragmentActivity) list).getSupportFragmentManager().getFragments().get(0)).getPagingAdapter();
            waitFor(() -> listed.getItemCount() == 2);
            // The failure message carries the link and the screen's visible texts, so a wrong
            // screen is easy to tell from an empty one.
            assertEquals(opened.getDataString() + " " + texts(list), 2, listed.getItemCount());
            screen.pause().stop().destroy();
        }

        // Opened a second time, the poster's pictures are already in memory.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        // Each opening builds the poster screen from a new start and destroys it at the end, so
        // the second opening sees only what outlives the screen.
        for (int opening = 1; opening <= 2; opening++) {
            // shareItem opens the profile's share sheet and returns its Poster item. started()
            // taps it and gives back the intent, which screen() builds.
            ActivityController<? extends Activity> posterScreen = screen(started(
                    shareItem(main.get(), profile.binding.ivUserProfileShare, "Poster")::performClick));
            // the template answers on another thread, and only then is the poster's picture added and laid out
            waitFor(() -> {
                View shown = posterScreen.get().findViewById(com.valrinor.hscommunity.R.id.ivPosterShowImage);
                // The wait also ends if the screen finishes, so a failed load stops the loop early
                // and the next assertion names it.
                return posterScreen.get().isFinishing() || shown != null && shown.getWidth() > 0;
            });
            assertFalse("the poster shows", posterScreen.get().isFinishing());
            View picture = posterScreen.get().findViewById(com.valrinor.hscommunity.R.id.ivPosterShowImage);
            float dp = picture.getResources().getDisplayMetrics().density;
            // Pixel sizes divided by density and rounded give dp: at density 2.0, a 240 by 240 px
            // picture reads "120x120", the template's size.
            assertEquals("the template's 120x120 picture", "120x120", Math.round(picture.getWidth() / dp) + "x" + Math.round(picture.getHeight() / dp));
            waitFor(() -> posterScreen.get().findViewById(com.valrinor.hscommunity.R.id.ivPosterPlaceholder).getVisibility() == View.GONE);
            assertEquals("opening " + opening + ": the loading cover lifts once the poster's pictures are loaded", View.GONE,
                    posterScreen.get().findViewById(com.valrinor.hscommunity.R.id.ivPosterPlaceholder).getVisibility());
            // The Download label may sit inside the view that takes the tap, so the click goes to
            // its nearest clickable ancestor.
            clickable(find(posterScreen.get().getWindow().getDecorView(), "Download")).performClick();
            String saved = posterScreen.get().getString(com.taobao.hsresource.R.string.design_save_success);
            // Saving runs off the main thread, so the test waits for the save toast before
            // asserting it.
            waitFor(() -> saved.equals(toastText()));
            assertEquals("opening " + opening + ": Download saves the poster", saved, toastText());
            // Resetting the toasts means the second opening's wait sees only its own save toast.
            org.robolectric.shadows.ShadowToast.reset();
            posterScreen.pause().stop().destroy();
        }

        // The share-config answer is written just before More is tapped; its title is what the
        // chooser must carry.
        answer("mtop.valrinor.mobile.app.config.designShare.get_1.0", "{\"title\":\"Look at this\"}");
        shareItem(main.get(), profile.binding.ivUserProfileShare, "More").performClick();
        // A one-slot array lets the lambda keep its result across polls. Starts that are not
        // choosers are passed over, and the wait ends at the first chooser.
        Intent[] chooser = new Intent[1];
        waitFor(() -> {
            Intent started = shadowOf(main.get()).getNextStartedActivity();
            chooser[0] = started != null && Intent.ACTION_CHOOSER.equals(started.getAction()) ? started : chooser[0];
            return chooser[0] != null;
        });
        assertEquals("Look at this", String.valueOf(chooser[0].getCharSequenceExtra(Intent.EXTRA_TITLE)));
    }

    @Test
    public void myProfileScrolledUpShowsTheSmallHeaderInItsTitleBar() throws Exception {
        ActivityController<MainActivity> main = start();
        signIn();
        MyProfileFragment profile = profileTab(main.get());
        // Collapsing without animation puts the profile straight into its scrolled-up state; 500
        // ms of looper time let the headers follow.
        profile.binding.ablMyProfile.setExpanded(false, false);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertEquals(View.VISIBLE, profile.binding.upvMyProfileTop.getVisibility());
        assertEquals(View.VISIBLE, profile.binding.upvMyProfileTop.getBinding().llUserProfileAvatarTopSmall.getVisibility());
        // Scrolled up, the top header shows the small avatar row and hides the big one.
        assertEquals(View.GONE, profile.binding.upvMyProfileTop.getBinding().llUserProfileAvatarTopBig.getVisibility());
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void myProfilesDesignsScrolledUpComeToRestAreDraggedBackDownAndAPullAtItsTopRefreshes() throws Exception {
        // The 411 by 891 dp qualifier gives a phone-sized screen, on which the design list has
        // room to scroll.
        ActivityController<MainActivity> main = start();
        signIn();
        MyProfileFragment profile = profileTab(main.get());
        androidx.recyclerview.widget.RecyclerView designs = designList(main.get());
        // Dragging 300 px upward scrolls the designs and collapses the app bar, so the bar's top
        // ends above zero.
        drag(main.get(), designs, -300);
        waitFor(() -> designs.getScrollState() == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE, designs.getScrollState());
        // The list has come to rest with the bar still collapsed.
        assertTrue(profile.binding.ablMyProfile.getTop() < 0);

        // the first touch also closes the works guide that shows over the screen by then
        for (int i = 0; i < 8 && profile.binding.ablMyProfile.getTop() < 0; i++) {
            // Each 200 px downward drag gets a second of looper time. The loop stops once the
            // bar's top is back at 0 and gives up after eight tries, leaving the assertion to
            // report it.
            drag(main.get(), designs, 200);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(0, profile.binding.ablMyProfile.getTop());
        // Bringing the bar back to the top must not start a refresh on its own.
        assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.None, profile.binding.srlMyProfile.getState());
        // A further 300 px pull with the bar already at the top is expected to leave the refresh
        // layout released into refreshing.
        drag(main.get(), designs, 300);
        assertEquals(com.scwang.smartrefresh.layout.constant.RefreshState.RefreshReleased, profile.binding.srlMyProfile.getState());
    }

    @Test
    public void myProfileOpensBeforeTheProfileLoadsAndPostsNoCollapseEventWithoutAUid() throws Exception {
        ActivityController<MainActivity> main = start();
        // The profile answer written by start() is deleted before signing in, so no profile and no
        // uid load for the tab.
        new File(answers.getRoot(), "mtop.valrinor.mobile.app.user.myprofile.get_1.0.json").delete();
        signIn();
        List<com.valrinor.hsprofile.event.ProfileCollapsedEvent> posted = new ArrayList<>();
        // The observer only records events, and it is tied to the main screen's lifecycle so it
        // goes away with the screen.
        com.allemex.businessimpl.common.bus.HSBus.observe(com.valrinor.hsprofile.event.ProfileCollapsedEvent.class,
                main.get().getLifecycle(), event -> {
                    posted.add(event);
                    return kotlin.Unit.INSTANCE;
                });
        ((View) find(main.get().getWindow().getDecorView(), "\u6211\u7684").getParent()).performClick();
        // A second of looper time lets the tab switch and any event posting run before both
        // checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        // isLaidOut shows the profile fragment was attached and laid out although no profile
        // arrived.
        assertTrue(myProfile(main.get().getSupportFragmentManager()).binding.ablMyProfile.isLaidOut());
        // The failure message lists whatever events were posted.
        assertTrue(posted.toString(), posted.isEmpty());
    }

    @Test
    public void theLinksThatActivationTheProfileSettingsAndTheGiftsOpenHaveTheirScreensAndSettingsShowsTheVersion() throws Exception {
        ActivityController<MainActivity> main = start();
        signIn();
        MyProfileFragment profile = profileTab(main.get());
        // opened() taps the view and returns the activity the manifest resolves for the link it
        // starts.
        assertEquals("com.valrinor.hsprofile.activity.VideoSettingActivity", opened(profile.binding.upvMyProfile.getBinding().rlVideoEnter));

        // The settings and about screens are built directly, without a link, to check their
        // entries and shown version.
        Activity settings = Robolectric.buildActivity(com.valrinor.hsprofile.activity.SettingsActivity.class).setup().get();
        assertEquals("com.valrinor.hsprofile.activity.FeedbackActivity", opened(settings.findViewById(com.valrinor.hsprofile.R.id.itemSettingsFeedback)));
        assertEquals("com.valrinor.hsprofile.activity.FeedbackActivity", opened(settings.findViewById(com.valrinor.hsprofile.R.id.itemFeedback)));
        assertTrue(texts(settings).toString(), texts(settings).contains("v.1.0.0"));
        Activity about = Robolectric.buildActivity(com.valrinor.hsprofile.activity.AboutActivity.class).setup().get();
        assertTrue(texts(about).toString(), texts(about).contains("v.1.0.0"));

        // The gifts screen is reached through its link, as the program opens it.
        Activity gifts = link(main.get(), "talvario://m.talvario.com/mgmPageClaimGifts").get();
        assertEquals("com.valrinor.hsprofile.activity.ClaimHistoryActivity", opened(gifts.findViewById(com.valrinor.hsprofile.R.id.tvClaimHistory)));

        // activationSignIn leaves the login screen at its activation step with a code typed in;
        // its activate button is expected to open the questionnaire screen.
        assertEquals("com.talvario.valrinor.activities.QuestionnaireActivity", opened(activationSignIn().findViewById(R.id.btnActivate)));
    }

    @Test
    public void aSignedOutTapOnTheProfileTabOpensTheSignIn() throws Exception {
        ActivityController<MainActivity> main = start();
        // The tab's label is a text view inside the tapped tab item, so the click goes to the
        // label's parent.
        View tab = (View) find(main.get().getWindow().getDecorView(), "\u6211\u7684").getParent();
        // Signed out, the tab tap starts the login portal instead of switching tabs.
        assertEquals("com.talvario.valrinor.activities.HSLoginPortalActivity", opened(tab));
    }

    @Test
    public void anAccountActivatedAtSignInIsSignedInAndTheProfileTabShowsIt() throws Exception {
        ActivityController<MainActivity> main = start();
        // Here the login call itself fails as not activated, and the session comes from the
        // activate answer written by activationSignIn.
        activationSignIn().findViewById(R.id.btnActivate).performClick();
        // the activation answers on another thread, and the profile loads only for a signed-in account
        waitFor(() -> ApiCenter.get(IHSLoginApi.class).isSessionValid());
        // The profile tab is selected only after the session is valid, because the profile loads
        // only for a signed-in account.
        profileTab(main.get());
        waitFor(() -> texts(main.get()).contains("Ann Lee"));
        assertTrue(texts(main.get()).toString(), texts(main.get()).contains("Ann Lee"));
    }

    @Test
    public void anAlbumPictureMadeIntoAVideoOpensTheVideoSettingsWithItsDesignsPictures() throws Exception {
        // Seven pictures, p1 to p7, each with its own URL; the list must show all seven.
        StringBuilder pictures = new StringBuilder();
        for (int i = 1; i <= 7; i++) {
            pictures.append(i > 1 ? "," : "").append("{\"id\":\"p").append(i).append("\",\"url\":\"https://example.com/").append(i).append(".png\"}");
        }
        // The list call answers with the seven pictures; the extras below name design d1 and top
        // picture p3.
        answer("mtop.valrinor.mobile.app.design.img.list_1.0", "{\"data\":[" + pictures + "]}");
        ActivityController<MainActivity> main = start();
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("designId", "d1");
        extras.putString("topImgId", "p3");
        // The route is opened with extras through the program's router; started() finds the screen
        // it starts and screen() builds it.
        Activity settings = screen(started(() -> com.taobao.android.nav.Nav.from(main.get()).withExtras(extras)
                .toUri("appnav://m.app.example/renderView"))).get();
        androidx.recyclerview.widget.RecyclerView list = settings.findViewById(com.valrinor.hsprofile.R.id.rv);
        // The adapter fills from the answer on another thread; a second of looper time afterward
        // lets the list lay out before its height is checked.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(7, list.getAdapter().getItemCount());
        assertFalse(settings.isFinishing());
        assertTrue(list.getHeight() > 0);
    }

    @Test
    public void theContestPosterAndTheCoinHistoryLinksOpenTheirScreens() throws Exception {
        // The contest answer carries a share link, and the share button is expected to show only
        // after the contest has loaded.
        answer("mtop.valrinor.mobile.app.contest.get_1.0", "{\"id\":7,\"title\":\"Spring\",\"contestShareUrl\":\"https://example.com/c7\"}");
        ActivityController<MainActivity> main = start();
        Activity contest = link(main.get(), "talvario://m.talvario.com/contestDetail?contestId=7").get();
        View share = contest.findViewById(com.valrinor.hsdesign.R.id.ivContestDetailShare);
        waitFor(() -> share.getVisibility() == View.VISIBLE);
        // The contest's share sheet uses the same selector tag as the profile's, so shareItem
        // serves both.
        assertEquals("com.valrinor.hscommunity.activity.SinglePosterShareActivity", opened(shareItem(contest, share, "Poster")));

        Activity coins = link(main.get(), "talvario://m.talvario.com/questCenter?tab=myCoin").get();
        // The coin history entry on the quest center's coin tab opens the history screen.
        assertEquals("com.valrinor.hsdesign.activity.HsQuestCenterHistoryActivity", opened(coins.findViewById(com.valrinor.hsdesign.R.id.llHistory)));
    }

    @Test
    public void theMaterialsDialogListsItsModels() throws Exception {
        // The template has two 3D items and no material items, so the dialog's list must end with
        // two rows.
        answer("mtop.valrinor.gemini.template.detail_1.0", "{\"id\":\"t1\",\"threeDimensionalItems\":[{\"id\":\"m1\",\"name\":\"Sofa\"},"
                + "{\"id\":\"m2\",\"name\":\"Lamp\"}],\"materialItems\":[]}");
        ActivityController<MainActivity> main = start();
        // This link shows a dialog over the main screen instead of starting an activity, so the
        // dialog is found in the main screen's fragment manager.
        com.taobao.android.nav.Nav.from(main.get()).toUri("talvario://m.talvario.com/metrialModel?designId=d1&templateId=t1");
        shadowOf(Looper.getMainLooper()).idle();

        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag("DESIGN_MODEL_MATERIAL_DIALOG_FRAGMENT");
        androidx.recyclerview.widget.RecyclerView list = dialog.getDialog().findViewById(com.valrinor.hsmodel.R.id.rvList);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void aGiftIsClaimedAfterOneConfirmation() throws Exception {
        // The configs give 50 remaining coins and one gift costing 10, so the gift can be claimed.
        answer("mtop.valrinor.global.score.mgm.queryappgiftconfigs_1.0", "{\"data\":{\"remainCoins\":50,\"memberShips\":"
                + "[{\"giftType\":2,\"giftId\":9,\"name\":\"Render\",\"currencyNum\":10,\"type\":1}]}}");
        answer("mtop.valrinor.global.score.mgm.exchangeappgift_1.0", "{}");
        ActivityController<MainActivity> main = start();
        signIn();
        // The claim is made for the signed-in profile, so the test waits for that profile to load
        // before opening the gifts.
        waitFor(() -> UserProfileManager.getInstance().getMyProfileModel() != null);
        Activity gifts = link(main.get(), "talvario://m.talvario.com/mgmPageClaimGifts").get();
        // The gift rows fill after the config answer, so the claim button is polled for.
        waitFor(() -> gifts.findViewById(com.valrinor.hsprofile.R.id.tvChange) != null);
        gifts.findViewById(com.valrinor.hsprofile.R.id.tvChange).performClick();
        // The latest dialog is the confirmation that the claim tap opened.
        android.app.Dialog asked = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        asked.findViewById(com.valrinor.hsprofile.R.id.tvClaim).performClick();
        String success = gifts.getString(com.taobao.hsresource.R.string.common_global_success);
        waitFor(() -> success.equals(toastText()));

        assertEquals(success, toastText());
        assertFalse(asked.isShowing());
        // If the same dialog is still the latest, the claim asked for confirmation only once.
        assertEquals("no second question", asked, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    /**
     * The app's toast keeps its text in a custom view; a missing toast, view or text view gives
     * null.
     */
    private static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        TextView text = toast == null || toast.getView() == null ? null
                : toast.getView().findViewById(com.allemex.businessimpl.R.id.tvHSToastText);
        return text == null ? null : text.getText().toString();
    }

    /** Drags a finger from a quarter down the view by dy pixels over the screen, and lifts it. */
    private static void drag(Activity screen, View from, int dy) {
        // The finger starts at the view's horizontal middle, a quarter of the way down. Ten moves
        // 20 ms apart each add a tenth of dy; at dy -300, move 5 is 150 px up. The finger lifts at
        // 220 ms at the full offset. Negative dy moves the finger up.
        int[] at = new int[2];
        from.getLocationInWindow(at);
        float x = at[0] + from.getWidth() / 2f;
        float y = at[1] + from.getHeight() / 4f;
        long down = android.os.SystemClock.uptimeMillis();
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            screen.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** Opens the screen's share sheet with its share button and returns the item of that text. */
    private static View shareItem(Activity screen, View share, String item) {
        // The sheet is a dialog fragment under the DESIGN_SELECTOR tag, so the screen must be a
        // FragmentActivity, and idling lets the sheet's show commit first.
        share.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = ((androidx.fragment.app.DialogFragment) ((androidx.fragment.app.FragmentActivity) screen)
                .getSupportFragmentManager().findFragmentByTag("DESIGN_SELECTOR")).getDialog().getWindow().getDecorView();
        return clickable(find(sheet, item));
    }

    /** The view that a tap on the given view reaches: it or the nearest parent that takes clicks. */
    private static View clickable(View target) {
        // Climbs the parents until it reaches one that takes clicks.
        while (!target.isClickable()) {
            target = (View) target.getParent();
        }
        return target;
    }

    /** Signs in by e-mail, as the account login screen does it, with the gateway's answer. */
    private Activity signIn() throws Exception {
        // The login answer is rewritten each time because activationSignIn writes a failing answer
        // to the same file.
        answer("mtop.valrinor.global.ipassport.user.action.login_1.0", "{\"session\":\"sid-9\",\"expired\":4102444800000,"
                + "\"user\":{\"uid\":\"u-9\",\"modified\":\"2026-01-01\"}}");
        ActivityController<HSAccountLoginActivity> controller = typeSignIn();
        Activity signIn = controller.get();
        // The login screen finishes on success. It is destroyed only then, and returned either way
        // so the caller can assert on it.
        waitFor(signIn::isFinishing);
        if (signIn.isFinishing()) {
            controller.pause().stop().destroy();
        }
        return signIn;
    }

    /** Signs in an account that is not activated yet and types the code in the activation dialog that opens. */
    private Activity activationSignIn() throws Exception {
        // This answer is written without the envelope of answer(), so its ret carries a failure
        // code instead of success, replacing any login answer in the folder.
        Files.write(new File(answers.getRoot(), "mtop.valrinor.global.ipassport.user.action.login_1.0.json").toPath(),
                "{\"ret\":[\"100008::not activated\"]}".getBytes("UTF-8"));
        // The resend answer gives the activation token, and the activate answer gives the session
        // the activation signs in with.
        answer("mtop.valrinor.global.ipassport.user.action.resendByAccount_1.0", "{\"token\":\"t-1\"}");
        answer("mtop.valrinor.global.ipassport.user.action.activate_1.0", "{\"session\":\"sid-9\",\"expired\":4102444800000,"
                + "\"user\":{\"uid\":\"u-9\"}}");
        Activity signIn = typeSignIn().get();
        // The activate button appears only once the failed login has opened the activation dialog.
        waitFor(() -> signIn.findViewById(R.id.btnActivate) != null);
        ((EditText) signIn.findViewById(R.id.editTextCode)).setText("123456");
        return signIn;
    }

    /**
     * Fills the e-mail and password fields and taps send, then returns without waiting for any
     * answer.
     */
    private static ActivityController<HSAccountLoginActivity> typeSignIn() {
        ActivityController<HSAccountLoginActivity> controller = Robolectric.buildActivity(HSAccountLoginActivity.class).setup();
        ((EditText) controller.get().findViewById(R.id.editTextUserNameSignIn)).setText("ann@example.com");
        ((EditText) controller.get().findViewById(R.id.editTextPasswordSignIn)).setText("secret");
        controller.get().findViewById(R.id.btnSendSignIn).performClick();
        return controller;
    }

    /** Opens the link from the screen as the program does, and the screen that it starts. */
    private static ActivityController<? extends Activity> link(Activity from, String link) throws Exception {
        // Routes the link through the program's router from the given screen, then builds the
        // screen that the start names.
        return screen(started(() -> com.taobao.android.nav.Nav.from(from).toUri(link)));
    }

    /** Starts the screen that the opened link reaches, as the manifest answers it. */
    private static ActivityController<? extends Activity> screen(Intent opened) throws ClassNotFoundException {
        // screenOf resolves the intent's link against the manifest, and Class.forName loads that
        // activity; the intent is passed on so the screen sees its link and extras.
        return Robolectric.buildActivity(Class.forName(screenOf(opened.getDataString())).asSubclass(Activity.class), opened).setup();
    }

    /** Taps the caller and returns the screen that the link it opens reaches, as the manifest answers it. */
    private static String opened(View caller) throws InterruptedException {
        Intent opened = started(caller::performClick);
        // Gives null if the tap started nothing within the wait.
        return opened == null ? null : screenOf(opened.getDataString());
    }

    /** The first screen that the action starts, the starts before it left aside. */
    private static Intent started(Runnable action) throws InterruptedException {
        // Each check pops one recorded start, so the loop ends when no earlier starts are left and
        // the next one found belongs to the action.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // an earlier start
        }
        action.run();
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps the found intent. If nothing is started within
        // the wait, null is returned.
        waitFor(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Selects the main screen's 我的 tab and waits for its design rows. */
    private static MyProfileFragment profileTab(Activity main) throws InterruptedException {
        ((View) find(main.getWindow().getDecorView(), "\u6211\u7684").getParent()).performClick();
        // Attic is the second design in the answer written by start(), so its text means the
        // design list has loaded.
        waitFor(() -> texts(main).contains("Attic"));
        return myProfile(((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager());
    }

    /** The list of 我的's designs, the one that shows the design "Attic". */
    private static androidx.recyclerview.widget.RecyclerView designList(Activity main) {
        // Climbs from the Attic text view to the first RecyclerView above it, which is the list
        // holding that row.
        View list = find(main.getWindow().getDecorView(), "Attic");
        while (!(list instanceof androidx.recyclerview.widget.RecyclerView)) {
            list = (View) list.getParent();
        }
        return (androidx.recyclerview.widget.RecyclerView) list;
    }

    /**
     * Searches depth-first through each fragment's child managers and returns the first profile
     * fragment found, or null if there is none.
     */
    private static MyProfileFragment myProfile(androidx.fragment.app.FragmentManager fragments) {
        for (androidx.fragment.app.Fragment fragment : fragments.getFragments()) {
            MyProfileFragment found = fragment instanceof MyProfileFragment
                    ? (MyProfileFragment) fragment : myProfile(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Starts the program to its main screen, with the answers written so far and a signed-in user's profile. */
    private ActivityController<MainActivity> start() throws Exception {
        // The profile answer supplies the uid u-9, name, id and counts, and the design answer the
        // two titles, Loft and Attic, that later checks look for.
        answer("mtop.valrinor.mobile.app.user.myprofile.get_1.0", "{\"id\":\"u-9\",\"firstName\":\"Ann\",\"lastName\":\"Lee\","
                + "\"valrinorId\":\"ann9\",\"designCount\":2,\"followersCount\":3,\"followingCount\":4,\"likes\":5,"
                + "\"shareUrl\":\"https://example.com/u-9\"}");
        answer("mtop.valrinor.mobile.app.user.profile.design.get_1.0", "{\"designs\":[{\"id\":\"d1\",\"title\":\"Loft\"},"
                + "{\"id\":\"d2\",\"title\":\"Attic\"}],\"paging\":{\"hasMore\":false}}");
        // The property is set only after these answers are written and before the splash runs, so
        // the program's first calls already read the folder.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Three seconds of looper time let the splash run to its own start of the next screen.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The splash's recorded intent builds the main screen, so it gets whatever the splash put
        // there.
        return Robolectric.buildActivity(MainActivity.class, next).setup();
    }

    private void answer(String api, String data) throws Exception {
        // Wraps the payload in a success envelope and names the file after the API with a .json
        // suffix. Writing again replaces an earlier answer for the same call.
        Files.write(new File(answers.getRoot(), api + ".json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":" + data + "}").getBytes("UTF-8"));
    }

    /** The activity that a link opens, as the manifest answers it. */
    static String screenOf(String link) {
        // Limiting the intent to the app's own package keeps the resolution to this manifest's
        // activities.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        android.content.pm.ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // Gives null when no activity answers the link.
        return info == null ? null : info.activityInfo.name;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls for up to 15000 ms, idling and sleeping 20 ms each round. It returns nothing on
        // timeout, so callers assert the condition afterward.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    static View find(View view, String text) {
        // contentEquals compares the characters of the view's text, whatever spans it carries.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first in child order, so the first match in layout order is returned, or null if
        // none matches.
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

    static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Views that are not visible are skipped together with everything under them, so only
        // texts a user could see are collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out, so the list holds only shown words in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
