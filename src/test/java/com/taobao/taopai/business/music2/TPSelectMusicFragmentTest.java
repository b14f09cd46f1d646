/*
 * Robolectric tests that host TPSelectMusicFragment in a bare AppCompatActivity, built by newPage
 * with Taopai params parsed from a music URL. The first test switches the page to liked mode
 * before it shows. With no server answer, it waits for the empty placeholder. The second points
 * the request layer at a folder of canned answers through a system property. It rewrites the list
 * answer between two category choices and expects only the second category's row in the adapter.
 * Each test destroys the host in a finally block, so a failed assertion still tears the activity
 * down.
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
        // setup runs create, start and resume, so the fragment below is added to a live host.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        try {
            TPSelectMusicFragment page = newPage();
            // Set before the page is added, so the page is already in liked mode when its first
            // load runs on showing.
            page.setLike(true);
            // commitNow attaches the fragment synchronously, so getView is non-null on the next
            // line.
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

            View empty = page.getView().findViewById(R.id.empty_view);
            assertNotNull(empty);
            // The load is asynchronous; this polls the main looper for up to 5 seconds until the
            // placeholder turns visible.
            MainLooperWait.idleUntil(5000, () -> empty.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, empty.getVisibility());
        } finally {
            host.pause().stop().destroy();
        }
    }

    @Test
    public void aCategoryChosenWhileTheLastOneIsLoadingShowsItsOwnMusic() throws Exception {
        java.io.File answers = java.nio.file.Files.createTempDirectory("music-answers").toFile();
        // The answer file is named after the API and its version.
        java.io.File list = new java.io.File(answers, "mtop.gohigh.media.listMusic_1.0.json");
        // Set before the host is built, so every request made by the page reads from this folder.
        System.setProperty("mtopsdk.answers.dir", answers.getPath());
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        try {
            TPSelectMusicFragment page = newPage();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();

            // This answer is in place when category 1 is chosen, so a response to that request
            // would list "old category".
            java.nio.file.Files.write(list.toPath(), ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"currentPage\":1,\"totalPage\":1,"
                    + "\"module\":[{\"musicId\":\"1\",\"name\":\"old category\"}]}}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            page.setCategory(1);
            // The second category is chosen before the first one's list has come.
            java.nio.file.Files.write(list.toPath(), ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"currentPage\":1,\"totalPage\":1,"
                    + "\"module\":[{\"musicId\":\"2\",\"name\":\"new category\"}]}}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            // Chosen after the answer file has been overwritten, so the request for category 2
            // reads "new category".
            page.setCategory(2);

            androidx.recyclerview.widget.RecyclerView rows = page.getView().findViewById(R.id.music_page_recycleview);
            com.taobao.taopai.business.music2.adapter.MusicListAdapter adapter =
                    (com.taobao.taopai.business.music2.adapter.MusicListAdapter) rows.getAdapter();
            // The condition checks both that rows exist and the first row's name, so an old list
            // shown briefly does not end the wait.
            MainLooperWait.idleUntil(5000, () -> adapter.getItemCount() > 0 && "new category".equals(adapter.getItem(0).name));
            // Exactly one row: the old category's row must not have been appended to the new list.
            assertEquals(1, adapter.getItemCount());
            assertEquals("new category", adapter.getItem(0).name);
        } finally {
            // Cleared so later tests do not read canned answers from this folder.
            System.clearProperty("mtopsdk.answers.dir");
            host.pause().stop().destroy();
        }
    }

    private static TPSelectMusicFragment newPage() {
        TPSelectMusicFragment page = new TPSelectMusicFragment();
        Bundle args = new Bundle();
        // The page reads its entry params from the "taopai_enter_param" argument; bizcode=home
        // comes from the query string.
        args.putSerializable("taopai_enter_param", TaopaiParams.from(Uri.parse("http://h5.m.taobao.com/taopai/music.html?bizcode=home")));
        page.setArguments(args);
        return page;
    }
}
