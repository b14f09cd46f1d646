/*
 * Opens the community module's screens and dialogs under Robolectric and checks what they show.
 * Before each test, setUp puts the application into AppGlobals and registers profile and login
 * APIs with ApiCenter, so lookups from the screens find them. host() builds a plain started
 * FragmentActivity for dialogs to attach to. idle() runs pending main-looper work, so posted
 * fragment transactions and dialog shows finish before the asserts. Several tests seed the
 * "__CACHE_MEDIA_BOARD_LIST" cache entry with one board so the add-to-board sheet has a list to
 * show. find() searches child fragment managers depth-first.
 */
package com.valrinor.hscommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allemex.businessimpl.common.event.CommunityFavModel;
import com.allemex.businessimpl.widget.AtEdittext;
import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.talvario.cache.CacheManager;
import com.talvario.hsloginapi.IHSLoginApi;
import com.talvario.valrinor.LoginAppModule;
import com.valrinor.hsdesigncore.bean.CollectCatalogueMixListData;
import com.valrinor.hscommunity.activity.TagDetailActivity;
import com.valrinor.hscommunity.comment.Comment;
import com.valrinor.hscommunity.comment.CommentManager;
import com.valrinor.hscommunity.detail.PicCommentActivity;
import com.valrinor.hscommunity.detail.PicCommentFragment;
import com.valrinor.hscommunity.detail.bean.PicCommentData;
import com.valrinor.hscommunity.detail.bean.PicCommentList;
import com.valrinor.hscommunity.detail.bean.EmptyRoomBean;
import com.valrinor.hscommunity.detail.view.DetailAddToBoardDialog;
import com.valrinor.hscommunity.detail.view.StartWithEmptyRoomDialog;
import com.valrinor.hscommunity.mvi.view.CommunityFragmentKt;
import com.valrinor.hscommunity.mvi.view.CommunitySubFlowFragment;
import com.valrinor.hscommunity.mvi.view.HashTagDesignListFragment;
import com.valrinor.hscommunity.mvi.view.HashTagDesignSelectorFragment;
import com.valrinor.hscommunity.mvi.view.TagDetailSubFlowFragment;
import com.valrinor.hscommunity.view.TalvarioCommentDialog;
import com.valrinor.hsmessage.CategoryMessageListActivity;
import com.valrinor.hsmessage.view.MessageListFragment;
import com.valrinor.hsprofile.ProfileAppModule;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.valrinor.hstoolv2.publish.model.AtUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

/** The community's dialogs and pages open from the callers and hosts the program gives them. */
@RunWith(RobolectricTestRunner.class)
public class CommunityDialogsAndPagesTest {

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ApiCenter.put(IHSProfileApi.class, ProfileAppModule.INSTANCE.profileApi());
        ApiCenter.put(IHSLoginApi.class, LoginAppModule.INSTANCE.loginApi());
    }

    private FragmentActivity host() {
        // setup() takes the activity through create, start, resume and visible, so fragments and
        // dialogs can be committed to it right away.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static void idle() {
        // Runs the tasks currently due on the paused main looper; delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static PicCommentData picture(String url) {
        // Sixteen constructor arguments; only the image URL varies between pictures, and the rest
        // are fixed sample values.
        return new PicCommentData(url, "nice", "1:1", null, "u1", "Ann", "3", false, false,
                "1", "c1", "c1", "t1", null, 8, null);
    }

    @Test
    public void thePictureCommentsScreenShowsOnePagePerPicture() {
        PicCommentList list = new PicCommentList(1, Arrays.asList(picture("https://img.example/a.jpg"), picture("https://img.example/b.jpg")));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicCommentActivity.class).putExtra("data", list);
        PicCommentActivity activity = Robolectric.buildActivity(PicCommentActivity.class, intent).setup().get();
        idle();
        assertFalse(activity.isFinishing());
        // Two pictures must give two entries in getFragmentList.
        assertEquals(2, activity.getFragmentList().size());
        boolean shown = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Any one PicCommentFragment with an inflated view is enough; not every page has to be
            // created.
            shown |= f instanceof PicCommentFragment && f.getView() != null;
        }
        assertTrue(shown);
    }

    @Test
    public void aPictureCommentWithoutTextShowsNoNullAndItsPageStays() {
        // The comment text is null while one mentioned user is attached, and the content view must
        // not show the word null.
        PicCommentData data = new PicCommentData("https://img.example/a.jpg", null, "1:1", null, "u1", "Ann", "3", false, false,
                "1", "c1", "c1", "t1", null, 8, Collections.singletonList(new AtUserData("u9", "Bo", null, "bo9", null, false)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PicCommentActivity.class)
                .putExtra("data", new PicCommentList(0, Collections.singletonList(data)));
        PicCommentActivity activity = Robolectric.buildActivity(PicCommentActivity.class, intent).setup().get();
        idle();
        assertFalse(activity.isFinishing());
        String text = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PicCommentFragment && f.getView() != null) {
                text = ((PicCommentFragment) f).getBinding().tvContent.getText().toString();
            }
        }
        // Expected text is the leading padding, the author name, a colon and a space, with nothing
        // where the missing comment text would go.
        assertEquals("          Ann: ", text);
    }

    @Test
    public void thePictureCommentsScreenWithoutPicturesCloses() {
        // Started without a data extra, the activity is expected to finish itself during setup.
        Activity activity = Robolectric.buildActivity(PicCommentActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCachedBoardListShowsTheAddToBoardSheet() {
        CacheManager.getDBCache().setCache("__CACHE_MEDIA_BOARD_LIST", new java.util.ArrayList<>(Collections.singletonList(
                new CollectCatalogueMixListData("b1", "Loft", 0, null, 1L, 1L, null))));
        FragmentActivity host = host();
        // Expected to add the sheet under the tag DETAIL_ADD_TO_BOARD_DIALOG, with the design id
        // "d1" as its sourceId argument.
        CommunityManager.INSTANCE.showDetailAddToBoardEven(host.getSupportFragmentManager(), new CommunityFavModel("d1", 2, 0, false, true));
        idle();
        Fragment dialog = host.getSupportFragmentManager().findFragmentByTag("DETAIL_ADD_TO_BOARD_DIALOG");
        assertTrue(dialog instanceof DetailAddToBoardDialog);
        assertEquals("d1", dialog.requireArguments().getString("sourceId"));
    }

    @Test
    public void aRotatedAddToBoardSheetCancelsOnlyWhenClosed() {
        CacheManager.getDBCache().setCache("__CACHE_MEDIA_BOARD_LIST", new java.util.ArrayList<>(Collections.singletonList(
                new CollectCatalogueMixListData("b1", "Loft", 0, null, 1L, 1L, null))));
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        // A one-element array so the anonymous listener can increment it.
        int[] cancels = {0};
        DetailAddToBoardDialog.Companion.start(2, "d1", controller.get().getSupportFragmentManager(), new DetailAddToBoardDialog.Listener() {
            @Override
            public void onCancel() {
                cancels[0]++;
            }

            @Override
            public void onSuccess() {
            }
        }, "feed");
        idle();
        // Recreating the activity destroys and restores the sheet, and that must not count as a
        // cancel.
        controller.recreate();
        idle();
        assertEquals(0, cancels[0]);
        DetailAddToBoardDialog sheet = (DetailAddToBoardDialog) controller.get().getSupportFragmentManager().findFragmentByTag("DETAIL_ADD_TO_BOARD_DIALOG");
        // Dismissing the restored sheet is a real close, so onCancel must run exactly once. The
        // listener was given to the sheet before recreation, so the restored sheet must still
        // reach it.
        sheet.dismissAllowingStateLoss();
        idle();
        assertEquals(1, cancels[0]);
    }

    @Test
    public void replyingToACommentOpensTheCommentDialog() {
        FragmentActivity host = host();
        Comment comment = new Comment();
        new CommentManager().showTopicCommentView(host, comment, null);
        idle();
        Fragment dialog = host.getSupportFragmentManager().findFragmentByTag("TalvarioCommentDialog");
        assertTrue(dialog instanceof TalvarioCommentDialog);
        // The dialog must be showing once idle has run the posted show.
        assertTrue(((TalvarioCommentDialog) dialog).getDialog().isShowing());
        // only the input shows: no mention panel, no upload, and nothing to send yet
        android.view.View view = dialog.getView();
        assertEquals(android.view.View.GONE, view.findViewById(com.allemex.businessimpl.R.id.llAt).getVisibility());
        assertEquals(android.view.View.GONE, view.findViewById(com.allemex.businessimpl.R.id.llUpload).getVisibility());
        assertEquals(android.view.View.GONE, view.findViewById(com.allemex.businessimpl.R.id.ivSend).getVisibility());
        // a text comment can be sent
        ((android.widget.EditText) view.findViewById(com.allemex.businessimpl.R.id.et_input)).setText("Lovely room");
        // With text entered, checkCanPublish must return true and the send button must become
        // visible.
        assertTrue(((TalvarioCommentDialog) dialog).checkCanPublish());
        assertEquals(android.view.View.VISIBLE, view.findViewById(com.allemex.businessimpl.R.id.ivSend).getVisibility());
    }

    @Test
    public void anUnsentCommentComesBackWhenTheDialogReopensWithoutKeepingTheClosedInput() {
        FragmentActivity host = host();
        Comment comment = new Comment();
        new CommentManager().showTopicCommentView(host, comment, null);
        idle();
        TalvarioCommentDialog dialog = (TalvarioCommentDialog) host.getSupportFragmentManager().findFragmentByTag("TalvarioCommentDialog");
        ((android.widget.EditText) dialog.getView().findViewById(com.allemex.businessimpl.R.id.et_input)).setText("Lovely room");
        // Dismissing with text typed leaves that text as the draft.
        dialog.dismiss();
        idle();
        // the draft holds the words, not the closed input's buffer with the watchers that tie it to its views
        android.text.Editable draft = TalvarioCommentDialog.Companion.getDraftText();
        // No SpanWatcher spans may remain on the draft; zero means only the characters were kept.
        assertEquals(0, draft.getSpans(0, draft.length(), android.text.SpanWatcher.class).length);
        new CommentManager().showTopicCommentView(host, comment, null);
        idle();
        Fragment reopened = host.getSupportFragmentManager().findFragmentByTag("TalvarioCommentDialog");
        String restored = ((android.widget.EditText) reopened.getView().findViewById(com.allemex.businessimpl.R.id.et_input)).getText().toString();
        // The draft lives on the companion object and would outlive this test, so it is cleared
        // before the assertion runs, which also covers a failing assertion.
        TalvarioCommentDialog.clearDraft();
        assertEquals("Lovely room", restored);
    }

    @Test
    public void aTypedAtStartsTheMentionSearchAfterTheAtButtonPutOneIn() {
        AtEdittext input = new AtEdittext(host());
        int[] started = {0};
        input.setInputAtModeStart(() -> started[0]++);
        // After the button's inserted @, typing a second @ must start the mention search; the
        // start callback runs once in total.
        input.insertAt();
        input.getText().append("@");
        assertEquals(1, started[0]);
    }

    @Test
    public void theTagScreenShowsItsFeedsAndTheDesignPicker() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TagDetailActivity.class)
                .putExtra("tagId", "7").putExtra("tagName", "Loft");
        TagDetailActivity activity = Robolectric.buildActivity(TagDetailActivity.class, intent).setup().get();
        idle();
        boolean feed = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            feed |= f instanceof TagDetailSubFlowFragment;
        }
        assertTrue(feed);
        // Expected to add HashTagDesignSelectorFragment under the tag
        // "HashTagDesignSelectorFragment".
        activity.joinTagDesign("7");
        idle();
        Fragment picker = activity.getSupportFragmentManager().findFragmentByTag("HashTagDesignSelectorFragment");
        assertTrue(picker instanceof HashTagDesignSelectorFragment);
        // The picker's pages belong to the activity, which its pager adapter is built on.
        boolean designs = false;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The design list pages are searched among the activity's own fragments, not among the
            // picker's child fragments.
            designs |= f instanceof HashTagDesignListFragment && f.getView() != null;
        }
        assertTrue(designs);
    }

    @Test
    public void aMessageCategoryPageListsItsMessages() {
        FragmentActivity host = host();
        CategoryMessageListActivity.start(host, "LIKE");
        // start launches through the host, and Robolectric does not run that launch. The intent is
        // taken from the shadow and used to build the activity directly.
        Intent intent = shadowOf(host).getNextStartedActivity();
        CategoryMessageListActivity activity = Robolectric.buildActivity(CategoryMessageListActivity.class, intent).setup().get();
        idle();
        // The list fragment must sit in the flCategoryMessage container and have a view.
        Fragment list = activity.getSupportFragmentManager().findFragmentById(com.valrinor.hsmessage.R.id.flCategoryMessage);
        assertTrue(list instanceof MessageListFragment);
        assertTrue(list.getView() != null);
    }
    @Test
    public void theNativeCommunityPageShowsTheFeedOfItsFirstTab() {
        FragmentActivity host = host();
        // commitNow adds the community fragment at once; its first tab's feed is created after
        // idle.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CommunityFragmentKt(), "community").commitNow();
        idle();
        Fragment community = host.getSupportFragmentManager().findFragmentByTag("community");
        // The feed fragment sits in nested child managers, so find searches them recursively.
        assertTrue(find(community, CommunitySubFlowFragment.class) != null);
    }

    @Test
    public void theCollectedToastLeadsToTheAddToBoardSheet() {
        // ActivityHelper is initialised only in this test, before the collected popup is shown.
        ActivityHelper.init(RuntimeEnvironment.getApplication());
        CacheManager.getDBCache().setCache("__CACHE_MEDIA_BOARD_LIST", new java.util.ArrayList<>(Collections.singletonList(
                new CollectCatalogueMixListData("b1", "Loft", 0, null, 1L, 1L, null))));
        FragmentActivity host = host();
        // Shows the collected popup on the host's decor view; ShadowDialog.getLatestDialog then
        // returns it.
        CommunityManager.INSTANCE.showToastCollectedPopup(new CommunityFavModel("d2", 2, 1, true, true), host.getWindow().getDecorView());
        idle();
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        android.view.View goToBoard = shown.findViewById(com.valrinor.hscommunity.R.id.llGoToBoard);
        // Clicking the go-to-board row must open the add-to-board sheet for the same design, "d2".
        goToBoard.performClick();
        idle();
        Fragment sheet = host.getSupportFragmentManager().findFragmentByTag("DETAIL_ADD_TO_BOARD_DIALOG");
        assertTrue(sheet instanceof DetailAddToBoardDialog);
        assertEquals("d2", sheet.requireArguments().getString("sourceId"));
    }

    @Test
    public void anOpenRoomOffersToStartWithIt() {
        FragmentActivity host = host();
        EmptyRoomBean room = new EmptyRoomBean();
        // An open room is marked by ROOM_STATUS_ON, and such a room must make show display a
        // StartWithEmptyRoomDialog.
        room.status = EmptyRoomBean.ROOM_STATUS_ON;
        StartWithEmptyRoomDialog.Companion.show(host, room);
        idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof StartWithEmptyRoomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Depth-first search through child fragment managers that returns the first fragment of the
     * given type, or null when none exists at any depth. The parent itself is not tested against
     * the type.
     */
    private static Fragment find(Fragment parent, Class<?> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            Fragment inner = find(f, type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
