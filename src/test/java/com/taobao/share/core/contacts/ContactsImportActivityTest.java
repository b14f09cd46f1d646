/*
 * Tests the contacts import screen against a fake provider registered under the contacts
 * authority. The provider returns three rows out of order; the screen must list them sorted, each
 * under a letter header, with the letter index shown and the no-permission footer hidden. Without
 * the provider, the footer offers the item by text message: clicking it starts a send-to intent
 * whose body joins the description and URL from the launch extras, and the screen finishes.
 */
package com.taobao.share.core.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.taobao.clipboard_share.R;
import com.taobao.tao.Globals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContactsImportActivityTest {

    /** The phone's contacts: name and number. */
    public static class PhoneContacts extends ContentProvider {
        /**
         * Returning true marks the provider as ready; nothing needs loading because every query
         * builds its rows anew.
         */
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // MatrixCursor.addRow rejects an array whose length differs from the column count, so
            // the screen's projection must have exactly two columns, the name then the number.
            MatrixCursor cursor = new MatrixCursor(projection);
            // Rows come out of order (Bob, a non-Latin name, then Alice), so the expected list
            // shows the screen's own sorting.
            cursor.addRow(new Object[]{"Bob", "5550102"});
            cursor.addRow(new Object[]{"张三", "5550103"});
            cursor.addRow(new Object[]{"Alice", "5550101"});
            return cursor;
        }

        /**
         * Type lookup and writes are not exercised by these tests; they return null or zero.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Set by open and read by tearDown, which runs the activity through pause, stop and destroy;
     * stays null if a test fails before opening.
     */
    private ActivityController<ContactsImportActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private ContactsImportActivity open() {
        // Globals is initialised with the test application, with null as the second argument,
        // before the activity is built.
        Globals.init(RuntimeEnvironment.getApplication(), null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactsImportActivity.class)
                .putExtra("itemDescription", "A sofa").putExtra("itemUrl", "https://m.example/item?id=7");
        controller = Robolectric.buildActivity(ContactsImportActivity.class, intent).setup();
        // Idling lets the contact loading queued on the main looper finish before the test reads
        // the list.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Builds the view at the adapter's last position, which the tests treat as the footer holding
     * the no-permission block and the SMS button.
     */
    private static View footer(ListView list) {
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    @Test
    public void listsThePhonesContactsUnderTheirLetters() {
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        ContactsImportActivity activity = open();

        assertEquals("手机联系人", ((TextView) activity.findViewById(R.id.text_contacts_title)).getText().toString());
        ListView list = activity.findViewById(R.id.contactsListView);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        // Header and footer positions are skipped so only letter headers and contact rows are
        // collected; each such row is expected to be a TextView.
        for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(((TextView) adapter.getView(i, null, list)).getText().toString());
        }
        // The non-Latin name is expected under Z, after Alice and Bob, with each letter header
        // just before its contacts.
        assertEquals(Arrays.asList("A", "Alice", "B", "Bob", "Z", "张三"), rows);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rightAlphaList).getVisibility());
        assertEquals(View.GONE, footer(list).findViewById(R.id.ll_no_permission).getVisibility());
    }

    @Test
    public void withoutContactsItOffersTheItemByTextMessage() {
        // No provider is registered here, so the screen finds no contacts.
        ContactsImportActivity activity = open();
        View footer = footer(activity.findViewById(R.id.contactsListView));

        assertEquals(View.VISIBLE, footer.findViewById(R.id.ll_no_permission).getVisibility());
        assertEquals(activity.getString(R.string.tb_share_no_permission_tip),
                ((TextView) footer.findViewById(R.id.no_permission)).getText().toString());
        footer.findViewById(R.id.shareBySMS).performClick();

        // Reads the next started intent that Robolectric recorded for the application.
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The body is the description, one space, then the URL, both from the launch extras.
        assertEquals("A sofa https://m.example/item?id=7", sms.getStringExtra("sms_body"));
        assertTrue(activity.isFinishing());
    }
}
