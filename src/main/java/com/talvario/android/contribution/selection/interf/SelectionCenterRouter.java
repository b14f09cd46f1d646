/*
 * Declares four nested callback interfaces and holds no state or logic of its own; each interface
 * is a separate contract, so a host may implement any subset of them.
 */
package com.talvario.android.contribution.selection.interf;

import androidx.annotation.Nullable;
import com.talvario.android.contribution.selection.model.SelectionGoods;
import com.talvario.android.contribution.selection.model.SelectionGoodsFilterTag;

/**
 * The hosts that the selection pages look up among their ancestors to open each other.
 */
public class SelectionCenterRouter {

    public interface ISelectionCopyLinkHost {
        void showCopyLink();

        void closeCopyLink();
    }

    public interface ISelectionEditAnchorHost {
        void editGoods(SelectionGoods goods);

        void onEditSubmit();

        void onEditClose();
    }

    public interface ISelectionMineHost {
        /**
         * The annotation allows filter to be null.
         */
        void applyFilter(@Nullable SelectionGoodsFilterTag filter);

        void refresh();
    }

    public interface ISelectionOutput {
        /**
         * Takes one goods item per call.
         */
        void outputGoods(SelectionGoods goods);
    }
}
