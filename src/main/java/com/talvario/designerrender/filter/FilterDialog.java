/*
 * A bottom-anchored dialog fragment that shows the shared SearchFilterManager's filter entries in
 * a vertical RecyclerView and lets the user edit them. Each adapter event, and the reset and
 * ensure buttons, first updates the manager. When the manager's hasChange flag is set and a
 * DialogCallback is present, the host is notified and the loading view is switched to type 0. From
 * onViewCreated until onDestroyView the fragment listens on StateHub for "searchTotal" under
 * "search"; each update sets loading type 3 and rewrites the ensure button with the manager's
 * count. Changes are reported only while a callback is set, so setDialogCallback must come before
 * the user edits.
 */
package com.talvario.designerrender.filter;

import android.app.Dialog;
import android.graphics.Color;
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

import com.talvario.designerrender.R;
import com.talvario.designerrender.databinding.DialogFragmentFilterBinding;
import com.talvario.designerrender.filter.adapter.FilterDataAdapter;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.ToastUtils;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import java.util.List;

/**
 * 筛选弹窗
 */
public class FilterDialog extends DialogFragment implements StateListener {

    /**
     * Implemented by the host to react to changed filters; the dialog calls it only after the
     * manager reports hasChange.
     */
    public interface DialogCallback {
        void onFilterChange();
    }

    /**
     * Set in onCreateView; the click listeners, the adapter callbacks and updateCount all
     * dereference it, so they assume the view exists.
     */
    DialogFragmentFilterBinding binding;
    /**
     * Holds the same list reference that the manager keeps in its own field, so entries changed by
     * mergeFilterEntryList are the ones handed to the adapter.
     */
    private List<FilterEntry> filterEntryList;
    /**
     * Built on the first initRecyclerView call and reused afterwards; later calls only replace its
     * listener and rebind it.
     */
    private FilterDataAdapter adapter;
    /**
     * Null until setDialogCallback; while it is null, edits still change the manager but nothing
     * is notified and the loading type is left alone.
     */
    private DialogCallback callback;


    /**
     * Must run after onCreateView because it uses the binding; onViewCreated calls it after
     * initFilter so the entries already reflect mapFilter.
     */
    public void initRecyclerView() {

        filterEntryList = SearchFilterManager.getInstance().getFilterEntryList();

        if (adapter == null) {
            adapter = new FilterDataAdapter(getContext(), filterEntryList);
        }

        // Each callback changes the manager first and only then reads hasChange, so the host hears
        // about the new state.
        adapter.setOnFilterChange(new FilterDataAdapter.OnFilterChange() {
            @Override
            public void onEditChange() {
                // Edits write the range bounds into the entries; syncMapVaule copies them into
                // mapFilter and sets hasChange only when a bound actually differs.
                SearchFilterManager.getInstance().syncMapVaule();
                if (callback != null && SearchFilterManager.getInstance().hasChange()) {
                    callback.onFilterChange();
                    binding.loading.setLoadType(0);
                }
                if (adapter != null) {
                    // A full refresh, because syncMapVaule may have touched any range entry, not
                    // just one row.
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFilterAdd(int index, String filtercode, Object value) {
                // addFilter sets hasChange unconditionally, so whenever a callback is set it fires
                // on every add.
                SearchFilterManager.getInstance().addFilter(filtercode, value);
                if (callback != null && SearchFilterManager.getInstance().hasChange()) {
                    callback.onFilterChange();
                    binding.loading.setLoadType(0);
                }
                if (adapter != null) {
                    // Only the tapped row is redrawn, since an add changes a single filter code.
                    adapter.notifyItemChanged(index);
                }
            }

            @Override
            public void onFilterRemove(int index, String filtercode, Object value) {
                // removeFilter also sets hasChange unconditionally, even for an empty code or null
                // value.
                SearchFilterManager.getInstance().removeFilter(filtercode, value);
                if (callback != null && SearchFilterManager.getInstance().hasChange()) {
                    callback.onFilterChange();
                    binding.loading.setLoadType(0);
                }
                if (adapter != null) {
                    adapter.notifyItemChanged(index);
                }

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerview.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged redraws rows without change animations.
        binding.recyclerview.setItemAnimator(null);
        binding.recyclerview.setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The window is styled here, after onCreate; the null checks skip styling when there is no
        // dialog or window.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Zero decor padding and a transparent background let the MATCH_PARENT width reach
                // the screen edges, with the window anchored at the bottom using the
                // dialogBottomAnim animation.
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

                lp.windowAnimations = R.style.dialogBottomAnim;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the dialog title area; theme 0 keeps the default dialog theme.
        setStyle(STYLE_NO_TITLE, 0);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // The root is not attached to the container because DialogFragment places it itself.
        binding = DialogFragmentFilterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the addStateListener call at the end of onViewCreated, using the same scope,
        // field and listener instance.
        StateHub.getInstance().removeStateListener("search",
                "searchTotal",
                this);
    }

    @Override
    public void onStateUpdate(String fieldName, Object o) {
        // Only "searchTotal" is handled; the isEmpty check also guards against a null field name.
        if (!TextUtils.isEmpty(fieldName) && fieldName.equals("searchTotal")) {
            if (binding != null) {
                binding.loading.setLoadType(3);
                // The toast fires only for exactly 0, not for the -1 that buildSearchParams sets
                // while a result is pending.
                if (SearchFilterManager.getInstance().getCountTotal() == 0) {
                    ToastUtils.showToast(getContext(), "没有找到匹配，修改筛选条件试试~");
                }
                updateCount();
            }
        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // mergeFilterEntryList runs first, so the selected flags and bounds match mapFilter before
        // the adapter binds rows.
        SearchFilterManager.getInstance().initFilter();

        binding.tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pending range edits are synced before the hasChange check, then the dialog
                // closes; dismissAllowingStateLoss also works after state has been saved.
                SearchFilterManager.getInstance().syncMapVaule();
                if (callback != null && SearchFilterManager.getInstance().hasChange()) {
                    callback.onFilterChange();
                    binding.loading.setLoadType(0);
                }
                dismissAllowingStateLoss();
            }
        });

        binding.tvRest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // resetFilter always sets hasChange, so the callback fires whenever it is set;
                // every row may change, hence the full refresh.
                SearchFilterManager.getInstance().resetFilter();
                if (callback != null && SearchFilterManager.getInstance().hasChange()) {
                    callback.onFilterChange();
                    binding.loading.setLoadType(0);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });

        initRecyclerView();

        // Sets the initial loading type and count before registering for StateHub updates.
        binding.loading.setLoadType(3);

        updateCount();

        StateHub.getInstance().addStateListener("search",
                "searchTotal",
                this);
    }

    public void setDialogCallback(DialogCallback dialogCallback) {
        this.callback = dialogCallback;
    }

    /**
     * The ensure button is skipped while the total is negative (for example -1 after
     * buildSearchParams), so it keeps its last text until a new total arrives; otherwise the total
     * goes through ItemUtils.formatCount into R.string.search_item_total.
     */
    public void updateCount() {
        if (SearchFilterManager.getInstance().getCountTotal() >= 0) {
            binding.tvEnsure.setText(
                    getContext().getString(R.string.search_item_total, ItemUtils.formatCount(SearchFilterManager.getInstance().getCountTotal()))
            );
        }
    }
}
