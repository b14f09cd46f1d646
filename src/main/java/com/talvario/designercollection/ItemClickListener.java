/*
 * Connects the adapter's item events to the fragment. A tap toggles an entry in the fragment's
 * shared selection, and a long press opens the delete popup anchored on the row.
 */
package com.talvario.designercollection;

import android.view.View;

import com.talvario.android.designerbusiness.delpop.XpopUtils;
import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.base.arch.Event;
import com.talvario.designercollection.adapter.CollectionItemAdapter;

class ItemClickListener implements CollectionItemAdapter.OnItemClick {
    final CollectionItemFragment fragment;

    ItemClickListener(CollectionItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position, DesignerItemEntry entry) {
        // Deselecting always turns select-all off. Selecting turns it on when the selection size
        // reaches canSelectedCount; for example, with 3 selectable items and 2 selected, the third
        // tap sets it.
        if (entry.selected) {
            entry.selected = false;
            fragment.selectedList.remove(entry);
            if (fragment.allSelected) {
                fragment.allSelected = false;
                fragment.binding.oprView.setAllSelected(false);
            }
        } else {
            entry.selected = true;
            fragment.selectedList.add(entry);
            if (fragment.selectedList.size() == fragment.canSelectedCount) {
                fragment.binding.oprView.setAllSelected(true);
                fragment.allSelected = true;
            }
        }
        if (fragment.adapter != null) {
            fragment.adapter.notifyItemChanged(position);
        }
        // Republishes the selection so the operation bar reflects the change.
        fragment.viewModel.getDesignerItems().setValue(new Event<>(fragment.selectedList));
    }

    @Override
    public void onItemLongClick(View view, int position, DesignerItemEntry entry) {
        // The position and entry are captured now and passed through DeleteConfirmCallback to the
        // confirm listener.
        XpopUtils.show(fragment.getActivity(), view, new DeleteConfirmCallback(this, entry, position));
    }
}
