/*
 * Checks two view constructors that CommunityImageViewerIniter.init registers with the shared
 * register center for dynamic templates. The CommunityTag constructor must turn a list of tags
 * into one text child per tag inside tag_view and apply labelFont as the text size. It must also
 * keep those children when a later bind lists only some other attribute as changed. The
 * CommunityVote constructor must ask the image-load adapter for the normal icon when not voted and
 * for the selected icon when voted. That test swaps in a recording adapter and puts the app's
 * adapter back in a finally block.
 */
package com.taobao.android.community.biz.imageviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taobao.android.bifrost.protocal.BtProtocalManager;
import com.taobao.android.bifrost.protocal.core.AdapterListener;
import com.taobao.android.bifrost.protocal.core.IBaseAdapter;
import com.taobao.android.bifrost.protocal.core.IImageLoadAdapter;
import com.taobao.android.cmykit.protocal.TBProtocalManager;
import com.taobao.android.community.biz.imageviewer.data.MediaPostModel;
import com.taobao.android.community.biz.imageviewer.data.MediaViewerContentModel;
import com.taobao.android.community.biz.imageviewer.data.MediaViewerModel;
import com.taobao.android.community.biz.imageviewer.view.CommunityTagView;
import com.taobao.android.community.biz.imageviewer.view.Tag;
import com.taobao.android.dinamic.DRegisterCenter;
import com.taobao.android.dinamic.dinamic.DinamicViewAdvancedConstructor;
import com.taobao.android.dinamic.model.DinamicParams;
import com.taobao.ihomed.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommunityImageViewerIniterTest {

    /**
     * Builds a tag that holds only its text.
     */
    private static Tag tag(String text) {
        Tag tag = new Tag();
        tag.setText(text);
        return tag;
    }

    @Test
    public void theRegisteredTagConstructorShowsOneViewPerTagAndKeepsThemOnRebind() {
        new CommunityImageViewerIniter().init();
        DinamicViewAdvancedConstructor constructor = DRegisterCenter.shareCenter().getViewConstructor("CommunityTag");
        assertNotNull(constructor);
        Context context = RuntimeEnvironment.getApplication();
        // The tag view is later looked up by id within the view returned here.
        View view = constructor.initializeView("CommunityTag", context, null);

        Map<String, Object> attrs = new HashMap<String, Object>();
        // cTags holds the tag objects themselves, and the list of changed attribute names includes
        // cTags, so this bind builds the children.
        attrs.put("cTags", new ArrayList<Tag>(Arrays.asList(tag("sofa"), tag("lamp"))));
        // labelFont is passed as a string; "14" must become a text size of 14f, which is checked
        // on the first tag with zero tolerance.
        attrs.put("labelFont", "14");
        constructor.setAttributes(view, attrs, new ArrayList<String>(Arrays.asList("cTags")), null);

        CommunityTagView tagView = (CommunityTagView) view.findViewById(R.id.tag_view);
        assertEquals(2, tagView.getChildCount());
        // Children follow the list order, so lamp, the second tag, is child 1.
        assertEquals("lamp", ((TextView) tagView.getChildAt(1)).getText().toString());
        assertEquals(14f, tagView.getTags().get(0).getTagTextSize(), 0f);

        // The same attributes are bound again, but only "other" is listed as changed; the two
        // children must neither be removed nor doubled.
        constructor.setAttributes(view, attrs, new ArrayList<String>(Arrays.asList("other")), null);
        assertEquals(2, tagView.getChildCount());
    }

    @Test
    public void theVoteViewLoadsTheTemplatesNormalAndSelectedIcons() {
        // TBProtocalManager.init installs the app's adapters. The image adapter in place is saved
        // so the finally block can restore it on the shared manager.
        TBProtocalManager.init();
        IBaseAdapter appImageLoad = BtProtocalManager.getInstance().getAdapter(IImageLoadAdapter.class);
        final List<String> loaded = new ArrayList<String>();
        // Recording adapter: setImage appends each requested URL and every other method does
        // nothing. The list therefore shows which icons the vote view asked for, and in what
        // order.
        BtProtocalManager.getInstance().registerAdapter(new IImageLoadAdapter() {
            public ImageView generateView(Context context, AttributeSet attrs) { return null; }
            public void setAPNGUrl(ImageView imgView, String url) { }
            public void setRadius(ImageView imgView, String radius) { }
            public void setImageScaleType(ImageView imgView, String scaleType) { }
            public void setImageUrl(ImageView imgView, String url) { }
            public void setAspectRatio(ImageView imgView, String ratio, String defaultRatio, String imgBizType) { }
            public void setCoverImageUrl(ImageView imgView, String url) { }
            public void setImage(String url, Map<String, Object> options, AdapterListener listener) { loaded.add(url); }
        });
        try {
            new CommunityImageViewerIniter().init();
            DinamicViewAdvancedConstructor constructor = DRegisterCenter.shareCenter().getViewConstructor("CommunityVote");
            View view = constructor.initializeView("CommunityVote", RuntimeEnvironment.getApplication(), null);
            // A model whose content holds one post, id p1, is passed as params to both binds.
            MediaPostModel post = new MediaPostModel();
            post.setPostId("p1");
            MediaViewerContentModel content = new MediaViewerContentModel();
            content.setPosts(new ArrayList<MediaPostModel>(Arrays.asList(post)));
            MediaViewerModel model = new MediaViewerModel();
            model.setContent(content);
            DinamicParams params = new DinamicParams("CommunityImageViewer", model, model, null);

            Map<String, Object> attrs = new HashMap<String, Object>();
            attrs.put("voteNormalIconUrl", "https://example.invalid/vote.png");
            attrs.put("voteSelectedIconUrl", "https://example.invalid/voted.png");
            attrs.put("cIsVoted", "false");
            // The view is bound twice with the same params, first with cIsVoted "false" and then
            // "true". The test expects exactly one load for each: the normal URL, then the
            // selected URL.
            constructor.setAttributes(view, attrs, new ArrayList<String>(), params);
            attrs.put("cIsVoted", "true");
            constructor.setAttributes(view, attrs, new ArrayList<String>(), params);

            assertEquals(Arrays.asList("https://example.invalid/vote.png", "https://example.invalid/voted.png"), loaded);
        } finally {
            // Restoring the saved adapter keeps the recorder from reaching other tests that use
            // the shared manager, even when an assertion above fails.
            BtProtocalManager.getInstance().registerAdapter(appImageLoad);
        }
    }
}
