package com.talvario.android.contribution.selection.interf;

import com.talvario.android.contribution.selection.model.SelectionGoods;

/**
 * Looked up as an ancestor by openEditAnchor, which never passes null goods to editGoods.
 */
public interface SelectionCenterRouter$ISelectionEditAnchorHost {
    void editGoods(SelectionGoods goods);

    void onEditSubmit();

    void onEditClose();
}
