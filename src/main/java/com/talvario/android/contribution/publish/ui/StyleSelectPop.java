/*
 * Shows a bottom popup with a two-column grid of selectable options and lets the user pick one.
 * Each option supplies its own name and selected flag, and OptionViewHolder draws the name plus a
 * check mark driven by that flag. A tap records the option in currentSelected; when a listener is
 * set, it also reports the option and dismisses. It then moves the selected flag to the tapped
 * option alone and redraws the grid. The title, if given, appears above the grid.
 */
package com.talvario.android.contribution.publish.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvario.android.contribution.R;
import com.talvario.commonview.spinner.TPHSelectPop;
import com.talvario.commonview.spinner.TPHSelectPop.ISelectable;
import com.talvario.commonview.xpopup.core.BottomPopupView;
import com.talvario.commonview.xpopup.util.XPopupUtils;
import com.taobao.uikit.feature.view.TRecyclerView;

import java.util.List;

/**
 * 风格单选
 */
public class StyleSelectPop extends BottomPopupView {
    /**
     * Shown only when non-empty; otherwise the title view keeps the visibility set in the layout.
     */
    private String filterTitleName;
    private final List<? extends TPHSelectPop.ISelectable> datas;

    private SingleSelectListener singleSelectListener;

    /**
     * Starts null and is replaced on each tap.
     */
    public TPHSelectPop.ISelectable currentSelected;

    public void setSingleSelectListener(SingleSelectListener singleSelectListener) {
        this.singleSelectListener = singleSelectListener;
    }

    /**
     * Writes the title view directly and makes it visible. This differs from the constructor's
     * title, which onCreate applies when the popup's content is created.
     */
    public void setTitle(String title) {
        this.filterTitleName = title;
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(filterTitleName);
        tvTitle.setVisibility(View.VISIBLE);

    }

    public StyleSelectPop(@NonNull Context context, String filterTitleName,
                          List<? extends TPHSelectPop.ISelectable> datas, SingleSelectListener singleSelectListener) {
        super(context);
        this.filterTitleName = filterTitleName;
        this.datas = datas;
        this.singleSelectListener = singleSelectListener;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.contribution_style_select_pop;
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.imgClose).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView tvTitle = findViewById(R.id.tvTitle);
        if (!TextUtils.isEmpty(this.filterTitleName)) {
            tvTitle.setText(filterTitleName);
            tvTitle.setVisibility(View.VISIBLE);
        }
        TRecyclerView mListView = findViewById(R.id.recycler_view);
        mListView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));


        // The adapter reads datas live, so the item count and bindings follow the list passed to
        // the constructor.
        RecyclerView.Adapter<ViewHolder> adapter = new RecyclerView.Adapter<ViewHolder>() {
            @Override
            public int getItemCount() {
                return datas.size();
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                holder.bind(datas.get(position));
            }

            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Every item uses the same layout and OptionViewHolder, whatever the view type.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.tph_layout_selectable_lineartext, parent, false);
                return new OptionViewHolder(view);
            }
        };
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new TRecyclerView.OnItemClickListener() {
            public void onItemClick(TRecyclerView parent, View view, int position, long id) {
                // position indexes datas directly, matching the adapter's one-to-one item order.
                currentSelected = datas.get(position);
                // Without a listener, the popup stays open and only the check mark moves.
                if (singleSelectListener != null) {
                    singleSelectListener.onOptionSelected(currentSelected);
                    dismiss();
                }
                // Equality rather than identity decides which options are flagged. Every option
                // equal to the tapped one becomes selected, and all others are cleared.
                for (ISelectable selectable : datas) {
                    selectable.setSelected(currentSelected.equals(selectable));
                }
                adapter.notifyDataSetChanged();


            }
        });
    }

    /**
     * A base holder, so the adapter can bind any ISelectable without knowing the concrete view.
     */
    public abstract static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void bind(ISelectable option);
    }

    private static class OptionViewHolder extends ViewHolder {
        ImageView checkIcon;
        TextView titleText;

        public OptionViewHolder(View itemView) {
            super(itemView);
            this.checkIcon = itemView.findViewById(R.id.imgSelected);
            this.titleText = itemView.findViewById(R.id.tvTitle);
        }

        @Override
        public void bind(ISelectable option) {
            titleText.setText(option.getName());
            // The check icon image is the same for every option; only its visibility shows
            // selection.
            checkIcon.setImageResource(R.drawable.tph_icon_checked_black);

            // Text color and check visibility both follow isSelected, so the two stay in step.
            if (option.isSelected()) {
                titleText.setTextColor(0xff33353B);
            } else {
                titleText.setTextColor(0xff9B9FAB);
            }
            checkIcon.setVisibility(option.isSelected() ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Called once per tap with the tapped option, before the popup dismisses.
     */
    public interface SingleSelectListener {
        void onOptionSelected(ISelectable option);
    }

}
