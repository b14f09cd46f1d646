/*
 * Bottom-sheet menu of actions for one collection. Cancel and two of the options report through
 * CollectionManagerDialogCallback and then close the sheet. The edit option instead opens the edit
 * dialog through CollectionDialogManager, with the entry given to setItemEntry, and leaves this
 * sheet open. The callback and the entry are plain fields, so they must be set before the matching
 * taps.
 */
package com.talvario.designercollection.dialog.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.talvario.designercollection.R;
import com.talvario.designercollection.databinding.DialogfragmentManagerCollectionBinding;
import com.talvario.designercollection.dialog.CollectionDialogManager;
import com.talvario.designercollection.entry.CollectionListEntry;

public class CollectionManagerDialog extends DialogFragment {

    DialogfragmentManagerCollectionBinding binding;
    CollectionManagerDialogCallback callback;
    /**
     * Passed unchanged to the edit dialog; null if setItemEntry was never called.
     */
    private CollectionListEntry.CollectionListItemEntry entry;

    /**
     * Same full-width, bottom-aligned, transparent window setup as the other sheets in this
     * package.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                decorView.setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.windowAnimations = R.style.dialogBottomAnim;
                window.setAttributes(layoutParams);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogfragmentManagerCollectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.cancelText.setOnClickListener(view1 -> {
            if (callback != null) {
                callback.onCancel();
            }
            dismissAllowingStateLoss();
        });
        // A tap on deleteLayout calls onEditClick and a tap on managerLayout calls onDeleteClick;
        // each one, like cancel, calls the callback only if it is set and then dismisses.
        binding.deleteLayout.setOnClickListener((view12) -> {
            if (callback != null) {
                callback.onEditClick();
            }
            dismissAllowingStateLoss();
        });
        binding.managerLayout.setOnClickListener((view1) -> {
            if (callback != null) {
                callback.onDeleteClick();
            }
            dismissAllowingStateLoss();
        });
        // Does not dismiss; the edit dialog receives a CollectionManagerEditCallback that wraps
        // this dialog.
        binding.editLayout.setOnClickListener((view14) -> {
            CollectionDialogManager.getInstance().showEditCollectionDialog(getContext(), entry,
                    new CollectionManagerEditCallback(this));
        });
    }

    public void setCallback(CollectionManagerDialogCallback callback) {
        this.callback = callback;
    }

    public void setItemEntry(CollectionListEntry.CollectionListItemEntry entry) {
        this.entry = entry;
    }

    /**
     * Every call made from this dialog is skipped when no callback has been set.
     */
    public interface CollectionManagerDialogCallback {

        void onEditClick();

        void onDeleteClick();

        /**
         * None of this dialog's own listeners call it.
         */
        void onItemUpdated(CollectionListEntry.CollectionListItemEntry entry);

        void onCancel();

    }

}
