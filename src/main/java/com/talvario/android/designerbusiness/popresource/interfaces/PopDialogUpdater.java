package com.talvario.android.designerbusiness.popresource.interfaces;

import com.talvario.android.designerbusiness.popresource.base.BasePopDialogFragment;
import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;

/**
 * Updates a pop dialog that is already on screen with a newer entry of the same kind: the dialog
 * keeps the new entry, so its callbacks report it from then on.
 */
public final class PopDialogUpdater {

    private PopDialogUpdater() {
    }

    public static void applyUpdate(BasePopDialogFragment dialog, CustomPopEntry entry) {
        if (dialog == null || entry == null) {
            return;
        }
        dialog.entry = entry;
    }

    public static void update(BasePopDialogFragment dialog, CustomPopEntry entry) {
        applyUpdate(dialog, entry);
    }
}
