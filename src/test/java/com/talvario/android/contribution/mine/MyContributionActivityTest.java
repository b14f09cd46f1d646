/*
 * Opens the my-contributions list by its deep link and checks the pager built from the tab answer,
 * then drives the search screen and the delete action on a hand-built layout. setUp writes one
 * gateway answer with two tabs and initializes the layout engine; tearDown clears the answer
 * folder property. open resolves a link through Nav from a host activity and returns the intent it
 * started. The delete test builds a layout container from inline JSON, confirms the dialog and
 * reads the container's model directly.
 */
package com.talvario.android.contribution.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.mine.impl.MyContributionDXClickListener;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.appinfo.AppGlobals;
import com.talvario.dxcext.InitTalvarioContainer;
import com.talvario.test.MainLooperWait;
import com.taobao.android.nav.Nav;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * The publish screens' "my contributions" link opens the list with one page per tab the gateway
 * gives; a tab of a type the phone can't edit warns so; the search icon opens the search screen by
 * its link.
 */
@RunWith(RobolectricTestRunner.class)
public class MyContributionActivityTest {

    @Rule
    public final TemporaryFolder answers = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        AppGlobals.setApplication(RuntimeEnvironment.getApplication());
        System.setProperty("mtopsdk.answers.dir", answers.getRoot().getPath());
        // Each page's list is a layout-engine page; the app's start builds the engine.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appVersion", "1.0.0");
        new InitTalvarioContainer().initTalvarioDxc(RuntimeEnvironment.getApplication(), params);
        // Two tabs in this order: Cases with sampleType 1 and Videos with sampleType 5; each name
        // becomes a page title.
        String tabs = "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"data\":{\"filterList\":["
                + "{\"name\":\"Cases\",\"params\":{\"sampleType\":\"1\"}},"
                + "{\"name\":\"Videos\",\"params\":{\"sampleType\":\"5\"}}]}}}";
        Files.write(new File(answers.getRoot(), "mtop.valrinor.app.router.info.get_1.0.json").toPath(),
                tabs.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        System.clearProperty("mtopsdk.answers.dir");
    }

    /**
     * When Nav starts nothing, the assertion fails with the link as its message, so the unresolved
     * link shows in the test output.
     */
    private Intent open(Activity from, String link) {
        Nav.from(from).toUri(link);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(link, started);
        return started;
    }

    @Test
    public void theListLinkShowsOnePagePerTabAndTheSearchIconOpensTheSearchScreen() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Intent intent = open(host, "talvario://m.talvario.com/myContributionList");
        assertEquals(MyContributionActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<MyContributionActivity> controller =
                Robolectric.buildActivity(MyContributionActivity.class, intent).setup();
        MyContributionActivity list = controller.get();
        // The pager gets its adapter only after the tab request answers, so the test waits up to
        // 3000 ms for it.
        MainLooperWait.idleUntil(3000, () -> {
            ViewPager p = list.findViewById(R.id.vpMyContributionPager);
            return p != null && p.getAdapter() != null;
        });
        ViewPager pager = list.findViewById(R.id.vpMyContributionPager);
        assertNotNull(pager.getAdapter());
        assertEquals(2, pager.getAdapter().getCount());
        // Page order follows filterList order, so index 1 is Videos.
        assertEquals("Videos", pager.getAdapter().getPageTitle(1).toString());
        // Both pages are laid out; only the video tab's type can't be edited on the phone.
        int warnings = 0;
        // Counts visible warning overlays among the pager's laid-out children; the next assert
        // shows both pages are children, so both are checked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.flMyContributionWarning).getVisibility() == View.VISIBLE) {
                warnings++;
            }
        }
        assertEquals(2, pager.getChildCount());
        assertEquals(1, warnings);

        // The search icon starts the search screen, which is then built from that intent and torn
        // down.
        list.findViewById(R.id.ivMyContributionSearch).performClick();
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyContributionSearchActivity.class.getName(), search.getComponent().getClassName());
        ActivityController<MyContributionSearchActivity> searchController =
                Robolectric.buildActivity(MyContributionSearchActivity.class, search).setup();
        // The search screen is destroyed before the list that started it.
        searchController.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void theSearchScreenClosedAtOnceDoesNotCrash() {
        // Destroys the screen before its delayed focus request runs; idling 200 ms, past the 100
        // ms delay, then runs that request against a destroyed screen, which must not throw.
        Robolectric.buildActivity(MyContributionSearchActivity.class).setup().pause().stop().destroy();
        // The search field asks for focus 100 ms after its view is made.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
    }

    @Test
    public void confirmingADeleteTakesOnlyThatWorkOffTheList() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TalvarioLayoutContainer container = new TalvarioLayoutContainer.Builder(activity).setPageName("Page_Test").build();
        // In the inline page, root_1 holds list_1, which holds item_1 (id 1) then item_2 (id 2),
        // as the hierarchy structure map lists them.
        container.setData(JSON.parseObject("{\"data\":{\"data\":{\"root_1\":{\"type\":\"root\",\"id\":\"root\"},"
                + "\"list_1\":{\"type\":\"list\",\"id\":\"list\",\"layout\":{\"type\":\"linear\"}},"
                + "\"item_1\":{\"type\":\"work\",\"id\":\"1\"},\"item_2\":{\"type\":\"work\",\"id\":\"2\"}},"
                + "\"hierarchy\":{\"root\":\"root_1\",\"structure\":{\"root_1\":[\"list_1\"],\"list_1\":[\"item_1\",\"item_2\"]}}}}"));
        View root = container.createContainerView();
        activity.setContentView(root);
        // Lets the container finish its posted work before the model is read.
        ShadowLooper.idleMainLooper();
        TalvarioClickData click = new TalvarioClickData();
        // Child 1 of the main model is the second work, id 2, the one the delete should remove.
        click.setModel(container.getMainModel().getChildren().get(1));

        // refresh does nothing here, so the list can change only through the container's model,
        // which the asserts read.
        new MyContributionDXClickListener(new MyContributionDXClickListener.LayoutContainerHost() {
            @Override
            public void refresh() {
            }

            @Override
            public TalvarioLayoutContainer getLayoutContainer() {
                return container;
            }
        }).onClick(root, new Object[]{"contributionDelete", new JSONObject()}, click);
        // The delete waits for a confirm dialog; clicking its confirm button carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvContributionConfirmDialogConfirm).performClick();

        // One work is left and it is id 1, so only the clicked work was removed.
        assertEquals(1, container.getMainModel().getChildren().size());
        assertEquals("1", container.getMainModel().getChildren().get(0).getId());
    }
}
