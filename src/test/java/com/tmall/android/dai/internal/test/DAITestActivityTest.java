/*
 * Runs the DAI debug screens under Robolectric with debug mode on. The first test reads the SDK
 * state labels and clicks each entry, checking that the started intent names the expected screen
 * and that the screen starts without finishing. The other two register a model backed by a
 * temporary file and check what each delete button removes. tearDown turns debug mode off and
 * unregisters the test model, because the model is registered through static calls and would
 * otherwise carry into later tests.
 */
package com.tmall.android.dai.internal.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tmall.android.dai.DAI;
import com.tmall.android.dai.R;
import com.tmall.android.dai.internal.SdkContext;
import com.tmall.android.dai.model.DAIModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DAITestActivityTest {

    @Before
    public void setUp() {
        SdkContext.getInstance().setContext(RuntimeEnvironment.getApplication());
        SdkContext.getInstance().setDebugMode(true);
    }

    @After
    public void tearDown() {
        SdkContext.getInstance().setDebugMode(false);
        DAI.unregisterModel("dai_test_model");
    }

    @Test
    public void theDebugScreenShowsTheSdkStateAndOpensEachTestScreen() {
        ActivityController<DAITestActivity> controller = Robolectric.buildActivity(DAITestActivity.class).setup();
        DAITestActivity activity = controller.get();
        assertEquals("1.1.1.7 (2)", ((TextView) activity.findViewById(R.id.sdk_version)).getText().toString());
        assertEquals("未降级", ((TextView) activity.findViewById(R.id.downgrade)).getText().toString());

        // entries and screens are parallel arrays, so clicking entries[i] must start screens[i].
        int[] entries = {R.id.model_info, R.id.database_info, R.id.datachannel_info, R.id.storage_info, R.id.windvane_info};
        Class<?>[] screens = {ModelTestActivity.class, DatabaseTestActivity.class, DataChannelTestActivity.class,
                StorageTestActivity.class, WindvaneTestActivity.class};
        for (int i = 0; i < entries.length; i++) {
            activity.findViewById(entries[i]).performClick();
            // getNextStartedActivity returns the intent the click started without launching it, so
            // the screen is built from that intent next.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // asSubclass gives the Class<? extends BaseTestActivity> that buildActivity needs, and
            // it throws ClassCastException if a screen does not extend BaseTestActivity.
            ActivityController<?> screen = Robolectric.buildActivity(screens[i].asSubclass(BaseTestActivity.class), started).setup();
            // Each screen must stay open through setup with the intent it was started with.
            assertFalse(screen.get().isFinishing());
            screen.pause().stop().destroy();
        }
        controller.pause().stop().destroy();
    }

    @Test
    public void theModelScreenListsRegisteredModelsAndDeletesAModelFile() throws Exception {
        File file = File.createTempFile("dai_model", ".bin");
        DAIModel model = new DAIModel();
        model.setName("dai_test_model");
        model.setFilePath(file.getAbsolutePath());
        // The model is registered under the same name that tearDown unregisters.
        DAI.registerModel(model);

        ActivityController<ModelTestActivity> controller = Robolectric.buildActivity(ModelTestActivity.class).setup();
        LinearLayout root = controller.get().findViewById(R.id.model_root);
        TextView name = root.findViewById(R.id.name);
        assertEquals("dai_test_model", name.getText().toString());
        // The temporary file exists, so the row reports the model as downloaded.
        assertEquals("已下载", ((TextView) root.findViewById(R.id.model_file)).getText().toString());

        // Deleting the model removes its file and clears the path on the same DAIModel object that
        // was registered.
        root.findViewById(R.id.delete_model_button).performClick();
        assertFalse(file.exists());
        assertTrue(model.getFilePath() == null);
        controller.pause().stop().destroy();
    }

    @Test
    public void deletingAModelsResourceKeepsItsModelFile() throws Exception {
        File file = File.createTempFile("dai_model", ".bin");
        DAIModel model = new DAIModel();
        model.setName("dai_test_model");
        model.setFilePath(file.getAbsolutePath());
        DAI.registerModel(model);

        ActivityController<ModelTestActivity> controller = Robolectric.buildActivity(ModelTestActivity.class).setup();
        LinearLayout root = controller.get().findViewById(R.id.model_root);
        // The resource delete leaves both the model file and its recorded path as they were.
        root.findViewById(R.id.delete_resource_button).performClick();
        assertEquals(file.getAbsolutePath(), model.getFilePath());
        assertTrue(file.exists());
        controller.pause().stop().destroy();
    }
}
