package com.valrinor.talvario.designing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;


import com.evrinex.valrinor.ScribbleActivity;
import com.evrinex.valrinor.ValriNorApplication;
import com.talvario.android.designer.R;
import com.talvario.appinfo.AppGlobals;
import com.valrinor.common.bean.SaveDesign;
import com.valrinor.common.event.SaveDesignEvent;
import com.valrinor.hshomepage.ScaffoldApplication;
import com.valrinor.hshomepage.StartTest;
import com.valrinor.sdk.cache.DiskCache;
import com.valrinor.talvario.helpers.platform.PlatformCompat;
import com.valrinor.talvario.catalog.ProductsCatalogActivity;
import com.sun.net.httpserver.HttpServer;
import com.talvario.test.MainLooperWait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The design tool, its guide and its catalog open through the start helpers that the program calls. */
@RunWith(RobolectricTestRunner.class)
public class DesignToolScreensTest {

    private Activity host;
    private String background;

    @Before
    public void setUp() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        // the application's start hands itself to the old design tool's helpers this way
        new ValriNorApplication(RuntimeEnvironment.getApplication());
        // a new process has no waiting dialog left over from an earlier test's screen
        com.evrinex.valrinor.util.ServerApiManager.instance = null;
        host = Robolectric.buildActivity(Activity.class).setup().get();
        background = DiskCache.cacheToPrivateJpeg(host,
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888), "documentBackground.jpg");
    }

    /** The program's Application registers its singletons on the default bus; the next test starts anew. */
    @After
    public void newProcess() {
        StartTest.newBus();
    }

    private <T extends Activity> T open(Class<T> screen) {
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        return activity;
    }

    @Test
    public void toolOpensOnAnEmptyRoomPhoto() {
        ToolActivity.startActivity(host, background);
        ToolActivity activity = open(ToolActivity.class);
        assertNotNull(activity.findViewById(R.id.iv_tool_catalog));
    }

    @Test
    public void guideOpensOnThePhoto() {
        GuideToolActivity.startActivity(host, background);
        GuideToolActivity activity = open(GuideToolActivity.class);
        assertNotNull(activity.findViewById(R.id.tv_skip));
    }

    @Test
    public void catalogOpensFromTheTool() {
        ProductsCatalogActivity.startActivityForResult(host, true, false, false);
        ProductsCatalogActivity activity = open(ProductsCatalogActivity.class);
        assertNotNull(activity.findViewById(R.id.title));
    }

    /** A root that the catalog has lost since the last visit opened it gives way to the list of roots. */
    @Test
    public void catalogOpensOnTheRootsWhenTheLastOpenedRootIsGone() {
        com.evrinex.valrinor.util.Utils.initProductList("{\"items\":[{\"id\":\"r1\",\"name\":\"Sofas\"}]}");
        com.evrinex.valrinor.util.AppCache.cachedCategoryOnclickLevel = 1;
        com.evrinex.valrinor.util.AppCache.cachedRootCategoryOnclickPosition = 1;
        try {
            ProductsCatalogActivity.startActivityForResult(host, true, false, false);
            ProductsCatalogActivity activity = open(ProductsCatalogActivity.class);
            assertEquals(1, ((ListView) activity.findViewById(R.id.lv_category)).getAdapter().getCount());
        } finally {
            com.evrinex.valrinor.util.AppCache.cachedCategoryOnclickLevel = 0;
            com.evrinex.valrinor.util.AppCache.cachedRootCategoryOnclickPosition = 0;
            com.evrinex.valrinor.util.AppCache.setSimpleCatArrayList(null);
        }
    }

    /** A wait started after the catalog paused takes the place of the one still showing. */
    @Test
    public void aWaitAfterTheCatalogPausedReplacesTheShowingOne() {
        com.evrinex.valrinor.util.ServerApiManager waits = com.evrinex.valrinor.util.ServerApiManager.getInstance();
        waits.startWaiting(host);
        Dialog first = waits.m_dlgWait;
        com.evrinex.valrinor.util.GlobalProperties.getInstance().isRedesign = true;
        waits.startWaiting(host);
        assertFalse(first.isShowing());
        waits.stopWaiting();
    }

    /** The program's Application hands the tool its API, which a saved design is reported to. */
    @Test
    @Config(application = ScaffoldApplication.class)
    public void saveAnswersReachTheToolThroughTheEventBus() {
        // each test is a new start: no tool of an earlier test listens on the bus
        StartTest.newBus();
        ToolActivity.startActivity(host, background);
        ToolActivity activity = open(ToolActivity.class);
        EventBus.getDefault().post(new SaveDesignEvent("1", "{\"id\":\"d1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.save_design_success_message), ShadowToast.getTextOfLatestToast());
        assertEquals("d1", activity.savedDesignId);

        // a parameter error of another save task shows nothing; one of the current task asks the user
        SaveDesign error = new SaveDesign();
        error.setTask_num("other");
        activity.currTaskNum = "current";
        Dialog shown = ShadowDialog.getLatestDialog();
        EventBus.getDefault().post(error);
        assertSame(shown, ShadowDialog.getLatestDialog());
        error.setTask_num("current");
        EventBus.getDefault().post(error);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(shown, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A save that the server turns down for a reason of its own unlocks the tool that waited on it. */
    @Test
    @Config(application = ScaffoldApplication.class)
    public void aSaveTheServerTurnsDownUnlocksTheTool() throws Exception {
        StartTest.newBus();
        java.io.File answers = java.nio.file.Files.createTempDirectory("save").toFile();
        java.nio.file.Files.write(new java.io.File(answers, "mtop.valrinor.mobile.app.design.save.v1_1.0.json").toPath(),
                "{\"ret\":[\"FAIL_BIZ_DESIGN_COUNT_LIMIT::too many designs\"]}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("mtopsdk.answers.dir", answers.getPath());
        try {
            ToolActivity.startActivity(host, background);
            ToolActivity activity = open(ToolActivity.class);
            activity.onSceneBusy();
            activity.saveDesignToServer(new SaveDesign());
            MainLooperWait.idleUntil(5000, () -> activity.mViewHoler.waitingMask.getVisibility() == View.GONE);
            assertEquals(View.GONE, activity.mViewHoler.waitingMask.getVisibility());
        } finally {
            System.clearProperty("mtopsdk.answers.dir");
        }
    }

    /** The share chooser tells the manifest's receiver which app was picked, and the share goes on to it. */
    @Test
    @Config(application = ScaffoldApplication.class)
    public void pickedShareTargetReachesTheChooserReceiver() throws Exception {
        PlatformCompat.current().share(host, new Intent(Intent.ACTION_SEND));
        Intent chooser = shadowOf(host).getNextStartedActivity();
        IntentSender picked = chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER);
        picked.sendIntent(host, 0, new Intent().putExtra(Intent.EXTRA_TEXT, "Look")
                .putExtra(Intent.EXTRA_CHOSEN_COMPONENT, new ComponentName("com.twitter.android", "Composer")), null, null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent shared = shadowOf(host).getNextStartedActivity();
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("Look\r\n#"));
    }

    /** Serves the vendor file of that path on this machine, the one host that the network client is let reach. */
    private static HttpServer serve(String path, String json) throws java.io.IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(path, exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("anetwork.host", InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort());
        return server;
    }

    /** The paint picker lists the bundled vendors; a vendor's floors come from its address, and a floor opens Scribble. */
    @Test
    public void theFloorPickerListsTheVendorsFloorsAndAFloorOpensScribble() throws Exception {
        HttpServer server = serve("/paint/basic_flooring.json",
                "{\"base-url\":\"https://vendors.example/floors/\",\"floortiles\":[{\"filename\":\"oak.jpg\",\"title\":\"Oak\",\"tileSize\":100}]}");
        try {
            ToolActivity.startActivity(host, background);
            ToolActivity activity = open(ToolActivity.class);
            activity.showPallete(false, false);
            Dialog picker = ShadowDialog.getLatestDialog();
            assertEquals(1, ((ListView) picker.findViewById(R.id.vendorsList)).getAdapter().getCount());
            AdapterView<?> floors = picker.findViewById(R.id.gridViewFloor);
            MainLooperWait.idleUntil(5000, () -> floors.getAdapter() != null && floors.getAdapter().getCount() == 1);
            assertEquals(1, floors.getAdapter().getCount());

            View floor = floors.getAdapter().getView(0, null, floors);
            floors.performItemClick(floor, 0, 0);
            floors.performItemClick(floor, 0, 0);
            Intent scribble = shadowOf(activity).getNextStartedActivity();
            assertEquals(ScribbleActivity.class.getName(), scribble.getComponent().getClassName());
        } finally {
            System.clearProperty("anetwork.host");
            server.stop(0);
        }
    }

    /** The tool's brush offers walls or floor; the walls picker shows the vendor's colours, each swatch before its title, and a colour opens Scribble. */
    @Test
    public void theWallPickerListsTheVendorsColoursWithTheirTitlesAndAColourOpensScribble() throws Exception {
        HttpServer server = serve("/paint/basic_colors.json", "{\"category_map\":[],\"pallets\":[{\"cat_id\":\"c1\",\"list\":["
                + "{\"title\":\"Snow\",\"color\":\"#FFFFFF\"},{\"title\":\"Sand\",\"color\":\"#EEDDCC\"},"
                + "{\"title\":\"Sky\",\"color\":\"#88AAFF\"},{\"title\":\"Moss\",\"color\":\"#558844\"}]}]}");
        try {
            ToolActivity.startActivity(host, background);
            ToolActivity activity = open(ToolActivity.class);
            activity.findViewById(R.id.iv_tool_brush).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.llWallOrFloorWalls).performClick();
            android.view.ViewGroup colours = ShadowDialog.getLatestDialog().findViewById(R.id.gridViewColors);
            MainLooperWait.idleUntil(5000, () -> colours.getChildCount() > 0);
            android.view.ViewGroup column = (android.view.ViewGroup) ((android.view.ViewGroup) colours.getChildAt(0)).getChildAt(0);
            String[] titles = {"Snow", "Sand", "Sky", "Moss"};
            for (int i = 0; i < titles.length; i++) {
                android.widget.TextView title = (android.widget.TextView) column.getChildAt(i * 2 + 1);
                assertEquals(titles[i], title.getText().toString());
                assertTrue("title " + i + " shows in its column", title.getHeight() > 0 && title.getBottom() <= column.getHeight());
            }

            column.getChildAt(2).performClick();
            Intent scribble = shadowOf(activity).getNextStartedActivity();
            assertEquals(ScribbleActivity.class.getName(), scribble.getComponent().getClassName());
        } finally {
            System.clearProperty("anetwork.host");
            server.stop(0);
        }
    }

    /** The walls picker keeps every colour package of a vendor that has more than 233, each once. */
    @Test
    public void aVendorKeepsEveryColourPackage() {
        StringBuilder pallets = new StringBuilder();
        for (int i = 0; i < 235; i++) {
            pallets.append(i == 0 ? "" : ",").append("{\"cat_id\":\"c1\",\"list\":[{\"title\":\"P").append(i).append("\",\"color\":\"#FFFFFF\"}]}");
        }
        com.evrinex.valrinor.util.parsedObjects.ColorsParser colours = new com.evrinex.valrinor.util.parsedObjects.ColorsParser();
        colours.addVendor("{\"category_map\":[],\"pallets\":[" + pallets + "]}", 0);
        java.util.List<String> titles = colours.getVendors().get(0).m_titleList;
        assertEquals(235, titles.size());
        assertEquals("P233", titles.get(233));
    }
}
