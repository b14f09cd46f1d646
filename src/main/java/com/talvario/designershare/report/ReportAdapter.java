/*
 * Shows a list of strings as rows, each with a check icon drawn selected only for the row whose
 * index equals currentPosition. A tap on a row reports that row's position to an optional
 * OnItemClick listener and changes no state here. A caller that wants the tap to move the check
 * calls setCurrentPosition and then refreshes the list so the rows rebind.
 */
package com.talvario.designershare.report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.taobao.ihomed.R;
import com.taobao.uikit.feature.view.TTextView;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public TTextView tTextView;
        public ImageView iv_check;

        public ReportViewHolder(View itemView) {
            super(itemView);
            tTextView = itemView.findViewById(R.id.tv_report_item);
            iv_check = itemView.findViewById(R.id.iv_check);
        }
    }
    private List<String> dataStrings;
    private Context context;
    /**
     * A value of -1 matches no adapter position, so until a position is set every row shows the
     * unselected icon.
     */
    private int currentPosition = -1;

    public ReportAdapter(Context context, List<String> dataStrings){
        this.dataStrings = dataStrings;
        this.context = context;
    }

    /**
     * Only stores the index; rows already on screen keep their old icon until they are rebound.
     */
    public void setCurrentPosition(int position){
        currentPosition = position;
    }


    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report,parent,false));
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, final int position) {
        holder.tTextView.setText(dataStrings.get(position));
        // The icon is set in both branches because recycled holders may still carry the selected
        // image from an earlier row.
        if (currentPosition == position){
            holder.iv_check.setImageResource(R.drawable.gloabl_report_check_select);
        }else {
            holder.iv_check.setImageResource(R.drawable.gloabl_report_check_unselect);
        }
        // The listener is replaced on every bind, so a recycled row reports its newest position,
        // not the one it was created for.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClick != null){
                    onItemClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataStrings.size();
    }

    public interface OnItemClick{
        void onItemClick(int position);
    }

    /**
     * Stays null until setOnItemClick is called; taps before that are ignored by the null check in
     * the click handler.
     */
    private OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick = onItemClick;
    }
}
