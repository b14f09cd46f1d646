/*
 * Result of a create-collection dialog: either the created entry or a cancel.
 */
package com.talvario.designercollection.dialog.interf;

import com.talvario.designercollection.entry.CollectionListEntry;

public interface CreateCollectionDialogCallback {

    void onCreated(CollectionListEntry.CollectionListItemEntry entry);

    /**
     * 取消
     */
    void onCancel();

}
