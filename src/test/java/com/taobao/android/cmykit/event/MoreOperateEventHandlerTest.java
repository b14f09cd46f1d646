/*
 * Checks the action lists the more-operations menu offers for a post by someone other than the
 * signed-in user. Only the type of each menu item is compared, in order: the feed variant offers
 * not-interested, report and close, and the general variant offers only report and close.
 */
package com.taobao.android.cmykit.event;

import static org.junit.Assert.assertEquals;

import com.taobao.homeai.view.dialog.BottomMenuDialog;
import com.taobao.tao.Globals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoreOperateEventHandlerTest {

    /**
     * Initialises the global application holder before each test, since the menu builders run
     * against it.
     */
    @Before
    public void setUp() {
        Globals.init(RuntimeEnvironment.getApplication(), null);
    }

    /**
     * Reduces the menu items to their type strings so the whole order can be compared in one
     * equality check.
     */
    private static List<String> types(List<BottomMenuDialog.MenuItem> items) {
        List<String> types = new ArrayList<>();
        for (BottomMenuDialog.MenuItem item : items) {
            types.add(item.type);
        }
        return types;
    }

    @Test
    public void anotherUsersFeedPostOffersNotInterestedAndReportThenCancel() {
        // Nobody is signed in, so a post by "someone" is not the user's own.
        List<BottomMenuDialog.MenuItem> items = MoreOperateEventHandler.getContentFeedsMenuActions("someone");
        assertEquals(java.util.Arrays.asList(MoreOperateEventHandler.OP_DISINCLINE,
                MoreOperateEventHandler.OP_REPORT, MoreOperateEventHandler.OP_CLOSE), types(items));
    }

    @Test
    public void anotherUsersPostElsewhereOffersOnlyReportThenCancel() {
        // Outside the feed, the not-interested entry is absent.
        List<BottomMenuDialog.MenuItem> items = MoreOperateEventHandler.getMenuActions("someone");
        assertEquals(java.util.Arrays.asList(MoreOperateEventHandler.OP_REPORT, MoreOperateEventHandler.OP_CLOSE), types(items));
    }
}
