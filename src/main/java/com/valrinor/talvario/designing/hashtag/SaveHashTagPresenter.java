/*
 * Keeps the list of tags being edited and a list of suggested tags, and drives an
 * ISaveHashTagHandler view that shows both. initHashTags must run first: it appends one trailing
 * item to mHashTagsList, and every count, duplicate check and id loop stops before that last slot,
 * so the real tags sit at indices 0 to size-2. Suggestions arrive from HSHashTagManager.getTags
 * into mHashTagData and are rebuilt as items. Picking a suggestion or typing a name goes through
 * addHashTag, which puts the new tag first. handleGetHashTagIds ends editing by dropping the
 * trailing item and handing the tags and their ids to the handler.
 */
package com.valrinor.talvario.designing.hashtag;

import com.valrinor.nativedata.HashTagData;
import com.valrinor.talvario.designing.hashtag.request.HSHashTagManager;
import com.valrinor.talvario.helpers.views.HSRecyclerViewItem;
import com.talvario.android.designer.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SaveHashTagPresenter {

    /**
     * Must be set through setHandler before any other method runs, since every method calls it
     * without a null check.
     */
    public ISaveHashTagHandler mISaveHashTagHandler;
    // hash tags result set
    public ArrayList<HashTagSocialItem> mHashTagsList = new ArrayList<>();
    // new suggested hash tags result set
    public ArrayList<HashTagSocialItem> mSuggestedHashTagsList = new ArrayList<>();
    /**
     * Holds the last fetched suggestions, or the tags passed to showExitHashTags; it is null until
     * either happens and is reset to null by handleGetHashTagsToCache.
     */
    public List<HashTagData> mHashTagData;
    // for preventing adding multiple requests and correct the total of users hash tags
    public boolean adding;

    public SaveHashTagPresenter() {
    }

    public void setHandler(ISaveHashTagHandler handler) {
        mISaveHashTagHandler = handler;
    }

    public void initHashTags() {
        // This item stays last for the whole edit, so the reported count is size-1, which is 0
        // here.
        mHashTagsList.add(new HashTagSocialItem(7));
        mISaveHashTagHandler.setDataForHashTagsAdapter(mHashTagsList);
        mISaveHashTagHandler.refreshHashTagsCount(mHashTagsList.size() - 1);
    }

    public void handleGetSuggestedHashTags(int limit, String tagName) {
        HSHashTagManager.getTags(limit, tagName, (HashTags) -> {
            mHashTagData = HashTags;
            showSuggestedHashTags();
        });
    }

    public final void showSuggestedHashTags() {
        // Cleared first so results from an earlier search never remain; null or empty data hands
        // the handler an empty list.
        mSuggestedHashTagsList.clear();
        if (mHashTagData != null && mHashTagData.size() > 0) {
            for (HashTagData hashTagDetail : mHashTagData) {
                HSRecyclerViewItem<HashTagData> item = new HashTagSocialItem(1);
                item.attachData(hashTagDetail);
                mSuggestedHashTagsList.add((HashTagSocialItem) item);
            }
        }
        mISaveHashTagHandler.setDataForSuggestedHashTagsAdapter(mSuggestedHashTagsList);
    }

    public void addHashTag(Object o, boolean isSuggested) {
        String hashTag;
        // size includes the trailing item, so 16 means 15 real tags are already present, matching
        // the limit message.
        if (mHashTagsList.size() >= 16) {
            mISaveHashTagHandler.showErrorTip(mISaveHashTagHandler.getActivity().getResources().getString(R.string.You_can_add_up_to_15_tags_at_most));
            return;
        }
        if (isSuggested) { // suggested hash tag
            HashTagSocialItem item = (HashTagSocialItem) o;
            // Stops at size-1 so the trailing item is never compared; matching is by exact name.
            for (int i = 0; i < mHashTagsList.size() - 1; i++) {
                if (mHashTagsList.get(i).getHashTagName().equals(item.getHashTagName())) {
                    mISaveHashTagHandler.showErrorTip(mISaveHashTagHandler.getActivity().getResources().getString(R.string.This_tag_has_already_been_added));
                    return;
                }
            }
            // Index 0 puts the newest tag first; the same item object now sits in both the
            // suggested list and this list.
            mHashTagsList.add(0, item);
            mISaveHashTagHandler.getActivity().runOnUiThread(() -> {
                mISaveHashTagHandler.setAddClickable();
                mISaveHashTagHandler.refreshAdapter();
                mISaveHashTagHandler.refreshHashTagsCount(mHashTagsList.size() - 1);
                mISaveHashTagHandler.resetHashTagInputBox(isSuggested);
            });

        } else { // user hash tag
            // All spaces are removed before the duplicate check and the request, so "my tag" is
            // checked and sent as "mytag".
            hashTag = ((String) o).replace(" ", "");
            for (int i = 0; i < mHashTagsList.size() - 1; i++) {
                if (mHashTagsList.get(i).getHashTagName().equals(hashTag)) {
                    mISaveHashTagHandler.showErrorTip(mISaveHashTagHandler.getActivity().getResources().getString(R.string.This_tag_has_already_been_added));
                    return;
                }
            }
            // Tested after the duplicate check, so a duplicate still gets its tip while a request
            // is pending; any other new tag is ignored until the callback clears the flag.
            if (adding) return;
            adding = true;
            // rs.first holds the success flag and rs.second the created HashTagData; the flag is
            // cleared before either branch, so a failed request also allows a retry.
            HSHashTagManager.addHashTag(hashTag, (rs) -> {
                adding = false;
                if ((Boolean) rs.first) {
                    HashTagData hashTagDetail = (HashTagData) rs.second;
                    HSRecyclerViewItem<HashTagData> item = new HashTagSocialItem(1);
                    item.attachData(hashTagDetail);
                    mHashTagsList.add(0, (HashTagSocialItem) item);
                    mISaveHashTagHandler.getActivity().runOnUiThread(() -> {
                        mISaveHashTagHandler.setAddClickable();
                        mISaveHashTagHandler.refreshAdapter();
                        mISaveHashTagHandler.refreshHashTagsCount(mHashTagsList.size() - 1);
                        mISaveHashTagHandler.resetHashTagInputBox(isSuggested);
                    });
                } else {
                    // The typed tag, with spaces removed, is passed to the dialog along with the
                    // busy message.
                    mISaveHashTagHandler.getActivity().runOnUiThread(() -> mISaveHashTagHandler.showDialog(mISaveHashTagHandler.getActivity().getResources().getString(R.string.The_system_is_currently_too_busy), hashTag));
                }
            });
        }
    }

    public void deleteHashTag(int index) {
        mHashTagsList.remove(index);
        mISaveHashTagHandler.refreshAdapter();
        mISaveHashTagHandler.refreshHashTagsCount(mHashTagsList.size() - 1);
    }

    public void addHashTagFromSuggested(int index) {
        // Does nothing for an index past the end, which covers every index when there are no
        // suggestions.
        if (index >= mSuggestedHashTagsList.size() || mSuggestedHashTagsList.size() == 0)
            return;
        HashTagSocialItem hashTagSocialItem = mSuggestedHashTagsList.get(index);
        addHashTag(hashTagSocialItem, true);
    }

    public void showExitHashTags(HashTagData[] tagDatas) {
        if (tagDatas != null && tagDatas.length > 0) {
            // mHashTagData is replaced by an unmodifiable list, so a later showSuggestedHashTags
            // shows these tags.
            mHashTagData = List.of(tagDatas);
            for (HashTagData hashTagDetail : mHashTagData) {
                HSRecyclerViewItem<HashTagData> item = new HashTagSocialItem(1);
                item.attachData(hashTagDetail);
                // Inserting at size-1 each time keeps the trailing item last and keeps input
                // order: for tags A and B, the list becomes A, B, then the trailing item.
                mHashTagsList.add(mHashTagsList.size() - 1, (HashTagSocialItem) item);
            }
            List<Integer> ids = new ArrayList<>();
            // Collects ids for every real tag, including any tag added before this call.
            for (int i = 0; i < mHashTagsList.size() - 1; i++) {
                HashTagSocialItem item = mHashTagsList.get(i);
                ids.add(HSHashTagManager.getTagIdFromName(item));
            }
            mISaveHashTagHandler.setExitHashTagIds(ids);
        }
        // Runs even for null or empty input, so the view still refreshes.
        mISaveHashTagHandler.getActivity().runOnUiThread(() -> {
            mISaveHashTagHandler.refreshAdapter();
            mISaveHashTagHandler.refreshHashTagsCount(mHashTagsList.size() - 1);
        });
    }

    public void handleGetHashTagIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < mHashTagsList.size() - 1; i++) {
            HashTagSocialItem item = mHashTagsList.get(i);
            ids.add(HSHashTagManager.getTagIdFromName(item));
        }
        // Removes the trailing item so the handler gets only real tags; a second call would then
        // remove a real tag.
        if (mHashTagsList.size() > 0) {
            mHashTagsList.remove(mHashTagsList.size() - 1);
        }
        mISaveHashTagHandler.setHashTags(mHashTagsList);
        mISaveHashTagHandler.setHashTagIds(ids, mHashTagsList);
    }

    public void handleGetHashTagIds(HashTagData[] hashTagData) {
        // The set keeps each id once, so if hashTagData[0] is already listed, its id appears only
        // once; the final list follows HashSet order, not tag order. hashTagData must have at
        // least one element.
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < mHashTagsList.size() - 1; i++) {
            HashTagSocialItem item = mHashTagsList.get(i);
            ids.add((int) (item.getRawData()).getTagId());
        }
        ids.add((int) hashTagData[0].tagId);
        if (mHashTagsList.size() > 0) {
            mHashTagsList.remove(mHashTagsList.size() - 1);
        }
        mISaveHashTagHandler.setHashTags(mHashTagsList);
        mISaveHashTagHandler.setHashTagIds(new ArrayList<>(ids), mHashTagsList);
    }


    public void handleGetHashTagsToCache(int limit) {
        // Clears suggestion data; the callback ignores its result, so mHashTagData stays null
        // after this fetch.
        mHashTagData = null;
        HSHashTagManager.getTags(limit, "", (HashTagData) -> {
        });
    }
}
