/*
 * Shows the newer search history as clickable labels, folded to two rows by default with an expand
 * label at the end. setLabData reads the list from SearchHistoryManager, sets the row limit from
 * the fold state and rebuilds the labels through refreshUI. When FlowLabelLayout finishes laying
 * out, it passes a per-row list to handlerLayoutComplete, which trims labels past row two and
 * appends the fold label. Tapping the fold label clears the fold state, lifts the row limit,
 * records a click event and rebuilds. The delete icon clears the newer history without
 * confirmation and reloads.
 */
package com.talvario.designersearch.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvario.commonview.FlowLabelLayout;
import com.talvario.designersearch.R;
import com.talvario.designersearch.entry.SearchKeyEntry;
import com.talvario.designersearch.history.SearchHistoryManager;
import com.talvario.utils.UTUtil;

import java.util.List;

public class SearchHistoryViewV2 extends RelativeLayout{

    private FlowLabelLayout labelLayout;
    private List<SearchKeyEntry> labels;
    private ImageView iv_delete;
    private Context mContext;
    private LabelEventLiastener labelEventListener;
    private LabelTextViewProvider labelTextViewProvider;
    /**
     * True while the list is limited to two rows. Only the fold label sets it to false, and
     * nothing sets it back, so once expanded the view stays expanded.
     */
    private boolean mFlodState = true;
    /**
     * Tag that marks the fold label among labelLayout's children, so handlerLayoutComplete can
     * tell it apart from a keyword label.
     */
    private static final String FLOD_TAG = "flod";
    public interface LabelTextViewProvider{
        TextView createLabelView(Context context , String text);
    }


    public interface   LabelEventLiastener{
        void onLabelClick(SearchKeyEntry searchKeyEntry);
    }

    public SearchHistoryViewV2(Context context) {
        this(context, null);
    }

    public SearchHistoryViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHistoryViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context1) {
        // Inflated without a parent and then added with addView, so the root gets this
        // RelativeLayout's default layout params instead of those in the XML.
        View view = LayoutInflater.from(context1).inflate(R.layout.lauout_search_history_v2, null);
        labelLayout = (FlowLabelLayout) view.findViewById(R.id.fl_labs);
        iv_delete = (ImageView) view.findViewById(R.id.im_delete);
        iv_delete.setOnClickListener(v -> {
            SearchHistoryManager.getInstance().clearNewHistory();
            // Reloads from the manager. If the reloaded list is null or empty, refreshUI hides the
            // view.
            setLabData();
        });
        addView(view);

        // handlerLayoutComplete treats each entry of the reported list as the number of children
        // in one row.
        labelLayout.setOnLayoutCompleteCallback(new FlowLabelLayout.OnLayouCompleteCallback() {
            @Override
            public void onLayoutComplete(List<Integer> integerList) {
                handlerLayoutComplete(integerList);
            }
        });

    }

    private void refreshUI(){
        if (labelLayout == null ){
            return;
        }
        if (labelTextViewProvider == null){
            return;
        }
        labelLayout.removeAllViews();
        if (labels == null || labels.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (final SearchKeyEntry keyword : labels) {
            TextView labelView = labelTextViewProvider.createLabelView(getContext(),keyword.getKeyword());
            labelLayout.addView(labelView, new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            labelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (labelEventListener != null){
                        labelEventListener.onLabelClick(keyword);
                    }
                }
            });
        }
    }

    /**
     * Adds the tappable fold label as the last child of labelLayout, tagged with FLOD_TAG.
     */
    public void addFlodView(){
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_view_history_flod,null);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mFlodState = false;
                // The limit is lifted before refreshUI so the rebuilt labels can use every row.
                // Because mFlodState is now false, the next layout callback adds no fold label.
                labelLayout.setMaxRows(Integer.MAX_VALUE);
                UTUtil.clickEventTrack("Page_sellectionSearch", "spreadhistoryClick",null);
                refreshUI();
            }
        });
        view.setTag(FLOD_TAG);
        labelLayout.addView(view , new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Acts only while folded and when more than two rows were reported. If the last child already
     * carries FLOD_TAG, it removes that fold label and the child before it to make room for a
     * fresh one. Otherwise it keeps the children of the first two rows and removes the rest.
     * Example: rows of 4, 3 and 2 children give startIndex 7, so children 7 and 8 are removed and
     * the new fold label becomes child 7.
     */
    public void handlerLayoutComplete(List<Integer> ies){
        if ( ies != null && ies.size()> 2 && mFlodState){

            View view = labelLayout.getChildAt(labelLayout.getChildCount() - 1);
            if (view.getTag() != null && view.getTag().equals(FLOD_TAG)){
                labelLayout.removeViews(labelLayout.getChildCount() - 2,2);
            }else{
                int startIndex = 0;
                for (int i = 0;i < 2 ;i++){
                    startIndex += ies.get(i);
                }
                labelLayout.removeViews(startIndex , (labelLayout.getChildCount() - startIndex ));
            }
            addFlodView();
        }
    }

    /**
     * The row limit is applied before rebuilding, so the layout pass that follows already reflects
     * the fold state.
     */
    public void setLabData(){
        if (mFlodState){
            labelLayout.setMaxRows(2);
         }else{
            labelLayout.setMaxRows(Integer.MAX_VALUE);
        }
        this.labels = SearchHistoryManager.getInstance().getNewHistory();
        refreshUI();
    }

    public void setLabelEventListener(LabelEventLiastener labelEventListener) {
        this.labelEventListener = labelEventListener;
    }

    public void setLabelTextViewProvider(LabelTextViewProvider labelTextViewProvider) {
        this.labelTextViewProvider = labelTextViewProvider;
    }
}
