/*
 * A toolbar view for search results that offers four sort choices, a commission-only toggle and a
 * button that opens FilterDialog. All of this state lives in the SearchFilterManager singleton,
 * not in the view. Each tap writes the new choice to that singleton and then repaints from it
 * through refreshSortView, refreshFilterView or refreshOnlyCommsion. After that it calls the
 * optional OnFilterChange listener, and most taps also send a UTUtil click event carrying the
 * search key and page name. Every constructor ends in initView, so the binding exists once
 * construction is done.
 */
package com.talvario.designerrender.filter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.talvario.designerrender.R;
import com.talvario.designerrender.databinding.LayoutSearchResultFilterviewBinding;
import com.talvario.utils.UTUtil;

import java.util.HashMap;
import java.util.Map;

public class SearchResultItemFilterView extends RelativeLayout {

    /**
     * Set in initView and never replaced; every refresh method reads views through it.
     */
    LayoutSearchResultFilterviewBinding binding;
    /**
     * May be null; each notification site checks for null before calling it.
     */
    private OnFilterChange onFilterChange;
    /**
     * Sent as the "keyword" tracking parameter; it stays null until setSearchKey is called.
     */
    private String searchKey;

    /**
     * Chains through the two-argument constructor to the three-argument one, so initView runs
     * exactly once.
     */
    public SearchResultItemFilterView(Context context) {
        this(context,null);
    }

    /**
     * Default tracking page; setUtPageName replaces it and may also reveal the sortNew option.
     */
    private String pageName = "Page_selectionsearchResult";
    private Context context;
    
    private void initView(Context context) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        
        // Passing true attaches the inflated layout to this RelativeLayout as its child.
        binding = LayoutSearchResultFilterviewBinding.inflate(layoutInflater,this,true);
        binding.sortPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the sort that is already active returns at once, so no repaint, callback
                // or tracking happens. The manager's sort field must be non-null, because equals
                // is called on it.
                if(SearchFilterManager.getInstance().getSortField().equals("COMMISSION_FEE")){
                    return;
                }
                SearchFilterManager.getInstance().setSortField("COMMISSION_FEE");
                // Repaints before notifying, so the highlight already matches the manager when the
                // listener reloads results.
                refreshSortView();
                if(onFilterChange != null){
                    onFilterChange.onFilterChange();
                }
                Map<String,String> params = new HashMap<>();
                params.put("keyword",searchKey);
                UTUtil.clickEventTrack(pageName,"sortbycommissionClick",params);
            }
        });

        // Same flow as the other sort buttons, for SOLD_COUNT.
        binding.sortXiaoliang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SearchFilterManager.getInstance().getSortField().equals("SOLD_COUNT")){
                    return;
                }
                SearchFilterManager.getInstance().setSortField("SOLD_COUNT");
                refreshSortView();
                if(onFilterChange != null){
                    onFilterChange.onFilterChange();
                }
                Map<String,String> params = new HashMap<>();
                params.put("keyword",searchKey);
                UTUtil.clickEventTrack(pageName,"sortbysalesClick",params);
            }
        });

        // Same flow, for ALGO_SCORE_APP.
        binding.sortZonghe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SearchFilterManager.getInstance().getSortField().equals("ALGO_SCORE_APP")){
                    return;
                }
                SearchFilterManager.getInstance().setSortField("ALGO_SCORE_APP");
                refreshSortView();
                if(onFilterChange != null){
                    onFilterChange.onFilterChange();
                }
                Map<String,String> params = new HashMap<>();
                params.put("keyword",searchKey);
                UTUtil.clickEventTrack(pageName,"sortClick",params);
            }
        });

        // Same flow, for POST_TIME, except that no tracking event is sent.
        binding.sortNew.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(SearchFilterManager.getInstance().getSortField().equals("POST_TIME")){
                    return;
                }
                SearchFilterManager.getInstance().setSortField("POST_TIME");
                refreshSortView();
                if(onFilterChange != null){
                    onFilterChange.onFilterChange();
                }
            }
        });

        binding.llOnlyCommision.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the manager flag with no early return, so every tap notifies the listener
                // and sends tracking.
                SearchFilterManager.getInstance().setOnlyCommsionFee(!SearchFilterManager.getInstance().isOnlyCommsionFee());
                refreshOnlyCommsion();
                if(onFilterChange != null){
                    onFilterChange.onFilterChange();
                }
                Map<String,String> params = new HashMap<>();
                params.put("keyword",searchKey);
                UTUtil.clickEventTrack(pageName,"commissionmerchandiseClick",params);
            }
        });

        binding.llFilter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new dialog on each tap. Its callback first tells this view's listener
                // and then repaints the filter button from the manager.
                FilterDialog filterDialog = new FilterDialog();
                filterDialog.setDialogCallback(new FilterDialog.DialogCallback() {
                    @Override
                    public void onFilterChange() {
                        if(onFilterChange != null){
                            onFilterChange.onFilterChange();
                        }
                        refreshFilterView();
                    }
                });

                // The dialog is shown only when the context is a FragmentActivity; the tracking
                // event below fires either way.
                if(getContext() instanceof FragmentActivity){
                    filterDialog.show(  ((FragmentActivity)getContext()).getSupportFragmentManager(),"filterDialog");
                }

                Map<String,String> params = new HashMap<>();
                params.put("keyword",searchKey);
                UTUtil.clickEventTrack(pageName,"filterClick",params);
            }
        });

        // Paints the initial state from the manager, so a bar created after filters were chosen
        // shows them right away.
        refreshSortView();
    }

    public SearchResultItemFilterView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SearchResultItemFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Two styles are chosen by isFilterEmpty: the plain icon and regular text when no filter is
     * set, the selected icon and bold text otherwise.
     */
    public void refreshFilterView(){
        if(SearchFilterManager.getInstance().isFilterEmpty()){
            binding.iconFilter.setImageResource(R.drawable.icon_search_result_filter);
            binding.tvFilter.setTextColor(Color.parseColor("#33353B"));
            binding.tvFilter.setTypeface(Typeface.DEFAULT);
        }else{
            binding.iconFilter.setImageResource(R.drawable.icon_search_result_filter_sel);
            binding.tvFilter.setTextColor(Color.parseColor("#3C6EFF"));
            binding.tvFilter.setTypeface(Typeface.DEFAULT_BOLD);
        }
    }

    public void refreshOnlyCommsion(){
        if(SearchFilterManager.getInstance().isOnlyCommsionFee()){
            binding.iconOnlyCommsionfee.setImageResource(R.drawable.icon_only_commision_selected);
        }else{
            binding.iconOnlyCommsionfee.setImageResource(R.drawable.icon_only_commision_default);
        }
    }

    /**
     * Resets all four sort labels to the plain style and then highlights only the one equal to the
     * manager's sort field; if no label matches, all four stay plain. It also calls the other two
     * refreshes, so one call repaints the whole bar.
     */
    public void refreshSortView(){
        binding.sortZonghe.setTextColor(Color.parseColor("#33353B"));
        binding.sortXiaoliang.setTextColor(Color.parseColor("#33353B"));
        binding.sortPrice.setTextColor(Color.parseColor("#33353B"));
        binding.sortNew.setTextColor(Color.parseColor("#33353B"));

        binding.sortZonghe.setTypeface(Typeface.DEFAULT);
        binding.sortXiaoliang.setTypeface(Typeface.DEFAULT);
        binding.sortPrice.setTypeface(Typeface.DEFAULT);
        binding.sortNew.setTypeface(Typeface.DEFAULT);

        if(SearchFilterManager.getInstance().getSortField().equals("ALGO_SCORE_APP")){
            binding.sortZonghe.setTextColor(Color.parseColor("#3C6EFF"));
            binding.sortZonghe.setTypeface(Typeface.DEFAULT_BOLD);
        }

        if(SearchFilterManager.getInstance().getSortField().equals("SOLD_COUNT")){
            binding.sortXiaoliang.setTextColor(Color.parseColor("#3C6EFF"));
            binding.sortXiaoliang.setTypeface(Typeface.DEFAULT_BOLD);
        }

        if(SearchFilterManager.getInstance().getSortField().equals("COMMISSION_FEE")){
            binding.sortPrice.setTextColor(Color.parseColor("#3C6EFF"));
            binding.sortPrice.setTypeface(Typeface.DEFAULT_BOLD);
        }

        if(SearchFilterManager.getInstance().getSortField().equals("POST_TIME")){
            binding.sortNew.setTextColor(Color.parseColor("#3C6EFF"));
            binding.sortNew.setTypeface(Typeface.DEFAULT_BOLD);
        }

        refreshFilterView();
        refreshOnlyCommsion();
    }

    /**
     * The callback takes no arguments; listeners read the new sort and filter state from
     * SearchFilterManager.
     */
    public interface OnFilterChange{
        void onFilterChange();
    }

    public void setOnFilterChange(OnFilterChange onFilterChange) {
        this.onFilterChange = onFilterChange;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    /**
     * Only these two page names make sortNew visible, and nothing here hides it again. The
     * argument must be non-null because equals is called on it.
     */
    public void setUtPageName(String pageName) {
        this.pageName = pageName;
        if(pageName.equals("Page_shopHomepageItem") || pageName.equals("Page_shopsearchResult")){
            binding.sortNew.setVisibility(VISIBLE);
        }
    }
}
