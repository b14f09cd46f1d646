/*
 * Shows the selection items of one space from a work detail, chosen by its index. onAttach reads
 * the index from the arguments and picks that space from the list held by the ItemListManager
 * singleton. onViewCreated then shows that space's selectionItemResp in a vertical list with
 * load-more turned off. If the index is out of range or the shared list is empty, no space is
 * chosen and the list is never set up.
 */
package com.talvario.designerwork.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.android.designerbusiness.entry.DesignerWorkDetailEntry;
import com.talvario.base.components.BaseFragment;
import com.talvario.designerwork.ItemListManager;
import com.talvario.designerwork.adapter.WorkDetailItemItemAdapter;
import com.talvario.designerwork.databinding.FragmentWorkDetailItemItemBinding;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;

public class WorkDetailItemItemFragment extends BaseFragment {
    /**
     * 房间列表位置。
     */
    private int position;

    /**
     * 当前展示的房间对象的清单信息。
     */
    private DesignerWorkDetailEntry.DataBean.SpaceDetailsBean spaceDetailsBean;

    private WorkDetailItemItemAdapter adapter;

    FragmentWorkDetailItemItemBinding binding;

    /**
     * Returns early when no space was chosen. The adapter is built once and kept across view
     * recreation, so it keeps the item list of the first space it was given.
     */
    private void initRecvcler() {
        if (spaceDetailsBean == null) {
            return;
        }
        if (adapter == null) {
            adapter = new WorkDetailItemItemAdapter(getContext(), spaceDetailsBean.selectionItemResp);
        }

        binding.recyclerView.setEnableLoadMore(false);
        LinearLayoutManager layoutManager = new DesignerLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);

        // Eight or more items set the no-more-data state. Fewer items leave it untouched.
        if (spaceDetailsBean.selectionItemResp.size() >= 8) {
            binding.recyclerView.setNoMoreData();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // A missing key reads as 0, the Bundle default, so the first space is shown.
            position = getArguments().getInt("position");
        }

        if (ItemListManager.getInstance().getSpaceDetails() != null && !ItemListManager.getInstance().getSpaceDetails().isEmpty()) {
            // The bounds check leaves spaceDetailsBean null for a negative index or one past the
            // end, rather than throwing.
            if (position >= 0 && position < ItemListManager.getInstance().getSpaceDetails().size()) {
                spaceDetailsBean = ItemListManager.getInstance().getSpaceDetails().get(position);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWorkDetailItemItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onAttach, so the space has already been chosen by the time the list is set
        // up.
        initRecvcler();
    }
}
