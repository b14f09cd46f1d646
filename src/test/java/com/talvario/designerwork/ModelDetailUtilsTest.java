/*
 * Checks two formatting rules of the model detail helpers: which name a model shows, and how its
 * size reads.
 */
package com.talvario.designerwork;

import static org.junit.Assert.assertEquals;

import com.talvario.designerwork.model.data.ModelDetailEntry;
import com.talvario.designerwork.utils.ModelDetailUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelDetailUtilsTest {

    @Test
    public void aModelWithGoodsOnSaleShowsTheGoodsName() {
        // The goods name wins only when a goods link is set as well.
        ModelDetailEntry entry = new ModelDetailEntry();
        entry.setName("Sofa model");
        entry.setGoodsName("Sofa for sale");
        entry.setGoodsLink("https://example.invalid/item");
        assertEquals("Sofa for sale", ModelDetailUtils.getDisplayName(entry));
    }

    @Test
    public void withoutGoodsOrWithAnEmptyGoodsNameTheModelNameIsShown() {
        ModelDetailEntry entry = new ModelDetailEntry();
        entry.setName("Sofa model");
        entry.setGoodsName("Sofa for sale");
        // A goods name with no link still gives the model name.
        assertEquals("Sofa model", ModelDetailUtils.getDisplayName(entry));

        entry.setGoodsLink("https://example.invalid/item");
        // An empty goods name counts as absent even when a link is set.
        entry.setGoodsName("");
        assertEquals("Sofa model", ModelDetailUtils.getDisplayName(entry));
    }

    @Test
    public void theSizeListsLengthWidthAndHeightInCentimetres() {
        ModelDetailEntry entry = new ModelDetailEntry();
        entry.setLength("120");
        entry.setWidth("60");
        entry.setHeight("75");
        // The three sizes go in as strings and come out in the order length, width, height, with
        // the unit at the end; toString makes the formatted text comparable to the expected
        // String.
        assertEquals("尺寸：长120 宽60 高75（cm）", ModelDetailUtils.formatSize(entry).toString());
    }
}
