/*
 * A Robolectric test that replaces the media store with a provider whose queries return no cursor.
 * It grants the camera, audio and storage permissions, then opens VideoPickerActivity with a view
 * intent for the select URL. The picker's scan reports asynchronously, so the test polls the main
 * looper until the tip text matches the expected empty-album message. The picker is destroyed in a
 * finally block.
 */
package com.taobao.taopai.business.record.videopicker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The video picker lists the device's videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoPickerActivityTest {

    /** A media store that answers no cursor, as the resolver does when its provider is gone. */
    public static class NoCursorStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returning null is the case under test; the other methods return inert defaults that the
         * picker is not expected to need.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void aMediaStoreWithNoCursorShowsTheEmptyAlbumTip() throws Exception {
        // Registers the provider under MediaStore.AUTHORITY, so media queries made through the
        // resolver reach it.
        Robolectric.setupContentProvider(NoCursorStore.class, MediaStore.AUTHORITY);
        // Granted before the activity is built, so the permissions already hold when the picker
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // setPackage limits intent resolution to this app.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://h5.m.taobao.com/taopai/select.html"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<VideoPickerActivity> picker = Robolectric.buildActivity(VideoPickerActivity.class, link).setup();
        try {
            TextView tip = picker.get().findViewById(R.id.tv_taopai_video_picker_video_tip);
            String empty = "亲，您的相册没有符合要求的视频哦~";
            // The scan runs on a background thread and reports on the main looper.
            for (int i = 0; i < 250 && !empty.contentEquals(tip.getText()); i++) {
                // Up to 250 rounds of 20 ms, about 5 seconds, idling the main looper after each
                // sleep so results posted from the background thread run.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Asserted after the loop, so on timeout the failure message shows both the expected
            // and the actual text.
            assertEquals(empty, tip.getText().toString());
        } finally {
            picker.pause().stop().destroy();
        }
    }
}
