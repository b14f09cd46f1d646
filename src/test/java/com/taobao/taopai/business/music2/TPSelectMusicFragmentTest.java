/*
 * Hosts the music-selection fragment in a bare AppCompatActivity under Robolectric, in its
 * liked-list mode, and checks that the empty-view placeholder turns visible when the load gets no
 * answer. The fragment gets its arguments and mode before it is committed, so its first display
 * already sees them. The host is torn down in finally, so a failing assertion still releases the
 * activity.
 */
package com.taobao.taopai.business.music2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.taobao.ihomed.R;
import com.taobao.taopai.business.common.model.TaopaiParams;
import com.talvario.test.MainLooperWait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The liked-music page loads its list when it first shows; with no answer from the server it shows its empty placeholder. */
@RunWith(RobolectricTestRunner.class)
public class TPSelectMusicFragmentTest {

    @Test
    public void theLikedListLoadsWhenShownAndShowsTheEmptyPlaceholderWithoutAnAnswer() throws Exception {
        // setup() takes the host through create, start and resume, so the fragment added below
        // joins a running activity.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        try {
            TPSelectMusicFragment page = new TPSelectMusicFragment();
            Bundle args = new Bundle();
            args.putSerializable("taopai_enter_param", TaopaiParams.from(Uri.parse("http://h5.m.taobao.com/taopai/music.html?bizcode=home")));
            page.setArguments(args);
            // Set before commitNow so the fragment's first display already runs in liked mode.
            page.setLike(true);
            // commitNow runs the transaction synchronously, so getView() is non-null on the next
            // line.
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

            View empty = page.getView().findViewById(R.id.empty_view);
            assertNotNull(empty);
            // The assert that follows is what fails the test if this wait ends with the
            // placeholder still hidden.
            MainLooperWait.idleUntil(5000, () -> empty.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, empty.getVisibility());
        } finally {
            host.pause().stop().destroy();
        }
    }
}
