package com.talvario.designercollection.dialog.view;

import com.talvario.designercollection.dialog.interf.EditCollectionDialogCallback;
import com.talvario.designercollection.entry.CollectionListEntry;

/**
 * Result of the edit dialog opened from the manage dialog: a renamed collection goes on to the
 * manage dialog's callback and closes the manage dialog; cancel leaves it open.
 */
class CollectionManagerEditCallback implements EditCollectionDialogCallback {
    final CollectionManagerDialog dialog;

    CollectionManagerEditCallback(CollectionManagerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onEdited(CollectionListEntry.CollectionListItemEntry entry) {
        if (dialog.callback != null) {
            dialog.callback.onItemUpdated(entry);
        }
        dialog.dismissAllowingStateLoss();
    }

    @Override
    public void onCancel() {

    }
}
