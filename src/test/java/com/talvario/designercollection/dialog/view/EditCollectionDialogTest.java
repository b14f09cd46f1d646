/*
 * A Robolectric test for EditCollectionDialog. It checks that the dialog shows the name of the
 * entry it was given and sends a rename when done is clicked. It also checks that onEdited
 * receives that same entry object, renamed. The gateway answer property points at a temporary
 * folder during the test and is cleared afterwards. The update-tag answer file written there makes
 * the call succeed.
 */
package com.talvario.designercollection.dialog.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designercollection.dialog.interf.EditCollectionDialogCallback;
import com.talvario.designercollection.entry.CollectionListEntry;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class EditCollectionDialogTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /**
     * Set by onEdited and null until the dialog reports the edit. The wait loop polls this value.
     */
    private CollectionListEntry.CollectionListItemEntry edited;

    @Before
    public void pointGatewayAtFolder() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getAbsolutePath());
    }

    @After
    public void clearGateway() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void renameShowsTheOldNameAndHandsBackTheRenamedCollection() throws Exception {
        // The answer file for the update-tag API, version 1.0, returns success with empty data.
        Files.write(new File(answers.getRoot(), "mtop.taobao.ihome.designer.selection.userSelectionUpdateTag_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{}}".getBytes(StandardCharsets.UTF_8));
        CollectionListEntry.CollectionListItemEntry entry = new CollectionListEntry.CollectionListItemEntry();
        entry.id = "7";
        entry.name = "Sofas";
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EditCollectionDialog dialog = new EditCollectionDialog();
        // The entry is set before show, so its name is in the edit text once the view is built.
        dialog.setItemEntry(entry);
        dialog.setCallback(new EditCollectionDialogCallback() {
            @Override
            public void onEdited(CollectionListEntry.CollectionListItemEntry item) {
                edited = item;
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "editCollection");
        activity.getSupportFragmentManager().executePendingTransactions();
        // Runs queued main-looper work so the binding is populated before the name is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Sofas", dialog.binding.editText.getText().toString());

        dialog.binding.editText.setText("Chairs");
        dialog.binding.doneText.performClick();
        // Polls up to 300 rounds of looper idle plus a 10 ms sleep, which is about three seconds,
        // until onEdited fires. On timeout, edited stays null and assertSame fails.
        for (int i = 0; i < 300 && edited == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        // assertSame checks identity: the dialog renames the very entry it was given, so the
        // caller's object now reads Chairs.
        assertSame(entry, edited);
        assertEquals("Chairs", entry.name);
    }
}
