package com.valrinor.talvario.document.views.edit;

import android.view.View;

import com.valrinor.nativedata.HashTagData;
import com.valrinor.talvario.designing.hashtag.HashTagSocialItem;
import com.valrinor.talvario.document.views.HSDocumentDisplayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen hosting a design's details editor: the design and its tags, and what to do on close,
 * redesign, duplicate, delete and save (failure runs the given operation).
 */
public interface IDocumentMetaEditHandler {

    HSDocumentDisplayItem getDocumentData();

    HashTagData[] getHashTags();

    boolean needHidePublic();

    void dismissDocumentEditPage(View view, boolean saved);

    void documentRedesign(View view);

    void documentDuplicate(View view, Runnable onFailure);

    void documentDelete(View view, Runnable onFailure);

    void onClickSaveMetaData(View view, String title, String description, boolean isPrivate,
            Runnable onFailure, List<Integer> hashTagIds, boolean hashTagsChanged,
            ArrayList<HashTagSocialItem> hashTags);
}
