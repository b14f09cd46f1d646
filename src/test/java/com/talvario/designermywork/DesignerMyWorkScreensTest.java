package com.talvario.designermywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.talvario.cc.CCManager;
import com.talvario.interfaces.IFragmentProvider;
import com.talvario.test.ScreenLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The ranking and work-list links that the my-data page, Jumper ("4000") and the collection editor follow open their screens;
 * the "workBench" tab component hands out the work bench page (with its works page); the render picker opens with the case its
 * caller names; the data page, which nothing in this version hosts, opens in a host.
 */
@RunWith(RobolectricTestRunner.class)
public class DesignerMyWorkScreensTest {

    @Test
    public void theMyDataRankingLinkOpensTheRankingList() {
        ScreenLinks.close(ScreenLinks.open(RankingListActivity.class,
                ScreenLinks.follow(RankingListActivity.class, "designer://m.designer.example/rankingList")));
        ScreenLinks.close(ScreenLinks.open(RankingListActivity.class,
                ScreenLinks.follow(RankingListActivity.class, "talvario://m.talvario.com/rankingList")));
    }

    @Test
    public void theWorkListLinkOpensTheWorkList() {
        ScreenLinks.close(ScreenLinks.open(WorkListActivity.class,
                ScreenLinks.follow(WorkListActivity.class, "talvario://m.talvario.com/workList")));
    }

    @Test
    public void theWorkListKeepsOneSheetWhenTheScreenIsRecreated() {
        org.robolectric.android.controller.ActivityController<WorkListActivity> screen = ScreenLinks.open(WorkListActivity.class,
                ScreenLinks.follow(WorkListActivity.class, "talvario://m.talvario.com/workList"));
        screen.recreate();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        int sheets = 0;
        for (Fragment page : screen.get().getSupportFragmentManager().getFragments()) {
            if (page instanceof com.talvario.designermywork.fragment.WorkListFragment) {
                sheets++;
            }
        }
        assertEquals(1, sheets);
        ScreenLinks.close(screen);
    }

    @Test
    public void theRenderPickerOpensForACase() {
        Intent intent = ScreenLinks.linkIntent(RenderImageSelectActivity.class,
                "talvario://m.talvario.com/renderImageSelect?caseId=1001&caseName=Living");
        ScreenLinks.close(ScreenLinks.open(RenderImageSelectActivity.class, intent));
    }

    @Test
    public void theWorkBenchTabShowsTheWorkBenchPage() {
        IFragmentProvider provider = (IFragmentProvider) CCManager.callForValue("workBench",
                "__CommonAction_GET_FRAGMENT_PROVIDER", null, "__CommonKey_FRAGMENT_PROVIDER");
        assertNotNull(provider);
        assertEquals(MyWorkDataFragment.class, provider.getFragmentClass());
        Fragment page = provider.createFragment();
        org.robolectric.android.controller.ActivityController<androidx.fragment.app.FragmentActivity> tab = ScreenLinks.host(page);
        org.junit.Assert.assertTrue(ScreenLinks.pages(tab.get()).contains(com.talvario.designermywork.fragment.MyWorkFragment.class));
        ScreenLinks.close(tab);
    }

    @Test
    public void theMyDataPageOpensInAHost() {
        // The work bench of this version has only the works tab; nothing hosts the data page.
        ScreenLinks.close(ScreenLinks.host(new com.talvario.designermywork.fragment.MyDataFragment()));
    }
}
