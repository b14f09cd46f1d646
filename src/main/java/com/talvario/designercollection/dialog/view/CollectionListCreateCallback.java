package com.talvario.designercollection.dialog.view;

import com.talvario.designercollection.dialog.interf.CreateCollectionDialogCallback;
import com.talvario.designercollection.entry.CollectionListEntry;

/**
 * Result of the create dialog opened from the collection list: a new collection reloads the list
 * so that it can be picked at once.
 */
class CollectionListCreateCallback implements CreateCollectionDialogCallback {
    final CollectionListDialog dialog;

    CollectionListCreateCallback(CollectionListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCreated(CollectionListEntry.CollectionListItemEntry entry) {
        dialog.requestCollectionList();
    }

    @Override
    public void onCancel() {

    }
}
