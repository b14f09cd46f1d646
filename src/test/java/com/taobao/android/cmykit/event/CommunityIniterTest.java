/*
 * Checks that CommunityIniter.doInit registers two home-feed click handlers in the "default"
 * namespace, and that each handler posts a common dynamic event carrying its own id. A subscriber
 * on the application's event center records the ids it receives. The handlers are fired in a fixed
 * order, so the recorded list must hold the tag-click id followed by the praise id.
 */
package com.taobao.android.cmykit.event;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import com.taobao.android.bifrost.event.EventCenter;
import com.taobao.android.bifrost.event.EventCenterCluster;
import com.taobao.android.bifrost.event.EventResult;
import com.taobao.android.bifrost.event.EventSubscriber;
import com.taobao.android.bifrost.event.ThreadMode;
import com.taobao.android.bifrost.event.dinamic.DyEventDef;
import com.taobao.android.bifrost.event.dinamic.DynamicEvent;
import com.taobao.android.dinamic.DRegisterCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommunityIniterTest {

    @Test
    public void aHomeFeedTagClickAndPraiseEachReachTheirOwnEvent() {
        CommunityIniter.getInstance().doInit();
        Context context = RuntimeEnvironment.getApplication();
        final List<Integer> eventIds = new ArrayList<Integer>();
        // Delivery on the posting thread records each id before its handler call returns, so the
        // list order follows the order of the calls.
        EventSubscriber<DynamicEvent> subscriber = new EventSubscriber<DynamicEvent>() {
            @Override
            public ThreadMode getThreadMode() {
                return ThreadMode.CurrentThread;
            }

            @Override
            public EventResult handleEvent(DynamicEvent event) {
                eventIds.add(event.mParam.eventId);
                return EventResult.SUCCESS;
            }
        };
        EventCenter center = EventCenterCluster.getInstance(context);
        center.register(DyEventDef.EVENT_ID_DY_COMMON, subscriber);
        View view = new View(context);

        // Both handlers receive the same plain view and no event data; the name passed is also the
        // key used to look each one up.
        for (String name : new String[]{"doMyHomeFeedsTagClick", "doMyHomeFeedsPraiseClick"}) {
            DRegisterCenter.shareCenter().getEventHandler("default", name).handleEvent(view, name, null, null, null, null);
        }
        // Unregistering before the assertions keeps this subscriber off the shared event center,
        // where later tests would otherwise still reach it.
        center.unregister(DyEventDef.EVENT_ID_DY_COMMON, subscriber);

        assertEquals(Arrays.asList(CommunityDyEventDef.EVENT_ID_CLICK_MY_HOME_FEEDS_TAG,
                CommunityDyEventDef.EVENT_ID_CLICK_MY_HOME_FEEDS_PRAISE), eventIds);
    }
}
