/*
 * Prepares the app as start-up does by registering the profile API, creating the v1 tool
 * application, and running HSToolManager.init and InitHSTool().init. It keeps the common plugin
 * and a FragmentActivity added to ActivityHelper as the current screen. Most tests drive plugin
 * actions through call, which runs the action and then drains the main looper so that posted work,
 * such as dialog commits and activity starts, is done before the assertions. Other tests call
 * HSToolV1Manager, DesignLocalCacheManager or AiCreditsActivity directly and then check the latest
 * dialog, the next started intent or the bound views. The event test replaces the shared flows
 * inside HSBus by reflection so that nothing left by another test holds up its events.
 */
package com.valrinor.hstoolv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.util.Base64;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.allemex.businessimpl.common.bus.FlowBus;
import com.allemex.businessimpl.common.bus.HSBus;
import com.allemex.businessimpl.common.event.DesignUpdateEvent;
import com.allemex.businessimpl.common.js.HSCommonWvPlugin;
import com.allemex.businessimpl.common.js.WebAppInterfaceWvPlugin;
import com.talvario.android.common.ApiCenter;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.utils.ActivityHelper;
import com.valrinor.hshomepage.StartTest;
import com.valrinor.hsprofile.ProfileAppModule;
import com.valrinor.hsprofileapi.IHSProfileApi;
import com.valrinor.hstool.HSToolManager;
import com.valrinor.hstoolv1.HSToolV1Manager;
import com.valrinor.hstoolv2.activity.AiCreditsActivity;
import com.valrinor.hstoolv2.activity.HSToolV2Activity;
import com.valrinor.hstoolv2.js.DesignLocalCache;
import com.valrinor.hstoolv2.js.DesignLocalCacheManager;
import com.valrinor.hstoolv2.js.GetShootImageDataAction;
import com.valrinor.hstoolv2.utils.InitHSTool;
import com.valrinor.hstoolv2.widget.CameraTipDialog;
import com.valrinor.hstoolv2.widget.DownloadDesignDialog;
import com.valrinor.hstoolv2.widget.HSToolQuitDialog;
import com.valrinor.hstoolv2.widget.SimpleCommentDialog;

import com.valrinor.common.event.SaveDesignEvent;
import com.valrinor.common.event.UpdateDesignEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import kotlin.Unit;

/** The tool pages reach the app through the HSPlugin actions that start-up registers; some of them open the tool's dialogs. */
@RunWith(RobolectricTestRunner.class)
public class HSToolBridgeTest {

    /**
     * Dialogs and started pages are looked up on this activity, through its fragment manager and
     * shadowOf(current).getNextStartedActivity.
     */
    private FragmentActivity current;
    /**
     * The plugin instance comes from the registry filled by setUp's init calls.
     */
    private HSCommonWvPlugin plugin;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        ApiCenter.INSTANCE.put(IHSProfileApi.class, ProfileAppModule.INSTANCE.profileApi());
        HSToolV1Manager.INSTANCE.obtainHSToolV1Application(RuntimeEnvironment.getApplication());
        // as the application starts
        HSToolManager.INSTANCE.init();
        new InitHSTool().init();
        // The plugin is fetched without a context or web view; the cast fails if the name maps to
        // another class.
        plugin = (HSCommonWvPlugin) WVPluginManager.getPlugin(HSCommonWvPlugin.PLUGIN_NAME, null, null);
        current = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The tests rely on this registration for actions to open their dialogs and pages on
        // current.
        ActivityHelper.addActivity(current);
    }

    private boolean call(String action, String params) {
        // Each call gets a new callback that is then dropped; only the handled flag is returned.
        boolean handled = plugin.execute(action, params, new WVCallBackContext(null));
        // idle runs only the tasks that are due now; work delayed into the future needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
        return handled;
    }

    @Test
    public void theDesignInputCallOpensAndClosesTheCommentBox() {
        // state true opens the comment box, which is found through its fragment tag
        // "TalvarioSimpleCommentDialog".
        assertTrue(call("onDesignInput", "{\"state\":true,\"reset\":true}"));
        Fragment box = current.getSupportFragmentManager().findFragmentByTag("TalvarioSimpleCommentDialog");
        assertTrue(box instanceof SimpleCommentDialog);
        assertTrue(((SimpleCommentDialog) box).getDialog().isShowing());

        call("onDesignInput", "{\"state\":false}");
        // Once the looper is drained, the removal has been committed, so the fragment is no longer
        // added.
        assertFalse(box.isAdded());
    }

    @Test
    public void aCommentBoxClosedAtOnceLetsItsLateKeyboardRequestPass() {
        assertTrue(call("onDesignInput", "{\"state\":true,\"reset\":true}"));
        Fragment box = current.getSupportFragmentManager().findFragmentByTag("TalvarioSimpleCommentDialog");
        call("onDesignInput", "{\"state\":false}");
        // the box asks for the keyboard 200 ms after it opens, when it has already gone
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(box.isAdded());
    }

    @Test
    public void theClickActionsOpenTheirPages() {
        // Each row holds the action, its params, the expected data path, an extra name and its
        // expected value; a null extra name means only the path is checked.
        String[][] calls = {
                {"clickTagDetail", "{\"tagId\":\"7\"}", "/tagDetail", "tagId", "7"},
                {"clickContestDetail", "{\"contestId\":\"c1\"}", "/contestDetail", "contestId", "c1"},
                {"clickUserProfile", "{\"uid\":\"u1\"}", "/userProfile", null, null},
        };
        for (String[] c : calls) {
            assertTrue(c[0], call(c[0], c[1]));
            // getNextStartedActivity removes the intent it returns, so each round sees only its
            // own start and the final check sees null if nothing started.
            Intent next = shadowOf(current).getNextStartedActivity();
            assertNotNull(c[0] + " opens a page", next);
            assertEquals(c[0], c[2], next.getData().getPath());
            if (c[3] != null) {
                assertEquals(c[4], next.getStringExtra(c[3]));
            }
        }
        // without an id nothing opens
        call("clickTagDetail", "{}");
        // The missing tagId has to stop the start, not only make an empty extra.
        assertEquals(null, shadowOf(current).getNextStartedActivity());
    }

    @Test
    public void savingAToolPhotoShowsTheDesignToSave() {
        // A 4×4 bitmap is compressed to PNG and Base64-encoded with NO_WRAP, so the JSON string
        // holds no line breaks.
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        String data = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        assertTrue(call("saveToolPhoto", "{\"data\":\"" + data + "\"}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadDesignDialog);
        assertTrue(dialog.isShowing());
        // A drawable on imgDesign shows that the decoded photo reached the dialog.
        assertNotNull(((DownloadDesignDialog) dialog).getBinding().imgDesign.getDrawable());
    }

    @Test
    public void theFirstGalleryVisitShowsTheStorageTip() {
        // The first argument is null and the open type is passed as given; with a new application,
        // this is the first gallery visit.
        HSToolV1Manager.INSTANCE.toGallery(null, "OPEN_TYPE_WEB");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CameraTipDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void leavingTheToolWithUnsavedChangesAsksFirst() {
        // open starts HSToolV2Activity from current; that intent is taken and used to build the
        // tool screen.
        DesignLocalCacheManager.INSTANCE.open(current, new DesignLocalCache("c1", 1L, "v4", "r1", "d1"));
        ActivityController<HSToolV2Activity> controller =
                Robolectric.buildActivity(HSToolV2Activity.class, shadowOf(current).getNextStartedActivity()).setup();
        HSToolV2Activity tool = controller.get();
        // The tool screen is added to ActivityHelper as well, before the save-state change is
        // reported.
        ActivityHelper.addActivity(tool);
        // the page reports an unsaved change through the same plugin
        assertTrue(call("designSaveStateChange", "{\"changed\":true}"));
        tool.onBackPressed();
        // Back with unsaved changes keeps the tool open and shows HSToolQuitDialog instead.
        assertFalse(tool.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof HSToolQuitDialog);
        assertTrue(dialog.isShowing());
        // The dialog is dismissed before the activity is destroyed so that no window stays
        // attached to it.
        dialog.dismiss();
        controller.pause().stop().destroy();
    }

    @Test
    public void theFirstToolsDesignSavesReachTheBusAsDesignUpdates() throws Exception {
        // a new process: the tool registers on the default EventBus once, as the application starts
        StartTest.newBus();
        // and a new app bus: an event another test left waiting for its collectors holds up later ones
        MutableSharedFlow<Object> events = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // The backing _bus and the exposed bus both point at the same flow, bus through its
        // read-only asSharedFlow view, so emitters and collectors meet.
        for (String name : new String[]{"_bus", "bus"}) {
            Field flow = FlowBus.class.getDeclaredField(name);
            flow.setAccessible(true);
            flow.set(HSBus.busImpl, name.equals("bus") ? FlowKt.asSharedFlow(events) : events);
        }
        // init registers the v1 manager on the new default EventBus; it is unregistered at the end
        // so that it does not keep receiving events.
        HSToolV1Manager.INSTANCE.init();
        CoroutineScope scope = CoroutineScopeKt.MainScope();
        List<DesignUpdateEvent> updates = new ArrayList<>();
        HSBus.observe(DesignUpdateEvent.class, scope, event -> {
            updates.add(event);
            return Unit.INSTANCE;
        });
        // Draining the looper subscribes the collector first; with no replay, an event emitted
        // before the subscription would be lost.
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().post(new SaveDesignEvent("d1", "My kitchen"));
        EventBus.getDefault().post(new UpdateDesignEvent(true));
        shadowOf(Looper.getMainLooper()).idle();
        // Each of the two EventBus posts arrives as one DesignUpdateEvent.
        assertEquals(2, updates.size());
        // the collector leaves the bus on the main thread; a bus event waits for every collector
        CoroutineScopeKt.cancel(scope, null);
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(HSToolV1Manager.INSTANCE);
    }

    @Test
    public void theAiCreditsPageTakesItsTitleAndBarColourFromThePage() {
        // startAiCredits is given a URL and a callback that does nothing; the page is built from
        // the intent it starts.
        AiCreditsActivity.Companion.startAiCredits(current, "https://m.example.com/ai", done -> Unit.INSTANCE);
        AiCreditsActivity page = Robolectric.buildActivity(AiCreditsActivity.class, shadowOf(current).getNextStartedActivity()).setup().get();
        // the screen adds its actions to WebAppInterfaceWvPlugin as it opens
        WebAppInterfaceWvPlugin web = new WebAppInterfaceWvPlugin();
        // Both actions run on a new WebAppInterfaceWvPlugin instance, not on the common plugin,
        // and report themselves handled.
        assertTrue(web.execute("setCustomPageTitle", "{\"title\":\"Credits\"}", new WVCallBackContext(null)));
        assertTrue(web.execute("setHeaderBackgroundColor", "{\"theme\":\"white\"}", new WVCallBackContext(null)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Credits", page.getBinding().tvTitleWhite.getText().toString());
        // The white theme shows the white title bar and hides the dark one.
        assertEquals(View.VISIBLE, page.getBinding().flTitleBarWhite.getVisibility());
        assertEquals(View.GONE, page.getBinding().flTitleBarDark.getVisibility());
    }

    @Test
    public void aShootImageThatCannotBeReadAnswersAnError() {
        // path is a static field, so setting it here reaches the action; it points at no readable
        // file.
        GetShootImageDataAction.path = "";
        WVCallBackContext answer = new WVCallBackContext(null);
        // The handled flag is true even though the action fails; the failure is shown only through
        // the callback.
        assertTrue(plugin.execute("getShootImageData", "{}", answer));
        assertEquals(Boolean.FALSE, answer.getLastSuccess());
    }

    @Test
    public void anAigcPhotoThatWasNotSavedIsNotReportedAsSaved() {
        // a screen that can't ask for the album permission: the save fails
        ActivityHelper.addActivity(Robolectric.buildActivity(Activity.class).setup().get());
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        String data = Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP);
        WVCallBackContext answer = new WVCallBackContext(null);
        assertTrue(plugin.execute("saveAigcPhoto", "{\"data\":\"" + data + "\"}", answer));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        // The action reports no success toast and answers the callback with success false.
        assertEquals(Boolean.FALSE, answer.getLastSuccess());
    }
}
