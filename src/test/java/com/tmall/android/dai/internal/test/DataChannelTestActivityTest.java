/*
 * Drives the tair_read button of DataChannelTestActivity and reads the message of the result
 * dialog it shows. Gateway answers come from JSON files in a temporary folder named by a system
 * property read by MtopBuilder. Each test therefore decides what the gateway says by writing or
 * deleting a file. readThroughTheScreen resets dialog tracking, clicks the button, and polls until
 * a non-progress alert dialog appears.
 */
package com.tmall.android.dai.internal.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;

import com.talvario.test.MainLooperWait;
import com.tmall.android.dai.DAI;
import com.tmall.android.dai.R;
import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.internal.datachannel.DataChannelCacheDao;
import com.tmall.android.dai.model.DAIModel;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import mtopsdk.mtop.intf.MtopBuilder;

@RunWith(RobolectricTestRunner.class)
public class DataChannelTestActivityTest {
    /**
     * JUnit gives each test a fresh folder and removes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<DataChannelTestActivity> controller;

    @Before
    public void setUp() {
        SdkContext.getInstance().setContext(RuntimeEnvironment.getApplication());
        SdkContext.getInstance().setDebugMode(true);
        // Set before the activity is built, and cleared in tearDown so it cannot leak into later
        // tests.
        System.setProperty(MtopBuilder.ANSWERS_DIR_PROPERTY, folder.getRoot().getAbsolutePath());
        controller = Robolectric.buildActivity(DataChannelTestActivity.class).setup();
    }

    @After
    public void tearDown() {
        // The activity is torn down first, then the property, debug flag and test model are reset.
        controller.pause().stop().destroy();
        System.clearProperty(MtopBuilder.ANSWERS_DIR_PROPERTY);
        SdkContext.getInstance().setDebugMode(false);
        DAI.unregisterModel("detail_predict");
    }

    /** The result dialog: the latest alert dialog that is not the loading one. */
    private static AlertDialog resultDialog() {
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog extends AlertDialog, so without this check the loading dialog would count
        // as the result.
        return latest instanceof ProgressDialog ? null : latest;
    }

    private String readThroughTheScreen() throws InterruptedException {
        // Clears the latest-dialog record, so a dialog from an earlier read is never taken as this
        // read's result.
        ShadowDialog.reset();
        controller.get().findViewById(R.id.tair_read).performClick();
        // Runs main looper work for up to 5000 ms until a result dialog shows.
        MainLooperWait.idleUntil(5000, () -> resultDialog() != null);
        AlertDialog dialog = resultDialog();
        assertNotNull(dialog);
        // The returned message is what each test's assertions parse.
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void aReadIsAnsweredByTheGatewayAndThenFromTheCache() throws Exception {
        DAIModel model = new DAIModel();
        model.setName("detail_predict");
        DAI.registerModel(model);
        // Called before any read, so that the single cache row counted later comes from this
        // test's read.
        new DataChannelCacheDao().delete(null);
        // The file name is the API name plus _1.0.json, matching the v field written inside it.
        File answer = new File(folder.getRoot(), SdkContext.Api.DATA_CHANNEL.getApiName() + "_1.0.json");
        // The answer reports success, an expiry of 600000 and one result line, score=1.
        Files.write(answer.toPath(), ("{\"api\":\"" + SdkContext.Api.DATA_CHANNEL.getApiName() + "\",\"v\":\"1.0\","
                + "\"ret\":[\"SUCCESS::ok\"],\"data\":{\"expiresIn\":600000,\"result\":[\"score=1\"]}}")
                .getBytes(StandardCharsets.UTF_8));

        String first = readThroughTheScreen();
        // The message must begin with the success text and carry the result line.
        assertTrue(first, first.startsWith("读取成功") && first.contains("score=1"));

        // The cache write may finish after the dialog appears, so the row count is polled.
        MainLooperWait.idleUntil(5000, () -> new DataChannelCacheDao().count() == 1);
        assertEquals(1, new DataChannelCacheDao().count());
        // The answer file is deleted first, so the second success has to be served by the one
        // cached row.
        assertTrue(answer.delete());
        String second = readThroughTheScreen();
        assertTrue(second, second.startsWith("读取成功") && second.contains("score=1"));
    }

    @Test
    public void aReadForAModelThatIsNotRegisteredFails() throws Exception {
        // No model named detail_predict is registered in this test, so the read must fail with a
        // not-exists message.
        String message = readThroughTheScreen();
        assertTrue(message, message.startsWith("读取失败") && message.contains("detail_predict not exists"));
    }
}
