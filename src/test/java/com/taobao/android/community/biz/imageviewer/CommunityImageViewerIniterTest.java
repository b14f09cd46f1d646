/*
 * Checks the CommunityTag Dinamic view constructor registered by the image viewer initialiser. The
 * test creates the view and sets attributes with two tags and a label font. It expects one text
 * child per tag, in list order, with the font applied as text size. A second attribute pass whose
 * changed-attribute list does not name cTags leaves the children in place.
 */
package com.taobao.android.community.biz.imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taobao.android.community.biz.imageviewer.view.CommunityTagView;
import com.taobao.android.community.biz.imageviewer.view.Tag;
import com.taobao.android.dinamic.DRegisterCenter;
import com.taobao.android.dinamic.dinamic.DinamicViewAdvancedConstructor;
import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommunityImageViewerIniterTest {

    /**
     * Builds a tag that carries only its text.
     */
    private static Tag tag(String text) {
        Tag tag = new Tag();
        tag.setText(text);
        return tag;
    }

    @Test
    public void theRegisteredTagConstructorShowsOneViewPerTagAndKeepsThemOnRebind() {
        // Registers the constructor in the shared Dinamic registry; the lookup after it would
        // return null without this call.
        new CommunityImageViewerIniter().init();
        DinamicViewAdvancedConstructor constructor = DRegisterCenter.shareCenter().getViewConstructor("CommunityTag");
        assertNotNull(constructor);
        Context context = RuntimeEnvironment.getApplication();
        View view = constructor.initializeView("CommunityTag", context, null);

        Map<String, Object> attrs = new HashMap<String, Object>();
        attrs.put("cTags", new ArrayList<Tag>(Arrays.asList(tag("sofa"), tag("lamp"))));
        // The label font is passed as the string 14; the test expects a text size of 14f on the
        // tags.
        attrs.put("labelFont", "14");
        // The changed-attribute list names cTags, so this pass builds the tag views.
        constructor.setAttributes(view, attrs, new ArrayList<String>(Arrays.asList("cTags")), null);

        CommunityTagView tagView = (CommunityTagView) view.findViewById(R.id.tag_view);
        assertEquals(2, tagView.getChildCount());
        assertEquals("lamp", ((TextView) tagView.getChildAt(1)).getText().toString());
        assertEquals(14f, tagView.getTags().get(0).getTagTextSize(), 0f);

        // This time only other changed, and both tag views are still there afterwards.
        constructor.setAttributes(view, attrs, new ArrayList<String>(Arrays.asList("other")), null);
        assertEquals(2, tagView.getChildCount());
    }
}
