package com.talvario.designerhome;

import android.content.Intent;

import com.talvario.designerhome.feed.SecondFeedActivity;
import com.talvario.test.ScreenLinks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jumper's "2005" link opens the news list; the second feed, which nothing in this version starts, opens on its tab list, and a tab's feed page for its filter. */
@RunWith(RobolectricTestRunner.class)
public class DesignerHomeScreensTest {

    @Test
    public void theNewsLinkOpensTheNewsList() {
        ScreenLinks.close(ScreenLinks.open(NewListActivity.class,
                ScreenLinks.follow(NewListActivity.class, "talvario://m.talvario.com/newlist")));
    }

    @Test
    public void theSecondFeedOpensOnItsTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondFeedActivity.class)
                .putExtra("tabList", "[{\"name\":\"new\",\"params\":{}},{\"name\":\"hot\",\"params\":{}}]")
                .putExtra("tab", "hot")
                .putExtra("utName", "feed");
        ScreenLinks.close(ScreenLinks.open(SecondFeedActivity.class, intent));
    }

    @Test
    public void theSecondFeedOpensWithoutATrackingName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondFeedActivity.class)
                .putExtra("tabList", "[{\"name\":\"new\",\"params\":{}}]")
                .putExtra("tab", "new");
        ScreenLinks.close(ScreenLinks.open(SecondFeedActivity.class, intent));
    }

    @Test
    public void aFeedTabPageOpensForItsFilter() {
        com.talvario.designerhome.feed.TabFilterBean filter = com.alibaba.fastjson.JSON.parseObject(
                "{\"name\":\"hot\",\"params\":{}}", com.talvario.designerhome.feed.TabFilterBean.class);
        com.talvario.designerhome.feed.ChildFeedFragment page = com.talvario.designerhome.feed.ChildFeedFragment.newInstance(filter);
        // The tracking names are set on the fragment before it is hosted.
        page.setUtInfo("feed", "Page_feed");
        ScreenLinks.close(ScreenLinks.host(page));
    }
}
