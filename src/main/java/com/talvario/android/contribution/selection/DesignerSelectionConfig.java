/*
 * Holds the goods and listener for one selection session, built through Builder; either field is
 * null if its setter was never called.
 */
package com.talvario.android.contribution.selection;

import com.talvario.android.contribution.selection.interf.ISelectionCenterInterface;
import com.talvario.android.contribution.selection.model.SelectionGoods;

public class DesignerSelectionConfig {

    private final SelectionGoods goods;

    private final ISelectionCenterInterface listener;

    /**
     * Package-private, so outside code must go through Builder.
     */
    DesignerSelectionConfig(Builder builder) {
        goods = builder.goods;
        listener = builder.listener;
    }

    public SelectionGoods getGoods() {
        return goods;
    }

    public ISelectionCenterInterface getListener() {
        return listener;
    }

    public static class Builder {
        SelectionGoods goods;

        ISelectionCenterInterface listener;

        public DesignerSelectionConfig build() {

            // Copies the builder's current values, so later setter calls on the same builder do
            // not change this config.
            return new DesignerSelectionConfig(this);
        }

        public Builder setListener(ISelectionCenterInterface listener) {
            this.listener = listener;
            return this;
        }

        public Builder setGoods(SelectionGoods goods) {
            this.goods = goods;
            return this;
        }
    }
}
