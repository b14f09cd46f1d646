/*
 * Follows the photo browser from launch to paging. PhotoBrowse.start is expected to fire an intent
 * for BrowseGalleryActivity, and the activity is then built from that intent, so the list and the
 * start index reach it only through the intent. The indicator shows the 1-based page over the
 * count, so index 1 of 3 reads "2/3". A null list gives an empty pager whose indicator still reads
 * "1/0".
 */
package com.talvario.android.gallery.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.talvario.android.gallery.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** PhotoBrowse opens the photo browser at the chosen photo; paging moves the "current/total" mark. */
@RunWith(RobolectricTestRunner.class)
public class BrowseGalleryActivityTest {

    @Test
    public void browserOpensAtTheChosenPhotoAndCountsThePages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoBrowse.start(host, Arrays.asList("https://img.example/1.jpg", "https://img.example/2.jpg",
                "https://img.example/3.jpg"), 1);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(BrowseGalleryActivity.class.getName(), intent.getComponent().getClassName());

        // Robolectric records started activities without launching them, so the browser is built
        // here from the captured intent.
        BrowseGalleryActivity browser = Robolectric.buildActivity(BrowseGalleryActivity.class, intent).setup().get();
        ViewPager pager = browser.findViewById(R.id.vpBrowseGallery);
        TextView indicator = browser.findViewById(R.id.tvBrowseGalleryIndicator);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", indicator.getText().toString());

        // Passing false makes the page change at once; idling the looper lets any queued update
        // reach the indicator before it is read.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals("3/3", indicator.getText().toString());
    }

    @Test
    public void withoutPhotosTheBrowserShowsAnEmptyPager() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        PhotoBrowse.start(host, null, 0);
        Intent intent = shadowOf(host).getNextStartedActivity();
        BrowseGalleryActivity browser = Robolectric.buildActivity(BrowseGalleryActivity.class, intent).setup().get();
        ViewPager pager = browser.findViewById(R.id.vpBrowseGallery);
        // Zero pages with position 0 shown as 0 + 1 gives "1/0".
        assertEquals(0, pager.getAdapter().getCount());
        assertEquals("1/0", ((TextView) browser.findViewById(R.id.tvBrowseGalleryIndicator)).getText().toString());
    }
}
