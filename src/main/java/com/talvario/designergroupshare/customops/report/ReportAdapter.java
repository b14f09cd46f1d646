/*
 * Renders a list of strings as tappable rows, each with a check icon, and marks only the row whose
 * index equals the stored selected position. A tap passes the row's index to an optional listener.
 * The adapter never changes the selection itself, so the caller must call setSelectedPosition and
 * then refresh the list for the check icons to move.
 */
package com.talvario.designergroupshare.customops.report;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designergroupshare.R;
import com.taobao.uikit.feature.view.TTextView;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {

    private final List<String> items;
    private final Context context;
    /**
     * -1 matches no row index, so every row starts unchecked until a selection is set.
     */
    private int selectedPosition = -1;
    private OnItemClick onItemClickListener;

    public ReportAdapter(Context context, List<String> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, final int position) {
        holder.textView.setText(items.get(position));
        if(selectedPosition == position){
            holder.checkImage.setImageResource(R.drawable.gloabl_report_check_select);
        }else{
            holder.checkImage.setImageResource(R.drawable.gloabl_report_check_unselect);
        }
        // The listener field is read when the click happens, not at bind time, so a listener set
        // after binding still receives clicks; the index passed is the position captured when this
        // row was last bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to attach it.
        return new ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report, parent, false));
    }

    /**
     * Only stores the index; no row is redrawn until the caller notifies the adapter.
     */
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
    }

    public void setOnItemClickListener(OnItemClick onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClick{ void onItemClick(int position);}

    public class ReportViewHolder extends RecyclerView.ViewHolder {

        public TTextView textView;
        public ImageView checkImage;

        public ReportViewHolder(View v) {
            super(v);
            textView = v.findViewById(R.id.tv_report_item);
            checkImage = v.findViewById(R.id.iv_check);
        }
    }
}
