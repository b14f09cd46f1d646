package com.taobao.taopai.business.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.request.buyershow.RecorderTemplate;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

import java.util.List;

/**
 * Stand-in for the video SDK's template strip adapter: one cover image per recorder template in a
 * DiscreteScrollView; a tap on a cover is reported as an item click at its position.
 */
public class DiscreteAdapter extends RecyclerView.Adapter<DiscreteAdapter.CoverHolder> {

    private final List<RecorderTemplate> templates;
    private AdapterView.OnItemClickListener onItemClickListener;

    public DiscreteAdapter(List<RecorderTemplate> templates) {
        this.templates = templates;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public CoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        TUrlImageView image = new TUrlImageView(parent.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new CoverHolder(image);
    }

    @Override
    public void onBindViewHolder(final CoverHolder holder, int position) {
        holder.image.setImageUrl(templates.get(position).logoUrl);
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    // An AdapterView would pass itself and the item's id here; this stub passes
                    // null for the view and the position again as the id, so listeners must not
                    // use either.
                    onItemClickListener.onItemClick(null, v, pos, pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return templates == null ? 0 : templates.size();
    }

    static class CoverHolder extends RecyclerView.ViewHolder {
        final TUrlImageView image;

        CoverHolder(TUrlImageView image) {
            super(image);
            this.image = image;
        }
    }
}
