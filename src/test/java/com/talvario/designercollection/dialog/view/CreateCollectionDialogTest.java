/*
 * Robolectric tests for CreateCollectionDialog. A trimmed name is sent and the created collection
 * reaches the callback, an empty name sends nothing, and a failed call leaves the dialog open.
 * Each test points the gateway answer property at a temporary folder. A test that writes an answer
 * file there gets a successful call, and one that writes none gets a failure. The callback
 * installed by open records its result in two fields, which waitForGateway polls and the asserts
 * read.
 */
package com.talvario.designercollection.dialog.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designercollection.R;
import com.talvario.designercollection.dialog.interf.CreateCollectionDialogCallback;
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
public class CreateCollectionDialogTest {

    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    /**
     * Set by onCreated and left null when the dialog never reports a creation.
     */
    private CollectionListEntry.CollectionListItemEntry created;
    /**
     * Becomes true only in onCreated, so it separates a success from a call that failed or is
     * still running.
     */
    private boolean answered;

    @Before
    public void pointGatewayAtFolder() {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getAbsolutePath());
    }

    @After
    public void clearGateway() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    /**
     * Shows a fresh dialog on a new host activity, with a callback that fills created and
     * answered. It returns after pending transactions and queued main-looper work have run, so the
     * dialog's view and binding are in place.
     */
    private CreateCollectionDialog open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CreateCollectionDialog dialog = new CreateCollectionDialog();
        dialog.setCreateCollectionDialogCallback(new CreateCollectionDialogCallback() {
            @Override
            public void onCreated(CollectionListEntry.CollectionListItemEntry entry) {
                created = entry;
                answered = true;
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "createCollection");
        // Makes the show transaction happen now instead of on a later looper pass.
        activity.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Polls up to 300 times, idling the main looper and sleeping 10 ms each round, which is about
     * three seconds. It stops early once answered is true or the done text is enabled. On timeout
     * it simply returns and the asserts decide.
     */
    private void waitForGateway(CreateCollectionDialog dialog) throws InterruptedException {
        for (int i = 0; i < 300 && !answered && !dialog.binding.doneText.isEnabled(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void namedCollectionIsCreatedAndHandedToTheCaller() throws Exception {
        // The file name is the API name plus version 1.0. Its data carries id 42 and no name,
        // which the last assert relies on.
        Files.write(new File(answers.getRoot(), "mtop.taobao.ihome.designer.selection.userSelectionAddTag_1.0.json").toPath(),
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"id\":\"42\"}}".getBytes(StandardCharsets.UTF_8));
        CreateCollectionDialog dialog = open();
        EditText name = dialog.getView().findViewById(R.id.edit);
        // The leading and trailing spaces test that the name is trimmed before it is used.
        name.setText("  Living room  ");

        // performClick runs the click handler at once, and the gateway reply is then awaited by
        // polling.
        dialog.binding.doneText.performClick();
        waitForGateway(dialog);

        assertTrue(answered);
        assertNotNull(created);
        assertEquals("42", created.id);
        // the server sent no name back, so the one typed (trimmed) is kept
        assertEquals("Living room", created.name);
    }

    @Test
    public void emptyNameSendsNothing() {
        CreateCollectionDialog dialog = open();

        dialog.binding.doneText.performClick();

        // The done text is still enabled and no callback fired: the empty name was refused without
        // a result.
        assertTrue(dialog.binding.doneText.isEnabled());
        assertFalse(answered);
    }

    @Test
    public void failedCreateKeepsTheDialogForAnotherTry() throws Exception {
        // no answer file: the gateway fails
        CreateCollectionDialog dialog = open();
        // A non-empty name, so the missing answer file is the only cause of failure.
        dialog.binding.editText.setText("Kitchen");

        dialog.binding.doneText.performClick();
        waitForGateway(dialog);

        assertFalse(answered);
        assertNull(created);
        assertTrue(dialog.binding.doneText.isEnabled());
        // isAdded shows the dialog was not dismissed after the failed call.
        assertTrue(dialog.isAdded());
    }
}
