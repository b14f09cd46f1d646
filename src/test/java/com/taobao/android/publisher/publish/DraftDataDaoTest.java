/*
 * Exercises the draft store. DraftDataDao must round-trip a draft bean with its pictures and tags
 * under a business code, and delete it by row id. DraftDbHelper must upgrade databases of versions
 * 1 and 2 to its current version without losing a draft kept in an account's own table.
 */
package com.taobao.android.publisher.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.taobao.android.publisher.base.data.TagModel;
import com.taobao.android.publisher.publish.data.PostUgcPic;
import com.taobao.android.publisher.publish.draft.DraftDataDao;
import com.taobao.android.publisher.publish.draft.DraftDbHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // Earlier ihome drafts are cleared first, so the size check below counts only this one
        // draft.
        dao.deleteAll("ihome");
        assertTrue(dao.insert("ihome", bean));

        List<TMFlippedDraftBean> drafts = dao.queryAll("ihome");
        assertEquals(1, drafts.size());
        TMFlippedDraftBean saved = drafts.get(0);
        assertEquals("my living room", saved.mText);
        assertEquals("/sdcard/DCIM/a.jpg", saved.mResultList.get(0).getOriginPath());
        assertEquals(640, saved.mResultList.get(0).getWidth());
        assertEquals("sofa", saved.mTagModels.get(0).displayName);
        // Drafts are kept per business code: querying any other code finds none.
        assertTrue(dao.queryAll("other").isEmpty());

        // delete takes row ids as strings and returns how many rows went, here exactly the one
        // saved.
        assertEquals(1, dao.delete("ihome", new String[]{String.valueOf(saved._id)}));
        assertTrue(dao.queryAll("ihome").isEmpty());

        // A draft without pictures reads back with no picture list.
        TMFlippedDraftBean textOnly = new TMFlippedDraftBean();
        textOnly.mText = "text only";
        dao.insert("ihome", textOnly);
        // After the delete the text-only draft is the only ihome row, so get(0) is that draft.
        assertNull(dao.queryAll("ihome").get(0).mResultList);
    }

    @Test
    public void anUpgradeFromVersionTwoWithOnlyAnAccountsDraftTableOpensAndKeepsItsDrafts() {
        // The version-2 layout has the extra column; the upgraded table must still hold its one
        // row.
        assertEquals(1, openAfterUpgradeFrom(2, "_id INTEGER PRIMARY KEY, content TEXT, biz_code TEXT, extra TEXT"));
    }

    @Test
    public void anUpgradeFromVersionOneWithOnlyAnAccountsDraftTableOpensAndKeepsItsDrafts() {
        assertEquals(1, openAfterUpgradeFrom(1, "_id INTEGER PRIMARY KEY, content TEXT, biz_code TEXT"));
    }

    /** Leaves a database of the given version holding one draft in an account's own table only, then opens it. */
    private int openAfterUpgradeFrom(int version, String columns) {
        Context context = RuntimeEnvironment.getApplication();
        context.deleteDatabase(DraftDbHelper.DATABASE_NAME);
        SQLiteDatabase old = context.openOrCreateDatabase(DraftDbHelper.DATABASE_NAME, Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE flipped_draft_42 (" + columns + ")");
        old.execSQL("INSERT INTO flipped_draft_42 (content, biz_code) VALUES ('my living room', 'ihome')");
        old.setVersion(version);
        old.close();

        DraftDbHelper helper = new DraftDbHelper(context);
        // Opening for writing runs the upgrade, after which the stored version must equal
        // DATABASE_VERSION.
        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(DraftDbHelper.DATABASE_VERSION, db.getVersion());
        Cursor drafts = db.rawQuery("SELECT content FROM flipped_draft_42", null);
        int count = drafts.getCount();
        // The cursor is closed before the helper, so the database is released before the next test
        // deletes it.
        drafts.close();
        helper.close();
        return count;
    }
}
