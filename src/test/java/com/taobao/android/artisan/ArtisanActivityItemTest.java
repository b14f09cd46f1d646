/*
 * Parses activity items from JSON under Robolectric and checks what they expose. One case has an
 * execute rule and a trigger, and the test checks the id, the rule lookups by contactor and by
 * data id, and the first trigger's id and data. The other case has no rules and a malformed
 * trigger, and the item then holds no triggers and matches nothing.
 */
package com.taobao.android.artisan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taobao.android.artisan.data.ArtisanActivityItem;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArtisanActivityItemTest {

    @Test
    public void anActivityReadsItsRulesAndTriggers() throws Exception {
        ArtisanActivityItem item = new ArtisanActivityItem(new JSONObject("{\"id\":\"a1\",\"startTime\":10,\"endTime\":20,"
                + "\"executeRule\":[{\"dataId\":\"d1\",\"contactorId\":\"Banner\"}],"
                + "\"trigger\":[{\"triggerId\":\"t1\",\"type\":\"awareness\",\"signature\":\"s1\","
                + "\"data\":{\"triggerName\":\"shake\"}}]}"));

        assertEquals("a1", item.id);
        // The rule's contactorId is Banner, but the lookup with lower-case banner is expected to
        // match, so contains ignores case.
        assertTrue(item.contains("banner"));
        assertTrue(item.containsId("d1"));
        assertTrue(item.triggers.available());
        assertEquals("t1", item.triggers.triggerItems.get(0).triggerId);
        assertEquals("shake", item.triggers.triggerItems.get(0).data.optString("triggerName"));
    }

    @Test
    public void anActivityWithoutRulesOrTriggersContainsNothing() throws Exception {
        // Here trigger is a plain string rather than an array, and executeRule is absent.
        ArtisanActivityItem item = new ArtisanActivityItem(new JSONObject("{\"id\":\"a2\",\"trigger\":\"none\"}"));

        // A trigger value that is not an array leaves triggers null instead of holding an empty
        // set.
        assertNull(item.triggers);
        assertFalse(item.contains("Banner"));
    }
}
