/*
 * Calls onDeleteVideo on the shared TRACKER with empty params, then reads the default UT tracker's
 * list of sent events. The newest event's arg1 field must be the delete-video click name.
 */
package com.taobao.taopai.business.ut;

import static org.junit.Assert.assertEquals;

import com.taobao.taopai.business.common.model.TaopaiParams;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CutterPageTrackerTest {

    @Test
    public void aTapOnDeleteSendsItsClickEvent() {
        CutterPageTracker.TRACKER.onDeleteVideo(new TaopaiParams());

        List<Map<String, String>> sent = UTAnalytics.getInstance().getDefaultTracker().getSentEvents();
        // The last entry is the event just sent; earlier entries in the list do not affect the
        // check.
        assertEquals("VideoImportCut_Button-deletevideo", sent.get(sent.size() - 1).get(UTHitBuilders.FIELD_ARG1));
    }
}
