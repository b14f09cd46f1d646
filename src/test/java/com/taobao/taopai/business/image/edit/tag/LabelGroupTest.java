package com.taobao.taopai.business.image.edit.tag;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The label layer of an edited picture follows its tag list: a tag tapped into the picture becomes a label there, a renamed tag relabels it, a deleted one goes. */
@RunWith(RobolectricTestRunner.class)
public class LabelGroupTest {

    @Test
    public void labelsFollowTheTagList() {
        Context context = RuntimeEnvironment.getApplication();
        LabelGroup group = new LabelGroup(context);
        TagManager tags = new TagManager();
        tags.setListener(group.new TagChangedListener());
        group.setTagManager(tags);
        group.updateImageRect(new Rect(0, 0, 800, 400));

        Tag tapped = new Tag();
        tapped.setTagName("sofa");
        tapped.setDirection("right");
        tapped.setRealX(200);
        tapped.setRealY(100);
        tags.addTag(null, tapped);

        assertEquals(1, group.getChildCount());
        OnionLabel label = (OnionLabel) group.getChildAt(0);
        assertEquals("sofa", label.getLabelText());
        // The tapped pixel becomes a place as a fraction of the picture.
        assertEquals(0.25f, label.getLabelPosX(), 0.001f);
        assertEquals(0.25f, label.getLabelPosY(), 0.001f);
        assertEquals(0.25f, tapped.getPosX(), 0.001f);

        Tag renamed = new Tag();
        renamed.setIndex(label.getIndex());
        renamed.setTagName("armchair");
        tags.updateTag(null, renamed);
        assertEquals("armchair", label.getLabelText());

        tags.delTag(null, label.getIndex());
        assertEquals(0, group.getChildCount());
    }
}
