/*
 * Shows stored search keywords as clickable labels in a flowing layout, with a delete icon that
 * asks for confirmation before clearing the stored history and hiding the view. The host supplies
 * a provider that builds each label's TextView and a listener for label clicks, then passes the
 * keywords to setLabData, which rebuilds the labels at once. The provider must be set before the
 * data, or nothing is drawn.
 */
package com.talvario.designersearch.customview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import java.util.List;

public class SearchHistoryView extends RelativeLayout {

    private FlowLabelLayout labelLayout;
    private List<SearchKeyEntry> labels;
    private Context context ;
    private ImageView iv_delete;
    private  LabelEventLiastener labelEventListener;
    private  LabelTextViewProvider labelTextViewProvider;

    /**
     * Lets the host decide how each label looks; refreshUI calls it once per keyword with that
     * keyword's text.
     */
    public interface LabelTextViewProvider{
        TextView createLabelView(Context context , String text);
    }


    /**
     * Receives the whole SearchKeyEntry behind a tapped label, not just its text.
     */
    public interface   LabelEventLiastener{
        void onLabelClick(SearchKeyEntry searchKeyEntry);


    }


    public SearchHistoryView(Context context) {
        this(context, null);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchHistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context1) {
        this.context = context1;
        // Passing this as the root attaches the inflated views directly under this view, so the
        // findViewById calls below find them.
        View view = LayoutInflater.from(context1).inflate(R.layout.layout_search_history, this);
        labelLayout = (FlowLabelLayout)view.findViewById(R.id.fl_labs);
        iv_delete = (ImageView) view.findViewById(R.id.im_delete);
        iv_delete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(getContext())
                        .setTitle("重要提示")
                        .setMessage("您确定要删除搜索历史么？")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // History is cleared only on the positive button. The labels stay
                                // in labelLayout and are hidden together with the whole view.
                                SearchHistoryManager.getInstance().clearHistory();
                                setVisibility(GONE);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
    }

    /**
     * Returns without changing anything while labelLayout or the provider is missing. If data is
     * set before the provider, nothing is drawn until setLabData is called again.
     */
    private void refreshUI(){
        if (labelLayout == null ){
            return;
        }

        if (labelTextViewProvider == null){
            return;
        }

        // Old labels are removed first so repeated calls don't stack duplicates. A null or empty
        // list hides the whole view.
        labelLayout.removeAllViews();
        if (labels == null || labels.size() == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // keyword is final, so each click listener captures its own entry. Three entries give
        // three labels, in list order.
        for (final SearchKeyEntry keyword : labels) {
            TextView labelView = labelTextViewProvider.createLabelView(getContext(),keyword.getKeyword());
            labelLayout.addView(labelView, new ViewGroup.MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            labelView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so one set after the labels are built
                    // still receives clicks.
                    if (labelEventListener != null){
                        labelEventListener.onLabelClick(keyword);
                    }


                }
            });
        }
    }


    /**
     * Stores the caller's list reference and redraws right away.
     */
    public void setLabData(List<SearchKeyEntry> labs){
        this.labels =  labs;
        refreshUI();
    }

    public void setLabelEventListener(LabelEventLiastener labelEventListener) {
        this.labelEventListener = labelEventListener;
    }

    public void setLabelTextViewProvider(LabelTextViewProvider labelTextViewProvider) {
        this.labelTextViewProvider = labelTextViewProvider;
    }
}
