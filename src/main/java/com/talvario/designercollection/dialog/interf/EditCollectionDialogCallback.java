/*
 * Result of an edit-collection dialog: either the edited entry or a cancel.
 */
package com.talvario.designercollection.dialog.interf;

import com.talvario.designercollection.entry.CollectionListEntry;

public interface EditCollectionDialogCallback {

    void onEdited(CollectionListEntry.CollectionListItemEntry entry);

    void onCancel();

}
