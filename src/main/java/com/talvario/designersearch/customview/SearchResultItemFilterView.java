/*
 * A search-result header bar that lets the user pick one of three sort fields or open a filter
 * dialog, and styles its labels to match the shared SearchFilterManager singleton. A sort click
 * writes the chosen field into the manager, repaints the bar, notifies the OnFilterChange listener
 * and logs a click event. The filter button opens a FilterDialog whose callback notifies the
 * listener and repaints the filter label. The selection lives in the manager, not in this view, so
 * code elsewhere that changes it needs to call refreshSortView to keep the bar in step.
 */
package com.talvario.designersearch.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.talvario.designersearch.R;
import com.talvario.designersearch.databinding.LayoutSearchResultFilterviewBinding;
import com.talvario.designersearch.filter.FilterDialog;
import com.talvario.designersearch.filter.SearchFilterManager;
import com.talvario.utils.UTUtil;

import java.util.HashMap;

public class SearchResultItemFilterView extends RelativeLayout {

    public Context context;

    public LayoutSearchResultFilterviewBinding binding;

    /**
     * Set by the host to react to a new sort or filter choice; it may be null, so each call site
     * checks it before calling.
     */
    public OnFilterChange onFilterChange;

    public void setOnFilterChange(OnFilterChange onFilterChange) {
        this.onFilterChange = onFilterChange;
    }

    public SearchResultItemFilterView(Context context) {
        this(context, null);
    }

    public SearchResultItemFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs exactly once per instance whichever
     * constructor inflates the view.
     */
    public SearchResultItemFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        binding = LayoutSearchResultFilterviewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.sortPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the field that is already active returns at once, so there is no
                // repaint, listener call or tracking event.
                if (SearchFilterManager.getInstance().getSortField().equals("COMMISSION_FEE")) {
                    return;
                }
                SearchFilterManager.getInstance().setSortField("COMMISSION_FEE");
                // The bar is repainted before the listener runs, so the new highlight shows even
                // if the listener starts a slow reload.
                refreshSortView();
                if (onFilterChange != null) {
                    onFilterChange.onFilterChange();
                }
                UTUtil.clickEventTrack("Page_selectionsearchResult", "sortbycommissionClick", new HashMap<>());
            }
        });

        binding.sortXiaoliang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SearchFilterManager.getInstance().getSortField().equals("SOLD_COUNT")) {
                    return;
                }
                SearchFilterManager.getInstance().setSortField("SOLD_COUNT");
                refreshSortView();
                if (onFilterChange != null) {
                    onFilterChange.onFilterChange();
                }
                UTUtil.clickEventTrack("Page_selectionsearchResult", "sortbysalesClick", new HashMap<>());
            }
        });
        binding.sortZonghe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SearchFilterManager.getInstance().getSortField().equals("ALGO_SCORE")) {
                    return;
                }
                SearchFilterManager.getInstance().setSortField("ALGO_SCORE");
                refreshSortView();
                if (onFilterChange != null) {
                    onFilterChange.onFilterChange();
                }
                UTUtil.clickEventTrack("Page_selectionsearchResult", "sortClick", new HashMap<>());
            }
        });
        binding.llFilter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh dialog is built on every click; its callback notifies the listener first
                // and then updates the filter icon and label.
                FilterDialog dialog = new FilterDialog();
                dialog.setDialogCallback(new FilterDialog.DialogCallback() {
                    @Override
                    public void onFilterChange() {
                        if (onFilterChange != null) {
                            onFilterChange.onFilterChange();
                        }
                        refreshFilterView();
                    }

                });

                // A support FragmentManager is needed to show the dialog, so with any other kind
                // of context the dialog is skipped and only the tracking event is sent.
                if (getContext() instanceof FragmentActivity) {
                    dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "filterDialog");
                }
                UTUtil.clickEventTrack("Page_selectionsearchResult", "filterClick", new HashMap<>());
            }
        });
        // The first paint reads the manager's current sort field, and through refreshSortView it
        // also sets the filter indicator.
        refreshSortView();

    }

    /**
     * Uses the selected icon with blue bold text when any filter is set, and the plain icon with
     * dark regular text when the manager reports no filters.
     */
    public void refreshFilterView() {
        if (SearchFilterManager.getInstance().isFilterEmpty()) {
            binding.iconFilter.setImageResource(R.drawable.icon_search_result_filter);
            binding.tvFilter.setTextColor(Color.parseColor("#33353B"));
            binding.tvFilter.setTypeface(Typeface.DEFAULT);
        } else {
            binding.iconFilter.setImageResource(R.drawable.icon_search_result_filter_sel);
            binding.tvFilter.setTextColor(Color.parseColor("#3C6EFF"));
            binding.tvFilter.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    /**
     * Highlights the currently selected sort option.
     */
    public void refreshSortView() {
        // All three labels are reset to the plain style first, so at most one ends up highlighted;
        // a sort field that matches none of the three leaves all of them plain.
        binding.sortZonghe.setTextColor(Color.parseColor("#33353B"));
        binding.sortXiaoliang.setTextColor(Color.parseColor("#33353B"));
        binding.sortPrice.setTextColor(Color.parseColor("#33353B"));
        binding.sortZonghe.setTypeface(Typeface.DEFAULT);
        binding.sortXiaoliang.setTypeface(Typeface.DEFAULT);
        binding.sortPrice.setTypeface(Typeface.DEFAULT);

        if (SearchFilterManager.getInstance().getSortField().equals("ALGO_SCORE")) {
            binding.sortZonghe.setTextColor(Color.parseColor("#3C6EFF"));
            binding.sortZonghe.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (SearchFilterManager.getInstance().getSortField().equals("SOLD_COUNT")) {
            binding.sortXiaoliang.setTextColor(Color.parseColor("#3C6EFF"));
            binding.sortXiaoliang.setTypeface(Typeface.DEFAULT_BOLD);
        }
        if (SearchFilterManager.getInstance().getSortField().equals("COMMISSION_FEE")) {
            binding.sortPrice.setTextColor(Color.parseColor("#3C6EFF"));
            binding.sortPrice.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Repainting the filter indicator here means one call to refreshSortView updates the whole
        // bar.
        refreshFilterView();
    }


    /**
     * The callback carries no data, so the receiver has to read the new sort field and filters
     * from SearchFilterManager.
     */
    public interface OnFilterChange {
        void onFilterChange();
    }


}
