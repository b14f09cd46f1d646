/*
 * Sort bar with three text options that highlights the chosen one and tells a listener when the
 * user taps any option. Each tap runs changeSort to restyle the labels. It then calls the listener
 * with currentSort and sends a click tracking event tagged with pageName and the shared tracking
 * params. resetSort and outside calls to changeSort change the highlight without notifying the
 * listener.
 */
package com.talvario.designersearch.imgsearch.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.talvario.designersearch.databinding.LayoutImageSearchSortviewBinding;
import com.talvario.designersearch.imgsearch.ImageSearchUtParamsManager;
import com.talvario.utils.UTUtil;

public class ImageSearchFilterView extends LinearLayout {
    /**
     * Page name sent with every click tracking event; setPageName replaces it.
     */
    public String pageName="Page_visualSearchResult";

    public interface OnSortChangeListener{
        void onSortChanged(String sort);
    }

    private OnSortChangeListener listener;

    /**
     * Starts empty, so the first changeSort call always applies styling, whatever its value.
     */
    private String currentSort = "";

    /**
     * Sort values passed to changeSort and to the listener; each maps to one label in the binding.
     */
    public final static String SORT_XIAOLIANG = "salesDesc";
    public final static String SORT_YONGJIN = "priceDesc";
    public final static String SORT_ZONGHE = "default";

    LayoutImageSearchSortviewBinding binding;

    public ImageSearchFilterView(Context context) {
        this(context, null);
    }

    public ImageSearchFilterView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageSearchFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Returns without restyling when the sort is unchanged. Otherwise it resets all three labels
     * to dark regular text, then bolds and colors the matching one.
     */
    public void changeSort(String newSort) {
        if (currentSort.equals(newSort)) {
            return;
        }
        currentSort = newSort;
        binding.sortZonghe.setTextColor(Color.parseColor("#33353B"));
        binding.sortXiaoliang.setTextColor(Color.parseColor("#33353B"));
        binding.sortPrice.setTextColor(Color.parseColor("#33353B"));

        binding.sortZonghe.setTypeface(Typeface.DEFAULT);
        binding.sortXiaoliang.setTypeface(Typeface.DEFAULT);
        binding.sortPrice.setTypeface(Typeface.DEFAULT);

        // A value that matches none of the three constants is still stored as currentSort, but
        // every label keeps the reset style.
        switch (newSort){
            case SORT_XIAOLIANG:
                binding.sortXiaoliang.setTextColor(Color.parseColor("#3C6EFF"));
                binding.sortXiaoliang.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case  SORT_YONGJIN:
                binding.sortPrice.setTextColor(Color.parseColor("#3C6EFF"));
                binding.sortPrice.setTypeface(Typeface.DEFAULT_BOLD);
                break;
            case SORT_ZONGHE:
                binding.sortZonghe.setTextColor(Color.parseColor("#3C6EFF"));
                binding.sortZonghe.setTypeface(Typeface.DEFAULT_BOLD);
                break;
        }
    }

    public String getCurrentSort() {
        return currentSort;
    }

    public void initView(Context context) {
        // Inflated with attachToParent set to true, so the sort labels are children of this layout
        // before their click listeners are attached.
        binding = LayoutImageSearchSortviewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.sortPrice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Even when this option is already selected, the listener and tracking still fire,
                // because changeSort skips only the restyling.
                changeSort(SORT_YONGJIN);
                if (listener != null) {
                    listener.onSortChanged(currentSort);
                }
                UTUtil.clickEventTrack(pageName, "sortbycommissionClick", ImageSearchUtParamsManager.getInstance().getParams());
            }
        });

        binding.sortXiaoliang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSort(SORT_XIAOLIANG);
                if (listener != null) {
                    listener.onSortChanged(currentSort);
                }
                UTUtil.clickEventTrack(pageName, "sortbysalesClick", ImageSearchUtParamsManager.getInstance().getParams());
            }
        });

        binding.sortZonghe.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeSort(SORT_ZONGHE);
                if (listener != null) {
                    listener.onSortChanged(currentSort);
                }
                UTUtil.clickEventTrack(pageName, "sortClick", ImageSearchUtParamsManager.getInstance().getParams());
            }
        });
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setOnSortChangeListener(OnSortChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Does not call the listener, so only the labels and currentSort change.
     */
    public void resetSort(){
        changeSort(SORT_ZONGHE);
    }
}
