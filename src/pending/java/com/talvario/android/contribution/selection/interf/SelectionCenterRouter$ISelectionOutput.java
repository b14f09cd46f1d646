package com.talvario.android.contribution.selection.interf;

import com.talvario.android.contribution.selection.model.SelectionGoods;

/**
 * Looked up as an ancestor by openOutput. outputGoods may receive null goods.
 */
public interface SelectionCenterRouter$ISelectionOutput {
    void outputGoods(SelectionGoods goods);
}
