/*
 * Shows a single-choice list of report reasons. Each string in dataStrings becomes one row, and a
 * row's check icon is drawn selected only when its position equals currentPosition. The adapter
 * never changes the selection itself. A row tap is only passed on to the OnItemClick listener,
 * which must call setCurrentPosition and then notify the adapter so the rows rebind with the new
 * icons.
 */
package com.talvario.designergroupshare.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.designergroupshare.R;
import com.taobao.uikit.feature.view.TTextView;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {
    public List<String> dataStrings;
    public Context context;
    /**
     * -1 matches no row, since positions start at 0, so every row is unchecked until a selection
     * is set.
     */
    public int currentPosition = -1;
    public OnItemClick onItemClick;

    public ReportAdapter(Context context, List<String> dataStrings) {
        this.dataStrings = dataStrings;
        this.context = context;
    }

    @NonNull
    @Override
    public ReportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReportViewHolder(LayoutInflater.from(context).inflate(R.layout.item_report, parent, false));
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull ReportViewHolder holder, int position) {
        holder.tTextView.setText(dataStrings.get(position));
        if (currentPosition == position) // 当前选中的
        {
            holder.iv_check.setImageResource(R.drawable.gloabl_report_check_select);
        } else {
            holder.iv_check.setImageResource(R.drawable.gloabl_report_check_unselect);
        }

        // The listener receives the position captured at bind time; with no listener set, the tap
        // is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataStrings.size();
    }

    public class ReportViewHolder extends RecyclerView.ViewHolder {
        public TTextView tTextView;
        public ImageView iv_check;

        public ReportViewHolder(@NonNull View itemView) {
            super(itemView);
            tTextView = itemView.findViewById(R.id.tv_report_item);
            iv_check = itemView.findViewById(R.id.iv_check);
        }
    }

    /**
     * Only stores the value; the icons change on the next rebind, so callers must notify the
     * adapter afterwards.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }
}
