/*
 * Checks that TMFunFilterResultData survives toJsonData followed by fromJsonData. The path, the
 * width, both filterInfo slots, and each label's content and position come back equal. The second
 * test feeds hand-written JSON with a one-element filterInfo array and no labels, which fixes the
 * defaults that fromJsonData keeps.
 */
package com.taobao.android.publisher.publish.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.taobao.android.label.LabelData;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TMFunFilterResultDataTest {

    @Test
    public void anEditedPictureKeepsItsFilterAndLabelsThroughJson() {
        TMFunFilterResultData data = new TMFunFilterResultData();
        data.filePath = "/sdcard/a.jpg";
        data.width = 800;
        // filterInfo is indexed by the INFO_FILTER_ constants; 3 and 80 differ from the defaults
        // -1 and 100 seen in the second test, so a lost value would show.
        data.filterInfo[TMFunFilterResultData.INFO_FILTER_INDEX] = 3;
        data.filterInfo[TMFunFilterResultData.INFO_FILTER_STRENGTH] = 80;
        LabelData label = new LabelData();
        label.content = "lamp";
        label.posX = 0.25f;
        data.mLabelMarkList = new ArrayList<>();
        data.mLabelMarkList.add(label);

        TMFunFilterResultData back = TMFunFilterResultData.fromJsonData(data.toJsonData());

        assertEquals("/sdcard/a.jpg", back.filePath);
        assertEquals(800, back.width);
        assertEquals(3, back.filterInfo[TMFunFilterResultData.INFO_FILTER_INDEX]);
        assertEquals(80, back.filterInfo[TMFunFilterResultData.INFO_FILTER_STRENGTH]);
        assertEquals("lamp", back.mLabelMarkList.get(0).content);
        // The float is compared with a small tolerance because it passes through JSON.
        assertEquals(0.25f, back.mLabelMarkList.get(0).posX, 0.001f);
    }

    @Test
    public void aShortFilterArrayKeepsTheDefaultsAndNoLabelsGiveNoList() throws Exception {
        // Even the one value given, 3, is not copied: the index slot stays -1 and the strength
        // stays 100.
        TMFunFilterResultData back = TMFunFilterResultData.fromJsonData(new JSONObject("{\"filterInfo\":[3]}"));

        assertEquals(-1, back.filterInfo[TMFunFilterResultData.INFO_FILTER_INDEX]);
        assertEquals(100, back.filterInfo[TMFunFilterResultData.INFO_FILTER_STRENGTH]);
        // With no label key in the JSON, the list stays null rather than empty.
        assertNull(back.mLabelMarkList);
    }
}
