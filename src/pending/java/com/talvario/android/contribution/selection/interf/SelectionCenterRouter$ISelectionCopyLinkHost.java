package com.talvario.android.contribution.selection.interf;

/**
 * Implemented by the host that shows and closes the copy-link view.
 */
public interface SelectionCenterRouter$ISelectionCopyLinkHost {
    void showCopyLink();

    void closeCopyLink();
}
