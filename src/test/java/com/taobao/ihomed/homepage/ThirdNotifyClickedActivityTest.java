/*
 * Starts ThirdNotifyClickedActivity with a push id and a JSON body, then checks the navigation it
 * makes to the index page. A Nav hooker registered once in the static block captures index
 * navigations that carry a targetUrl extra into INDEX_OPENS. A body with url passes that url on as
 * targetUrl, and a body without one sends the message tab address with the notice id.
 */
package com.taobao.ihomed.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.taobao.android.nav.Nav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThirdNotifyClickedActivityTest {

    /**
     * Static because the hooker is registered once for the class and outlives each test instance;
     * each test clears it before use.
     */
    private static final List<Intent> INDEX_OPENS = new ArrayList<>();

    static {
        // Takes only the index-page navigations that carry a push target, and records them.
        Nav.registerHooker((context, intent) -> {
            if (intent.getData() != null && "/index".equals(intent.getData().getPath())
                    && intent.getStringExtra("targetUrl") != null) {
                INDEX_OPENS.add(intent);
                return false;
            }
            return true;
        });
    }

    @Test
    public void aTappedPushOpensTheIndexPageWithItsTarget() {
        INDEX_OPENS.clear();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ThirdNotifyClickedActivity.class)
                .putExtra("id", "m1")
                .putExtra("body", "{\"url\":\"ihome://m.ihome.com/post?id=7\"}");
        Robolectric.buildActivity(ThirdNotifyClickedActivity.class, push).setup();

        assertEquals(1, INDEX_OPENS.size());
        assertEquals("ihome://m.ihome.com/post?id=7", INDEX_OPENS.get(0).getStringExtra("targetUrl"));
    }

    @Test
    public void aPushWithoutAnAddressOpensTheMessageTabAtItsNotice() {
        INDEX_OPENS.clear();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), ThirdNotifyClickedActivity.class)
                .putExtra("id", "m2")
                .putExtra("body", "{\"title\":\"hello\"}");
        Robolectric.buildActivity(ThirdNotifyClickedActivity.class, push).setup();

        assertEquals(1, INDEX_OPENS.size());
        assertEquals("ihome://m.ihome.com/index?tab=message&noticeId=" + ThirdNotifyClickedActivity.IHOME_MSG_IMBA_NOTICE,
                INDEX_OPENS.get(0).getStringExtra("targetUrl"));
        // convertMsgExtras returns null for an intent that has an id but no body.
        assertNull(ThirdNotifyClickedActivity.convertMsgExtras(new Intent().putExtra("id", "m3")));
    }
}
