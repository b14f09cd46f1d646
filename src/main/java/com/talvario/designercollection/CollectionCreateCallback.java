/*
 * Reacts to the create-collection dialog: on creation it asks the owning fragment's view model to
 * fetch its list again, shows a toast and, when an entry is given, logs a click event carrying the
 * new collection's name; cancelling does nothing.
 */
package com.talvario.designercollection;

import com.talvario.android.designerbusiness.toast.DesignerToast;
import com.talvario.designercollection.dialog.interf.CreateCollectionDialogCallback;
import com.talvario.designercollection.entry.CollectionListEntry;
import com.talvario.utils.UTUtil;

import java.util.HashMap;
import java.util.Map;

class CollectionCreateCallback implements CreateCollectionDialogCallback {
    final NewCollectionFragment fragment;

    CollectionCreateCallback(NewCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCreated(CollectionListEntry.CollectionListItemEntry entry) {
        fragment.viewModel.fetchList();
        DesignerToast.showToast(fragment.getContext(), "创建成功");
        // The refetch and toast run even for a null entry; only the tracking event needs the
        // entry's name.
        if (entry != null) {
            Map<String, String> UTmap = new HashMap<>();
            UTmap.put("album_name", entry.name);
            UTUtil.clickEventTrack("Page_itemcollection", "createfolderfinishedClick", UTmap);
        }
    }

    @Override
    public void onCancel() {

    }
}
