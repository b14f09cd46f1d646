package com.talvario.android.contribution.selection.interf;

import androidx.annotation.Nullable;

import com.talvario.android.contribution.selection.model.SelectionGoodsFilterTag;

/**
 * Looked up as an ancestor by openMine. applyFilter may receive a null filter.
 */
public interface SelectionCenterRouter$ISelectionMineHost {
    void applyFilter(@Nullable SelectionGoodsFilterTag filter);

    void refresh();
}
