/*
 * Callback that receives the goods chosen in the selection flow, which may be null.
 */
package com.talvario.android.contribution.selection.interf;

import androidx.annotation.Nullable;

import com.talvario.android.contribution.selection.model.SelectionGoods;

public interface ISelectionCenterInterface {
    /**
     * @param goods 选中的商品, 可能为null
     */
    void onGoodsSelected(@Nullable SelectionGoods goods);
}
