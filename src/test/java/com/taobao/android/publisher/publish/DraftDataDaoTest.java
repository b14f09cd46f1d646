/*
 * Round-trips a draft through the DraftDataDao singleton. The store for the "ihome" key is
 * emptied, then one draft with text, a picture and a tag is inserted. The draft is read back with
 * every field checked and then deleted by its generated id. Drafts are kept per key, so "other"
 * sees none. A last insert checks how a draft with no pictures reads back.
 */
package com.taobao.android.publisher.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.android.publisher.publish.data.PostUgcPic;
import com.taobao.android.publisher.publish.draft.DraftDataDao;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DraftDataDaoTest {

    @Test
    public void aSavedDraftComesBackWithItsPicturesAndTagsAndIsDeletedById() {
        PostUgcPic pic = new PostUgcPic();
        pic.setOriginPath("/sdcard/DCIM/a.jpg");
        pic.setWidth(640);
        ArrayList<PostUgcPic> pics = new ArrayList<>();
        pics.add(pic);
        TagModel tag = new TagModel();
        tag.displayName = "sofa";
        ArrayList<TagModel> tags = new ArrayList<>();
        tags.add(tag);
        TMFlippedDraftBean bean = new TMFlippedDraftBean();
        bean.mText = "my living room";
        bean.mResultList = pics;
        bean.mTagModels = tags;

        DraftDataDao dao = DraftDataDao.getInstance();
        // Clearing first means exactly one draft exists when the size is checked below.
        dao.deleteAll("ihome");
        assertTrue(dao.insert("ihome", bean));

        List<TMFlippedDraftBean> drafts = dao.queryAll("ihome");
        assertEquals(1, drafts.size());
        TMFlippedDraftBean saved = drafts.get(0);
        assertEquals("my living room", saved.mText);
        assertEquals("/sdcard/DCIM/a.jpg", saved.mResultList.get(0).getOriginPath());
        assertEquals(640, saved.mResultList.get(0).getWidth());
        assertEquals("sofa", saved.mTagModels.get(0).displayName);
        // Queries are filtered by key; another key gives an empty list, not null, since isEmpty is
        // called on it.
        assertTrue(dao.queryAll("other").isEmpty());

        // delete takes an array of id strings and returns the number of rows removed; _id is
        // filled in on the draft read back by queryAll.
        assertEquals(1, dao.delete("ihome", new String[]{String.valueOf(saved._id)}));
        assertTrue(dao.queryAll("ihome").isEmpty());

        // A draft without pictures reads back with no picture list.
        TMFlippedDraftBean textOnly = new TMFlippedDraftBean();
        textOnly.mText = "text only";
        // The earlier draft was deleted, so this is the only row and get(0) returns it.
        dao.insert("ihome", textOnly);
        assertNull(dao.queryAll("ihome").get(0).mResultList);
    }
}
