/*
 * Checks the share history screen opened through its Nav link. A canned answer holding one share
 * is listed in the resumed tab, and the shared sku and count are copied onto the matching item. A
 * tap on a row opens the list detail with the share's id, and a long press followed by delete and
 * confirm removes the row. The last test puts a newer share on top while the confirmation shows,
 * and checks that the confirmed delete removes the share it was asked about. setUp gives
 * AppGlobals the application and points "mtopsdk.answers.dir" at a temporary folder; tearDown
 * clears that property. openWithOneShare keeps the controller in a field so each test can destroy
 * its screen, and withText finds a dialog's button by its text.
 */
package com.talvario.designermine.sharehistory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.android.designerbusiness.share.ShareHistoryBean;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designermine.R;
import com.talvario.designerrender.common.CommonRecyclerAdapter;
import com.talvario.test.MainLooperWait;
import com.taobao.android.nav.Nav;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The share history screen lists the gateway's single-item shares, each item with the sku and count it was shared with. */
@RunWith(RobolectricTestRunner.class)
public class ShareHistoryActivityTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @Before
    public void setUp() {
        // The application is handed to AppGlobals before any link is followed or activity built.
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getAbsolutePath());
    }

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    /**
     * openWithOneShare sets this field, and each test destroys the screen through it at the end.
     */
    private ActivityController<ShareHistoryActivity> controller;

    /** Opens the screen by its link, answered with one share of two items (kind 1: single items, 2: a list); gives the single-item tab's list once it shows it. */
    private RecyclerView openWithOneShare(int kind) throws Exception {
        // The answer holds one share with id 5 and the given kind. Its itemList holds A1 and B2,
        // and its transItems holds only a1, with sku s9 and count 3.
        Files.write(new File(answers.getRoot(), "mtop.taobao.ihome.goods.share.rec.page_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"successAndHasValue\":\"true\",\"data\":{\"total\":1,\"data\":["
                        + "{\"id\":5,\"kind\":" + kind + ",\"name\":\"Sofa\",\"itemTotal\":1,"
                        + "\"itemList\":[{\"itemId\":\"A1\",\"title\":\"Sofa\"},{\"itemId\":\"B2\",\"title\":\"Lamp\"}],"
                        + "\"transItems\":[{\"itemId\":\"a1\",\"skuId\":\"s9\",\"count\":3}]}]}}}")
                        .getBytes(StandardCharsets.UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        // The link must resolve to ShareHistoryActivity; the recorded intent is then used to build
        // the screen.
        Nav.from(app).toUri("talvario://m.talvario.com/shareHistory");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ShareHistoryActivity.class.getName(), intent.getComponent().getClassName());

        controller = Robolectric.buildActivity(ShareHistoryActivity.class, intent).setup();
        ShareItemHistoryFragment singles = null;
        // The tabs are the children of the activity's first top-level fragment. The loop keeps the
        // last resumed one, and if none is resumed, singles stays null and the code below fails.
        for (androidx.fragment.app.Fragment tab : controller.get().getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments()) {
            if (tab.isResumed()) {
                singles = (ShareItemHistoryFragment) tab;
            }
        }
        RecyclerView list = singles.requireView().findViewById(R.id.recycler_view);
        // The wait ends when the answer's single share has become one row.
        MainLooperWait.idleUntil(3000, () -> list.getAdapter().getItemCount() == 1);
        return list;
    }

    @Test
    public void singleItemSharesShowWithTheSharedSkuOfEachItem() throws Exception {
        // Kind 1 marks the share as single items.
        RecyclerView list = openWithOneShare(1);

        @SuppressWarnings("unchecked")
        List<ShareHistoryBean> shown = ((CommonRecyclerAdapter<ShareHistoryBean>) list.getAdapter()).getDatas();
        assertEquals(1, shown.size());
        DesignerItemEntry sofa = shown.get(0).itemList.get(0);
        DesignerItemEntry lamp = shown.get(0).itemList.get(1);
        // item ids match without regard to case; an item that was not shared keeps no sku
        assertEquals("s9", sofa.selectedSkuId);
        // The count 3 comes from the same transItems entry as the sku.
        assertEquals(3, sofa.skuCount);
        assertEquals(null, lamp.selectedSkuId);
        controller.pause().stop().destroy();
    }

    @Test
    public void aRowOpensItsListOnTapAndIsDeletedOnLongPress() throws Exception {
        Files.write(new File(answers.getRoot(), "mtop.taobao.ihome.goods.rec.del_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{}}".getBytes(StandardCharsets.UTF_8));
        // Kind 2 marks the share as a list, which the row tap below opens as a detail page.
        RecyclerView list = openWithOneShare(2);
        // A RecyclerView creates no child views until it is measured and laid out, so without
        // these calls getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);

        row.performClick();
        // The detail is started from the activity, so its shadow is where the intent is recorded.
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("/recListDetail", opened.getData().getPath());
        // The recId extra is the share's id 5 in string form.
        assertEquals("5", opened.getStringExtra("recId"));

        row.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The long press shows an options dialog, which is found by its "deleteOptions" tag.
        DialogFragment options = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("deleteOptions");
        options.requireView().findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is a second DialogFragment with no tag used here, so it is found by the
        // text of its confirm button, and the options dialog is skipped.
        String confirm = controller.get().getString(R.string.delete_btn_confirm);
        for (androidx.fragment.app.Fragment shown : controller.get().getSupportFragmentManager().getFragments()) {
            View button = shown instanceof DialogFragment && shown != options ? withText(shown.requireView(), confirm) : null;
            if (button != null) {
                button.performClick();
            }
        }
        // The row goes away once the delete answer's success has been handled.
        MainLooperWait.idleUntil(3000, () -> list.getAdapter().getItemCount() == 0);

        assertEquals(0, list.getAdapter().getItemCount());
        controller.pause().stop().destroy();
    }

    @Test
    public void aDeleteConfirmedAfterARefreshRemovesTheDeletedShareNotTheRowNowInItsPlace() throws Exception {
        Files.write(new File(answers.getRoot(), "mtop.taobao.ihome.goods.rec.del_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{}}".getBytes(StandardCharsets.UTF_8));
        RecyclerView list = openWithOneShare(2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment options = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("deleteOptions");
        options.requireView().findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // while the confirmation shows, a refresh puts a newer share on top
        @SuppressWarnings("unchecked")
        CommonRecyclerAdapter<ShareHistoryBean> adapter = (CommonRecyclerAdapter<ShareHistoryBean>) list.getAdapter();
        // The long press hit this share, id 5, which sits at index 0 at this point.
        ShareHistoryBean deleted = adapter.getDatas().get(0);
        ShareHistoryBean newer = JSON.parseObject("{\"id\":6,\"kind\":2,\"name\":\"Lamp\",\"itemTotal\":1,"
                + "\"itemList\":[{\"itemId\":\"B2\",\"title\":\"Lamp\"}]}", ShareHistoryBean.class);
        // Adding the newer share at index 0 moves the deleted one to index 1, so the position the
        // long press saw now holds id 6.
        adapter.getDatas().add(0, newer);
        adapter.notifyDataSetChanged();
        String confirm = controller.get().getString(R.string.delete_btn_confirm);
        for (androidx.fragment.app.Fragment shown : controller.get().getSupportFragmentManager().getFragments()) {
            View button = shown instanceof DialogFragment && shown != options ? withText(shown.requireView(), confirm) : null;
            if (button != null) {
                button.performClick();
            }
        }
        // The wait ends when the deleted share is gone or the list has fewer than two rows.
        MainLooperWait.idleUntil(3000, () -> !adapter.getDatas().contains(deleted) || adapter.getItemCount() < 2);

        assertEquals(1, adapter.getItemCount());
        // The row left must be the newer share, id 6.
        assertEquals(6L, adapter.getDatas().get(0).id);
        controller.pause().stop().destroy();
    }

    /**
     * Searches depth first and returns the first view, in pre-order, whose text equals the given
     * text, or null when none does. contentEquals compares the String with any CharSequence, so
     * styled text counts too. A view that is not a ViewGroup ends the loop at once.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
