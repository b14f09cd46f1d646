/*
 * Checks that the category tab, built from the fragment that the "category" component's provider
 * creates, fills its left list from a canned gateway answer. The test writes an answer holding
 * three categories into a temporary folder and points the "mtopsdk.answers.dir" system property at
 * that folder. It then hosts the provider's fragment in an activity and runs the main looper until
 * a category page's list holds three rows. leftList searches the nested fragment managers breadth
 * first for that list, and tearDown clears the property so later tests in the process do not read
 * a deleted folder.
 */
package com.talvario.designeritemize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.cc.CCManager;
import com.talvario.designeritemize.views.CategoryItemFragment;
import com.talvario.interfaces.IFragmentProvider;
import com.talvario.test.MainLooperWait;
import com.talvario.test.ScreenLinks;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The category tab's left list shows the categories of the gateway's answer. */
@RunWith(RobolectricTestRunner.class)
public class CategoryListTest {

    /**
     * Each test gets a new folder, deleted after it, so answer files never carry over from one
     * test to the next.
     */
    @Rule
    public TemporaryFolder answers = new TemporaryFolder();

    @After
    public void tearDown() {
        // System properties last for the whole process, so without this a later test would still
        // be sent to this test's removed folder.
        System.clearProperty("mtopsdk.answers.dir");
    }

    @Test
    public void theLeftListShowsTheThreeCategoriesOfTheAnswer() throws Exception {
        // The answer file is named after the API with "_1.0.json" added. Its body nests the
        // categories under data.data, and the three entries it holds are the 3 asserted below.
        Files.write(new File(answers.getRoot(), "mtop.taobao.ihome.merchant.selection.cate.group.bytype_1.0.json").toPath(),
                ("{\"data\":{\"data\":[{\"cateListId\":\"1\",\"cateListName\":\"Sofas\"},"
                        + "{\"cateListId\":\"2\",\"cateListName\":\"Lamps\"},{\"cateListId\":\"3\",\"cateListName\":\"Rugs\"}]}}")
                        .getBytes(StandardCharsets.UTF_8));
        // The property is set after the file exists, so the first request the tab sends can
        // already find its answer.
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());

        // The provider is fetched through a component call rather than built directly, so the test
        // also depends on the component being registered.
        IFragmentProvider provider = (IFragmentProvider) CCManager.callForValue("category",
                "__CommonAction_GET_FRAGMENT_PROVIDER", null, "__CommonKey_FRAGMENT_PROVIDER");
        ActivityController<FragmentActivity> tab = ScreenLinks.host(provider.createFragment());
        RecyclerView[] list = new RecyclerView[1];
        // The pages and their adapters appear some time after hosting. The array slot lets the
        // lambda pass back the last list it found, and 5000 is the wait's limit. If the limit
        // passes first, the asserts below report the state the list was left in.
        MainLooperWait.idleUntil(5000, () -> {
            list[0] = leftList(tab.get());
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == 3;
        });
        assertNotNull("a category page shows", list[0]);
        assertEquals(3, list[0].getAdapter().getItemCount());
        ScreenLinks.close(tab);
    }

    /** The left list of the first category page that the tab's pager shows. */
    private static RecyclerView leftList(FragmentActivity screen) {
        // The queue starts with the activity's own manager, and each added fragment queues its
        // child manager, so pages nested inside the pager's fragments are reached too.
        java.util.ArrayDeque<androidx.fragment.app.FragmentManager> managers = new java.util.ArrayDeque<>();
        managers.add(screen.getSupportFragmentManager());
        while (!managers.isEmpty()) {
            for (Fragment page : managers.poll().getFragments()) {
                // Fragments whose view is not built yet are passed over. The first
                // CategoryItemFragment with a view wins, and its list is looked up by an id from
                // the designercategory module's R.
                if (page instanceof CategoryItemFragment && page.getView() != null) {
                    return page.getView().findViewById(com.talvario.designercategory.R.id.recyclerview_cateList);
                }
                // Fragment.getChildFragmentManager throws for a fragment that is not attached, so
                // only added fragments are searched further.
                if (page.isAdded()) {
                    managers.add(page.getChildFragmentManager());
                }
            }
        }
        // Null means no category page has a view yet, and the wait above treats that as not ready.
        return null;
    }
}
