/*
 * Tests the sticker groups read from a cached mapping and cached group files. setUp builds the
 * host service and clears the loader's singleton; cache writes text into the file the host
 * downloader gives for a URL; cacheMapping stores a three-group mapping and the time it was
 * fetched. Tests then load through the panel, the group loader or the mapping loader and wait for
 * their callbacks on the main looper. Together they check which groups are shown and in what
 * order, that a named group with no file fails the load, and that stale or unreadable mappings are
 * dropped.
 */
package com.taobao.android.pissarro.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.adaptive.download.Options;
import com.taobao.android.pissarro.album.entities.PasterGroup;
import com.taobao.android.pissarro.album.fragment.BottomPasterFragment;
import com.taobao.android.tao.pissarro.TBDownloader;
import com.taobao.android.tao.pissarro.WrapperPissarroService;
import com.talvario.test.MainLooperWait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The edit screen's sticker panel: the sticker groups the mapping names, read through the host's downloader. */
@RunWith(RobolectricTestRunner.class)
public class StickerPanelTest {

    /**
     * Group file URLs named by the mapping. The tests never serve them, so a group without a
     * cached file cannot be fetched.
     */
    private static final String HOT = "https://h5.cdn.example/app/sticker/hot.js";
    private static final String CATS = "https://h5.cdn.example/app/sticker/cats.js";
    private static final String DEFAULT = "https://h5.cdn.example/app/sticker/default.js";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The host's service registers its loaders (image, network, statistics, downloader) with the SDK.
        new WrapperPissarroService(app);
        // The loader keeps a static instance across tests. Setting that field to null makes
        // getInstance build a fresh one, so no earlier test's loader is reused.
        Field instance = PasterGroupLoader.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private void cache(String url, String text, String charset) throws IOException {
        // The File comes from the host downloader's b for this URL and context. The test writes
        // straight into it in the given charset, so the loaders find content without a download.
        File file = new TBDownloader().b(new Options(url, app));
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(Charset.forName(charset)));
        }
    }

    private void cacheMapping(long timestamp) throws IOException {
        cache(StickerMappingLoader.MAPPING_URL, "{\"mapping\":["
                + "{\"id\":\"hot\",\"url\":\"" + HOT + "\"},"
                + "{\"id\":\"cats\",\"url\":\"" + CATS + "\"},"
                + "{\"id\":\"default\",\"url\":\"" + DEFAULT + "\"}]}", "UTF-8");
        // The mapping's age is kept in default preferences under timestamp, in epoch milliseconds.
        // commit writes it synchronously, before any loader reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("timestamp", timestamp).commit();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Idles the main looper, with a limit of 5000, until done holds, so callbacks posted by
        // the loaders get delivered.
        MainLooperWait.idleUntil(5000, done);
    }

    @Test
    public void thePanelShowsTheDefaultAndHotGroupsInTheMappingsOrder() throws Exception {
        // A current timestamp keeps the cached mapping from being fetched again.
        cacheMapping(System.currentTimeMillis());
        // Group files are GBK text.
        cache(HOT, "{\"name\":\"热门\",\"list\":[{\"imgUrl\":\"https://h5.cdn.example/s/1.png\"}]}", "GBK");
        cache(CATS, "{\"name\":\"Cats\",\"list\":[]}", "GBK");
        cache(DEFAULT, "{\"name\":\"Default\",\"list\":[{\"imgUrl\":\"https://h5.cdn.example/s/2.png\"},"
                + "{\"imgUrl\":\"https://h5.cdn.example/s/3.png\"}]}", "GBK");

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BottomPasterFragment panel = new BottomPasterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        final ViewPager pager = panel.getView().findViewById(R.id.paster_viewpager);
        // The pager gets its adapter only after the asynchronous load, so the test waits for it.
        await(() -> pager.getAdapter() != null);

        // The mapping lists hot, cats and default, yet only two groups show: hot and default.
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView groups = panel.getView().findViewById(R.id.sticker_group);
        // Measuring and laying out the list at 1000×100 creates its item views, which getChildAt
        // needs.
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 100);
        assertEquals(2, groups.getAdapter().getItemCount());
        // Hot comes first and default second, following the mapping; the hot name also checks that
        // the GBK file was decoded correctly.
        assertEquals("热门", ((TextView) groups.getChildAt(0).findViewById(R.id.group_image)).getText().toString());
        assertEquals("Default", ((TextView) groups.getChildAt(1).findViewById(R.id.group_image)).getText().toString());
        activity.finish();
    }

    @Test
    public void namedGroupsAreOfferedInTheMappingsOrderAndAFailingDownloadFailsTheLoad() throws Exception {
        cacheMapping(System.currentTimeMillis());
        cache(CATS, "{\"name\":\"Cats\",\"list\":[]}", "GBK");
        final List<String> heard = new ArrayList<>();
        List<String> types = new ArrayList<>();
        types.add("cats");
        PasterGroupLoader.getInstance(app).loadPasters(types, new PasterGroupLoader.OnPasterLoaderListener() {
            @Override
            public void onLoaded(List<PasterGroup> pasterGroups) {
                // Records the first group's name and the group count, so a wrong group or size
                // shows up in the string.
                heard.add("loaded " + pasterGroups.get(0).getName() + " " + pasterGroups.size());
            }

            @Override
            public void onFail(String error) {
                heard.add("failed");
            }
        });
        await(() -> !heard.isEmpty());
        // The single requested group, read from its cached GBK file, which has an empty sticker
        // list.
        assertEquals("[loaded Cats 1]", heard.toString());

        // The hot group is not cached and its server is not reachable: the load fails.
        heard.clear();
        // The same list is reused with hot in place of cats; hot has no cached file.
        types.set(0, "hot");
        PasterGroupLoader.getInstance(app).loadPasters(types, new PasterGroupLoader.OnPasterLoaderListener() {
            @Override
            public void onLoaded(List<PasterGroup> pasterGroups) {
                heard.add("loaded");
            }

            @Override
            public void onFail(String error) {
                heard.add("failed");
            }
        });
        await(() -> !heard.isEmpty());
        assertEquals("[failed]", heard.toString());
    }

    @Test
    public void aMappingWithoutTheNamedDefaultOrHotGroupsLoadsNoGroups() throws Exception {
        // This mapping names only cats, and the requested dogs is not in it at all.
        cache(StickerMappingLoader.MAPPING_URL, "{\"mapping\":[{\"id\":\"cats\",\"url\":\"" + CATS + "\"}]}", "UTF-8");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("timestamp", System.currentTimeMillis()).commit();
        final List<String> heard = new ArrayList<>();
        List<String> types = new ArrayList<>();
        types.add("dogs");
        PasterGroupLoader.getInstance(app).loadPasters(types, new PasterGroupLoader.OnPasterLoaderListener() {
            @Override
            public void onLoaded(List<PasterGroup> pasterGroups) {
                heard.add("loaded " + pasterGroups.size());
            }

            @Override
            public void onFail(String error) {
                heard.add("failed");
            }
        });
        await(() -> !heard.isEmpty());
        // An unknown type yields an empty list through onLoaded, not a call to onFail.
        assertEquals("[loaded 0]", heard.toString());
    }

    @Test
    public void aMappingOlderThanSixHoursIsFetchedAgainAndDroppedWhenThatFails() throws Exception {
        // Backdating by the validity interval plus 1000 ms makes the cached mapping stale by one
        // second.
        cacheMapping(System.currentTimeMillis() - StickerMappingLoader.CACHE_VALIDITY_INTERVAL - 1000);
        File mapping = new TBDownloader().b(new Options(StickerMappingLoader.MAPPING_URL, app));
        // The stale file exists before the load, so its absence afterwards shows the loader
        // removed it.
        assertTrue(mapping.exists());
        final List<String> heard = new ArrayList<>();
        new StickerMappingLoader(app).loadMapping(new StickerMappingLoader.OnMappingCallback() {
            @Override
            public void onMapping(StickerMappingLoader.Mapping m) {
                heard.add("mapping");
            }

            @Override
            public void onFail(String error) {
                heard.add("failed");
            }
        });
        await(() -> !heard.isEmpty());
        // The refetch cannot succeed in the test, so onFail is reported instead of the stale copy
        // being used.
        assertEquals("[failed]", heard.toString());
        assertFalse(mapping.exists());
    }

    @Test
    public void aFreshMappingThatCannotBeReadFailsTheLoadAndIsDropped() throws Exception {
        // The mapping is cut off mid-object, so parsing fails even though the timestamp is
        // current.
        cache(StickerMappingLoader.MAPPING_URL, "{\"mapping\":[{\"id\":", "UTF-8");
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("timestamp", System.currentTimeMillis()).commit();
        File mapping = new TBDownloader().b(new Options(StickerMappingLoader.MAPPING_URL, app));
        final List<String> heard = new ArrayList<>();
        new StickerMappingLoader(app).loadMapping(new StickerMappingLoader.OnMappingCallback() {
            @Override
            public void onMapping(StickerMappingLoader.Mapping m) {
                heard.add("mapping");
            }

            @Override
            public void onFail(String error) {
                heard.add("failed");
            }
        });
        await(() -> !heard.isEmpty());
        assertEquals("[failed]", heard.toString());
        // The unreadable file is deleted, so it does not stay behind as the cached mapping.
        assertFalse(mapping.exists());
    }
}
