/*
 * Shows a bottom sheet prefilled with the name of the entry from setItemEntry. When done is tapped
 * with a non-empty name, it sends a rename for that entry's id; on success it writes the name into
 * that same entry object, passes it to the callback and closes. setItemEntry must be called before
 * the view is created for the name to be prefilled, and before done is tapped for a request to be
 * sent. The done button stays disabled while a request runs and is enabled again only by an error.
 */
package com.talvario.designercollection.dialog.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.talvario.designercollection.databinding.DialogfragmentEditCollectionBinding;
import com.talvario.designercollection.dialog.interf.EditCollectionDialogCallback;
import com.talvario.designercollection.entry.CollectionListEntry;
import com.talvario.designercollection.request.CollectionEditRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;

/**
 * Bottom dialog that renames one collection. The entry set with setItemEntry gets the new name
 * once the server accepts it and is handed to the callback.
 */
public class EditCollectionDialog extends DialogFragment {

    DialogfragmentEditCollectionBinding binding;
    EditCollectionDialogCallback callback;
    /**
     * The caller's own object: a successful rename changes its name in place, so any other holder
     * of the same object sees the new name.
     */
    private CollectionListEntry.CollectionListItemEntry itemEntry;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // As in the create sheet, the window is styled once the dialog exists: full width at the
        // bottom, no padding, a transparent background and the bottom animation.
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
        binding = DialogfragmentEditCollectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cursor goes after the last character; for example, a name of 5 characters puts the
        // selection at position 5.
        if (itemEntry != null && itemEntry.name != null) {
            binding.editText.setText(itemEntry.name);
            binding.editText.setSelection(itemEntry.name.length());
        }
        binding.cancelText.setOnClickListener(view1 -> {
            if (callback != null) {
                callback.onCancel();
            }
            dismissAllowingStateLoss();
        });
        binding.doneText.setOnClickListener(view1 -> {
            // A null Editable counts as empty, and surrounding spaces are trimmed before the
            // emptiness check.
            String name = binding.editText.getText() == null ? "" : binding.editText.getText().toString().trim();
            // an empty name is not sent; the dialog stays open for input
            if (TextUtils.isEmpty(name)) {
                return;
            }
            // Further taps are ignored until onError enables the button again; on error the sheet
            // stays open with the typed text.
            binding.doneText.setEnabled(false);
            send(name);
        });
    }

    void send(String name) {
        // without an entry there is no tag to rename
        if (itemEntry == null) {
            // Closes without calling the callback, so neither onEdited nor onCancel is heard.
            dismissAllowingStateLoss();
            return;
        }
        CollectionEditRequest request = new CollectionEditRequest();
        request.setTagId(itemEntry.id);
        request.setName(name);
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<Object>() {
            @Override
            public void onError(Throwable throwable) {
                if (binding != null) {
                    binding.doneText.setEnabled(true);
                }
            }

            @Override
            public void onSuccess(Object result) {
                // name is the trimmed text captured when done was tapped; the server's result
                // object is not read.
                itemEntry.name = name;
                if (callback != null) {
                    callback.onEdited(itemEntry);
                }
                // Closes only after the callback has seen the renamed entry.
                dismissAllowingStateLoss();
            }
        });
    }

    public void setCallback(EditCollectionDialogCallback callback) {
        this.callback = callback;
    }

    public void setItemEntry(CollectionListEntry.CollectionListItemEntry itemEntry) {
        this.itemEntry = itemEntry;
    }
}
