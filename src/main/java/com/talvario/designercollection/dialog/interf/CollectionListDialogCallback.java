/*
 * Result of CollectionListDialog: onConfirm gets the dialog's own selection list when done is
 * tapped, and onCancel follows a cancel tap.
 */
package com.talvario.designercollection.dialog.interf;

import com.talvario.designercollection.entry.CollectionListEntry;

import java.util.List;

public interface CollectionListDialogCallback {

    /**
     * @param list 选中item的列表
     */
    void onConfirm(List<CollectionListEntry.CollectionListItemEntry> list);

    /**
     * 取消选择
     */
    void onCancel();

}
