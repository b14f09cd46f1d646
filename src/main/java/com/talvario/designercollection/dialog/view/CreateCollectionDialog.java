/*
 * Shows a name-entry sheet at the bottom of the screen. The view lifecycle inflates the binding
 * and wires both buttons; done trims the input and hands a non-empty name to send, which posts a
 * create request and reports the result through the callback before closing. The done button is
 * disabled while a request runs and is enabled again only on error, so repeated taps do not send
 * the name twice. The callback is read when a button is tapped or a request returns, so it must be
 * set before then.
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
import com.talvario.designercollection.databinding.DialogfragmentCreateCollectionBinding;
import com.talvario.designercollection.dialog.interf.CreateCollectionDialogCallback;
import com.talvario.designercollection.entry.CollectionListEntry;
import com.talvario.designercollection.request.CreateCollectionRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IRequestCallback;

/**
 * Bottom dialog that asks for a name and creates a collection with it. The callback hears the
 * created entry (null when the server sends none back) or cancel.
 */
public class CreateCollectionDialog extends DialogFragment {

    /**
     * Set in onCreateView and read by both click handlers and by the request's error path.
     */
    DialogfragmentCreateCollectionBinding binding;
    /**
     * Optional; each notification is skipped when it is null, but the dialog still closes.
     */
    CreateCollectionDialogCallback callback;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Window styling waits until the dialog exists: the sheet is stretched to full width at
        // the bottom, with no decor padding and a transparent background, so the layout's own
        // background and the bottom animation show.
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
        // No title bar; a theme of 0 keeps the default dialog theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogfragmentCreateCollectionBinding.inflate(inflater, container, false);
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
        binding.doneText.setOnClickListener(view1 -> {
            // A null Editable counts as empty, and surrounding spaces are trimmed, so "  a " is
            // sent as "a" and "   " is not sent.
            String name = binding.editText.getText() == null ? "" : binding.editText.getText().toString().trim();
            // an empty name is not sent; the dialog stays open for input
            if (TextUtils.isEmpty(name)) {
                return;
            }
            // Further taps are ignored until onError turns the button back on.
            binding.doneText.setEnabled(false);
            send(name);
        });
    }

    void send(String name) {
        CreateCollectionRequest request = new CreateCollectionRequest();
        request.setName(name);
        TalvarioMtopfit.sendRequest(request, new IRequestCallback<CollectionListEntry.CollectionListItemEntry>() {
            @Override
            public void onError(Throwable throwable) {
                if (binding != null) {
                    binding.doneText.setEnabled(true);
                }
            }

            @Override
            public void onSuccess(CollectionListEntry.CollectionListItemEntry entry) {
                // A returned entry without a name takes the name that was sent; a null entry is
                // still passed on as null.
                if (entry != null && TextUtils.isEmpty(entry.name)) {
                    entry.name = name;
                }
                if (callback != null) {
                    callback.onCreated(entry);
                }
                // Closes only after success; on error the sheet stays open with the typed name.
                dismissAllowingStateLoss();
            }
        });
    }

    public void setCreateCollectionDialogCallback(CreateCollectionDialogCallback callback) {
        this.callback = callback;
    }
}
