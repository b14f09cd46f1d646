/*
 * Opens the collection dialogs through one shared manager instance. Each show method creates a new
 * dialog fragment, gives it the caller's callback and data, and shows it through the support
 * FragmentManager of the context. That happens only when the context is a FragmentActivity; for
 * any other context nothing is shown and the callback is never invoked. Every method except
 * showAddCoverDialog first looks up its fixed tag and skips showing when a fragment with that tag
 * already exists.
 */
package com.talvario.designercollection.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.talvario.designercollection.dialog.interf.CollectionAddCoverCallback;
import com.talvario.designercollection.dialog.interf.CollectionListDialogCallback;
import com.talvario.designercollection.dialog.interf.CreateCollectionDialogCallback;
import com.talvario.designercollection.dialog.interf.EditCollectionDialogCallback;
import com.talvario.designercollection.dialog.view.CollectionAddCoverDialog;
import com.talvario.designercollection.dialog.view.CollectionListDialog;
import com.talvario.designercollection.dialog.view.CollectionManagerDialog;
import com.talvario.designercollection.dialog.view.CreateCollectionDialog;
import com.talvario.designercollection.dialog.view.EditCollectionDialog;
import com.talvario.designercollection.entry.CollectionListEntry.CollectionListItemEntry;

public class CollectionDialogManager {

    /**
     * Returns whatever Singleton.instance holds when called. The holder class is initialized on
     * first access, which is when the single manager is created.
     */
    public static CollectionDialogManager getInstance() {
        return Singleton.instance;
    }


    //显示编辑封面的dialog
    public void showAddCoverDialog(Context context, boolean reAdd, CollectionAddCoverCallback callback) {
        // No lookup by tag happens here, so each call adds another "addCover" dialog even if one
        // is already showing.
        CollectionAddCoverDialog addCoverDialog = new CollectionAddCoverDialog();
        addCoverDialog.setCollectionAddCoverCallback(callback);
        Bundle arguments = new Bundle();
        // reAdd travels in the fragment's arguments bundle, while the callback is set directly on
        // the instance.
        arguments.putBoolean("reAdd", reAdd);

        addCoverDialog.setArguments(arguments);
        if (context instanceof FragmentActivity) {
            addCoverDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "addCover");
        }
    }

    //显示收藏列表的dialog
    public void showCollectionListDialog(Context context, CollectionListDialogCallback callback, String currentCollectionId) {
        CollectionListDialog listDialog = new CollectionListDialog();
        listDialog.setCollectionListDialogCallback(callback);
        listDialog.setCurrentCollectionId(currentCollectionId);
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            // While a fragment tagged "collectionList" is registered, the new dialog is dropped
            // and the callback passed to this call never fires.
            if (fragmentManager.findFragmentByTag("collectionList") == null) {
                listDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "collectionList");
            }
        }
    }


    //显示新增收藏夹的dialog
    public void showCreateCollectionDialog(Context context, CreateCollectionDialogCallback callback) {
        CreateCollectionDialog createCollectionDialog = new CreateCollectionDialog();
        createCollectionDialog.setCreateCollectionDialogCallback(callback);
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            // A second request while "createCollection" is still registered is ignored, including
            // its callback.
            if (fragmentManager.findFragmentByTag("createCollection") == null) {
                createCollectionDialog.show(fragmentManager, "createCollection");
            }
        }
    }



    //显示编辑收藏夹名称的dialog
    public void showEditCollectionDialog(Context context, CollectionListItemEntry itemEntry, EditCollectionDialogCallback callback) {
        EditCollectionDialog collectionDialog = new EditCollectionDialog();
        collectionDialog.setCallback(callback);
        // The item entry is handed over as the same object the caller holds.
        collectionDialog.setItemEntry(itemEntry);
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag("editCollection") == null) {
                collectionDialog.show(fragmentManager, "editCollection");
            }
        }
    }

    /**
     * Shows the manager dialog for one collection entry under the tag "managerCollection". A
     * duplicate request is ignored while that tag is registered.
     */
    public void showManagerCollectionDialog(Context context, CollectionListItemEntry itemEntry, CollectionManagerDialog.CollectionManagerDialogCallback callback) {
        CollectionManagerDialog collectionManagerDialog = new CollectionManagerDialog();
        collectionManagerDialog.setCallback(callback);
        collectionManagerDialog.setItemEntry(itemEntry);
        if (context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
            if (fragmentManager.findFragmentByTag("managerCollection") == null) {
                collectionManagerDialog.show(fragmentManager, "managerCollection");
            }
        }

    }

    /**
     * The constructor is private, so the only instance is the one held by Singleton.
     */
    private CollectionDialogManager() {

    }

    /**
     * Holder class whose static field is created when the class is first loaded, which happens
     * through getInstance.
     */
    public static final class Singleton {
        public static CollectionDialogManager instance = new CollectionDialogManager();
    }


}
