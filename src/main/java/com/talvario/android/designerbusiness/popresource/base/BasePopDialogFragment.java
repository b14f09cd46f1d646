/*
 * Base dialog fragment for pop entries. show stores the entry and callback, then displays the
 * dialog only while the activity can still host fragments. Dismissal reports the same entry back
 * through the callback, and subclasses read the stored entry when they build their views.
 */
package com.talvario.android.designerbusiness.popresource.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;
import com.talvario.android.designerbusiness.popresource.interfaces.IPopDialogShow;
import com.talvario.android.designerbusiness.popresource.interfaces.OpPopDialogCallback;
import com.talvario.android.designerbusiness.popresource.interfaces.PopDialogUpdater;

public class BasePopDialogFragment extends DialogFragment implements IPopDialogShow {

    /**
     * Set by show. If the dialog is shown some other way, this stays null and every callback hook
     * is skipped.
     */
    public OpPopDialogCallback callback;
    public CustomPopEntry entry;

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss(entry);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callback != null) {
            callback.onCancel(entry);
        }
    }

    @Override
    public void show(Activity activity, CustomPopEntry entry, OpPopDialogCallback callback) {
        // Entry and callback are stored before the guard, so they are kept even when the activity
        // check fails and nothing is shown.
        this.entry = entry;
        this.callback = callback;
        // A destroyed or finishing activity, or one that is not a FragmentActivity, gets no dialog
        // and no error.
        if (activity instanceof FragmentActivity
                && !activity.isDestroyed()
                && !activity.isFinishing()) {
            show(((FragmentActivity) activity).getSupportFragmentManager(), "pop_dialog");
        }
    }

    @Override
    public void update(CustomPopEntry entry) {
        PopDialogUpdater.applyUpdate(this, entry);
    }
}
