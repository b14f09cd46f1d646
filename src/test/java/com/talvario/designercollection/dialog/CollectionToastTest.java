/*
 * A Robolectric test of what happens after an item is collected on the home screen. It writes JSON
 * answer files for four named APIs into a temporary folder, names the folder in a system property,
 * signs in and opens MainActivity. A collect action sent through the WindVane JS bridge is then
 * expected to add a window whose first child shows the collect label. Clicking that window should
 * open the collectionList dialog, and picking its first row and pressing done should raise a toast
 * with the success text. Each wait uses MainLooperWait.idleUntil with a time limit, and tearDown
 * destroys the screen and resets every global the test changed.
 */
package com.talvario.designercollection.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.homepage.MainActivity;
import com.talvario.designercollection.R;
import com.talvario.launcher.jsbridge.DesignerJSBridge;
import com.talvario.test.DesignerLoginReset;
import com.talvario.test.MainLooperWait;
import com.taobao.login4android.api.Login;
import com.valrinor.hshomepage.StartTest;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** After a collect the bar near the bottom shows a word; a touch opens the collection list, and a pick and Done bind the item. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartTest.AgreedApplication.class)
public class CollectionToastTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    private ActivityController<MainActivity> screen;

    @After
    public void tearDown() throws Exception {
        // the home provider's streams are shared by every home screen of the process: close this one
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        // Resets the answers property, the real-animation switch, the login state and StartTest's
        // bus, so later test classes in the same process start from defaults.
        System.clearProperty("mtopsdk.answers.dir");
        ShadowView.setUseRealViewAnimations(false);
        DesignerLoginReset.end(RuntimeEnvironment.getApplication());
        StartTest.newBus();
    }

    /**
     * Writes one API's answer as <api>_1.0.json inside a success envelope. For example,
     * answer("x", "{}") writes x_1.0.json containing {"ret":["SUCCESS::ok"],"data":{}}.
     */
    private void answer(String api, String data) throws Exception {
        Files.write(new File(answers.getRoot(), api + "_1.0.json").toPath(),
                ("{\"ret\":[\"SUCCESS::ok\"],\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void theToastAfterACollectOpensTheListAndBindsThePick() throws Exception {
        // Robolectric's own view-animation stand-in can't start the fade on a window's root view
        ShadowView.setUseRealViewAnimations(true);
        answer("mtop.valrinor.member.ucc.applyUserToken", "{\"data\":\"token-1\"}");
        answer("mtop.taobao.ihome.designer.selection.batchAddUserPoolItems", "{}");
        answer("mtop.taobao.ihome.designer.selection.ext.tag.page", "{\"result\":[{\"id\":\"t1\",\"name\":\"客厅\",\"itemCount\":\"2\"}]}");
        answer("mtop.taobao.ihome.designer.selection.userSelectionBatchBindTag", "{}");
        // The property is set before sign-in and before the screen is built, so requests made by
        // either one see the folder.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
        Login.signIn("lin@example.com", "Lin", null);
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = screen.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Records the window count before the collect; the toast is then the window at index
        // before, the first one added afterwards.
        ShadowWindowManagerImpl windows = Shadow.extract(home.getSystemService(Context.WINDOW_SERVICE));
        int before = windows.getViews().size();

        // a page collects an item through the bridge; the state upload goes out a second later
        WVJsBridge.getInstance().callMethod(null, DesignerJSBridge.TAG, DesignerJSBridge.ACTION_COLLECT,
                "{\"itemId\":\"i7\",\"collect\":true,\"collectCount\":1}", new WVCallBackContext(null));
        // Moving the looper clock forward one second releases the delayed upload. idleUntil then
        // keeps running the looper for up to 5000 ms until a new window appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainLooperWait.idleUntil(5000, () -> windows.getViews().size() > before);
        View toast = windows.getViews().get(before);
        // 48 dp is converted to pixels with the display density. At density 1.0 the toast must be
        // at least 48 px high; at 2.0, at least 96 px.
        assertTrue("the toast is at least a finger high", toast.getHeight() >= 48 * toast.getResources().getDisplayMetrics().density);
        assertTrue(toast.getWidth() > 0);
        // The casts assume the toast window's root is a ViewGroup whose first child is the
        // TextView holding the label.
        assertEquals("添加到收藏夹", ((TextView) ((ViewGroup) toast).getChildAt(0)).getText().toString());

        toast.performClick();
        // The dialog is added asynchronously after the click, so the test waits up to 3000 ms for
        // the tag to appear.
        MainLooperWait.idleUntil(3000, () -> home.getSupportFragmentManager().findFragmentByTag("collectionList") != null);
        DialogFragment list = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("collectionList");
        assertNotNull("the collection list opens", list);
        RecyclerView rows = list.requireView().findViewById(R.id.recyclerview);
        // The rows are filled after the list's data arrives, so the test waits until at least one
        // row is laid out before clicking it.
        MainLooperWait.idleUntil(3000, () -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        list.requireView().findViewById(R.id.tv_done).performClick();
        MainLooperWait.idleUntil(3000, () -> ShadowToast.getLatestToast() != null);
        // The success toast is read through a text id from the com.taobao.ihomed resources inside
        // the toast's own view.
        TextView said = ShadowToast.getLatestToast().getView().findViewById(com.taobao.ihomed.R.id.text);
        assertEquals("加入成功", said.getText().toString());
    }
}
