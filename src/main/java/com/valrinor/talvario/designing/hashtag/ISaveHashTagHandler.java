/*
 * Callbacks that SaveHashTagPresenter uses to reach its view. Through them it feeds lists to both
 * adapters, pushes counts, ids and input-box resets, and shows tips, dialogs and toasts.
 * getActivity supplies the string resources and runOnUiThread used by the asynchronous paths.
 */
package com.valrinor.talvario.designing.hashtag;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"WeakerAccess", "unused"})
public interface ISaveHashTagHandler {

    void refreshHashTagsCount(int count);

    void setAddClickable();

    void setHashTags(ArrayList<HashTagSocialItem> hashTagsList);

    void setHashTagIds(List<Integer> ids, ArrayList<HashTagSocialItem> hashTagsList);

    void setExitHashTagIds(List<Integer> ids);

    void refreshAdapter();

    void setDataForSuggestedHashTagsAdapter(ArrayList<HashTagSocialItem> list);

    void showErrorTip(String content);

    void showDialog(String title, String content);

    void showToast(String content);

    void resetHashTagInputBox(boolean isByCheckBox);

    Activity getActivity();

    void setDataForHashTagsAdapter(ArrayList<HashTagSocialItem> list);

}
