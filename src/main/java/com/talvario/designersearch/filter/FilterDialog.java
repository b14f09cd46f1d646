/*
 * Shows the search filters as a bottom-anchored dialog whose list edits the filter state held by
 * SearchFilterManager. When the view is created it initializes the filters, fills the list from
 * the manager's entry list, shows the current total on the confirm label and starts listening to
 * the search hub's searchTotal path. Each edit, reset or confirm updates the manager and, only if
 * it reports a change, calls the host's DialogCallback and sets the loading view to type 0; a
 * later searchTotal update sets type 3 and refreshes the total. The listener is removed again in
 * onDestroyView.
 */
package com.talvario.designersearch.filter;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvario.designersearch.R;
import com.talvario.designersearch.R;
import com.talvario.designersearch.databinding.DialogFragmentFilterBinding;
import com.talvario.designersearch.filter.adapter.FilterDataAdapter;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.ToastUtils;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import java.util.List;

public class FilterDialog extends DialogFragment implements StateListener {
    public FilterDataAdapter adapter;
    public List<FilterEntry> filterEntryList;
    public DialogFragmentFilterBinding binding;

    /**
     * Implemented by the host to rerun the search; called only after SearchFilterManager reports
     * hasChange.
     */
    public interface DialogCallback {
        void onFilterChange();
    }

    public DialogCallback callback;

    public void setDialogCallback(FilterDialog.DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStateUpdate(String path, Object value) {
        // Only the searchTotal path is handled; binding is checked because it exists only once
        // onCreateView has run.
        if (!TextUtils.isEmpty(path)) {
            if (path.equals("searchTotal")) {
                if (binding != null) {
                    binding.loading.setLoadType(3);
                    // A total of zero still reaches updateCount, so the label shows zero alongside
                    // the toast.
                    if (SearchFilterManager.getInstance().getCountTotal() == 0)
                        ToastUtils.showToast(getContext(), "没有找到匹配，修改筛选条件试试~");
                    updateCount();
                }
            }
        }
    }

    public void updateCount() {
        // A negative total leaves the label as it was; zero and above are formatted through
        // ItemUtils.formatCount into the search_item_total string.
        if (SearchFilterManager.getInstance().getCountTotal() >= 0) {
            binding.tvEnsure.setText(getContext().getString(R.string.search_item_total, ItemUtils.formatCount(SearchFilterManager.getInstance().getCountTotal())));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 背景透明
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The attributes below pin the dialog to the bottom edge, span the full width with
                // content height, and use the bottom animation style; clearing decor padding lets
                // the content reach the screen edges.
                window.getDecorView().setPadding(0, 0, 0, 0);

                window.setBackgroundDrawable(new ColorDrawable(0x0000000));
                WindowManager.LayoutParams attrs = window.getAttributes();
                attrs.gravity = Gravity.BOTTOM;
                attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
                attrs.height = WindowManager.LayoutParams.WRAP_CONTENT;
                attrs.windowAnimations = R.style.dialogBottomAnim;
                window.setAttributes(attrs);
            }

        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogFragmentFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initFilter runs before initRecyclerView, which reads the manager's entry list.
        SearchFilterManager.getInstance().initFilter();
        binding.tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFilterManager.getInstance().syncMapVaule();
                if (callback != null && SearchFilterManager.getInstance().hasChange()) {
                    callback.onFilterChange();
                    binding.loading.setLoadType(0);
                }
                // The dialog closes on confirm whether or not anything changed;
                // dismissAllowingStateLoss lets this happen even after the host's state has been
                // saved.
                dismissAllowingStateLoss();
            }
        });
        binding.tvRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchFilterManager.getInstance().resetFilter();
                if (callback != null && SearchFilterManager.getInstance().hasChange()) {
                    callback.onFilterChange();
                    binding.loading.setLoadType(0);
                }
                // Reset keeps the dialog open and redraws every row so all entries reflect the
                // cleared state.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        initRecyclerView();
        binding.loading.setLoadType(3);
        updateCount();
        // Registered after the first updateCount, so the initial label comes from the current
        // total and later totals arrive through onStateUpdate.
        StateHub.getInstance().addStateListener("search", "searchTotal", this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StateHub.getInstance().removeStateListener("search", "searchTotal", this);
    }


    public void initRecyclerView() {
        filterEntryList = SearchFilterManager.getInstance().getFilterEntryList();
        // An existing adapter is kept, but its listener is set again each time so the callbacks
        // use the current binding.
        if (adapter == null) adapter = new FilterDataAdapter(getContext(), filterEntryList);

        adapter.setOnFilterChange(new FilterDataAdapter.OnFilterChange() {
            @Override
            public void onFilterAdd(int position, String filterKey, Object object) {
                SearchFilterManager.getInstance().addFilter(filterKey, object);
                if (callback != null && SearchFilterManager.getInstance().hasChange()) {
                    callback.onFilterChange();
                    binding.loading.setLoadType(0);
                }
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onFilterRemove(int position, String filterKey, Object object) {
                SearchFilterManager.getInstance().removeFilter(filterKey, object);
                if (callback != null && SearchFilterManager.getInstance().hasChange()) {
                    callback.onFilterChange();
                    binding.loading.setLoadType(0);
                }
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public void onEditChange() {
                // Edits are synced into the manager with syncMapVaule and, unlike add and remove,
                // the whole list is redrawn.
                SearchFilterManager.getInstance().syncMapVaule();
                if (callback != null && SearchFilterManager.getInstance().hasChange()) {
                    callback.onFilterChange();
                    binding.loading.setLoadType(0);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(linearLayoutManager);
        // With no item animator, notifyItemChanged redraws a row in place without a change
        // animation.
        binding.recyclerview.setItemAnimator(null);
        binding.recyclerview.setAdapter(adapter);

    }
}
