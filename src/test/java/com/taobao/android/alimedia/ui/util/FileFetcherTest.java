/*
 * Runs the file fetcher under Robolectric in two cases: one with nothing cached and one with a
 * file seeded into the material cache beforehand. Results arrive through a listener that records
 * the success or failure event. The test polls that listener while idling the main looper, so
 * callbacks posted to the main thread get to run before the assertions read them.
 */
package com.taobao.android.alimedia.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileFetcherTest {

    private static final String URL = "https://example.invalid/material.zip";

    /**
     * Keeps the last success and failure events so the assertions can check which one arrived;
     * progress and start callbacks are ignored.
     */
    private static class Result implements FileFetcher.FetchListener {
        FileFetcher.FetchEvent success;
        FileFetcher.FetchEvent failure;

        @Override public void onFetchSuccess(FileFetcher.FetchEvent event) { success = event; }
        @Override public void onFetchFailure(FileFetcher.FetchEvent event) { failure = event; }
        @Override public void onFetchProgress(int progress) { }
        @Override public void onDownloadStart() { }

        /**
         * Polls at most 250 times at 20 ms, about five seconds in all, and stops as soon as either
         * event is set. Idling the main looper on each pass lets callbacks queued for the main
         * thread run.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 250 && success == null && failure == null; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        }
    }

    /**
     * Creates the global instance before the fresh fetcher, so that fetcher runs after the global
     * instance has been set up.
     */
    private static FileFetcher fetcher(Application app) {
        // The global instance names the material cache ("alimedia_global").
        FileFetcher.getGlobalInstace(app);
        return new FileFetcher(app);
    }

    @Test
    public void withoutACachedCopyAndNoDownloadTheFetchFailsAsNoCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Result result = new Result();
        // With the third argument false and nothing stored for this URL, the expected outcome is a
        // NO_CACHE failure that is not a cache hit.
        fetcher(app).fetchFileByUrl(URL, result, false, ".zip", 0);
        result.await();
        assertNull(result.success);
        assertEquals(FileFetcher.FetchEvent.NO_CACHE, result.failure.code);
        assertFalse(result.failure.isHitCache);
    }

    @Test
    public void aDownloadedMaterialIsServedFromTheCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Seeds the cache: a three-byte file is written into the same directory the global
        // instance uses.
        File dir = new File(app.getCacheDir(), "alimedia_global");
        dir.mkdirs();
        File zip = new File(dir, "material.zip");
        try (FileOutputStream out = new FileOutputStream(zip)) {
            out.write(new byte[]{1, 2, 3});
        }
        FileCache cache = new FileCache(app, dir, "alimedia_global_db", 1024 * 1024);
        cache.initialize();
        // Stores the file under the URL key so a later fetch of that URL can find it.
        cache.store(URL, zip);

        Result result = new Result();
        // With the third argument true, the test expects the stored file itself back, by absolute
        // path, flagged as a cache hit.
        fetcher(app).fetchFileByUrl(URL, result, true, ".zip", 0);
        result.await();
        assertNull(result.failure);
        assertTrue(result.success.isHitCache);
        assertEquals(zip.getAbsolutePath(), result.success.file.getAbsolutePath());
    }
}
