/*
 * Shows a row of filter tiles, each with a name and a preview bitmap. The tile whose filter type
 * equals the selected type gets an orange border. A tap first reports the tile's position to the
 * optional item click listener and then selects that tile's filter type, which rebinds every tile.
 * The selection is stored as a filter type rather than a position, so it still applies after
 * setFilterEffects replaces the list, provided the new list has an effect of that type.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.album.entities.FilterEffect;
import com.taobao.android.pissarro.util.GPUImageFilterTools;
import com.taobao.android.pissarro.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BottomFilterAdapter extends RecyclerView.Adapter<BottomFilterAdapter.FilterViewHolder> {

  private Context context;
  private LayoutInflater inflater;
  private AdapterView.OnItemClickListener itemClickListener;
  private List<FilterEffect> filterEffects = new ArrayList<>();

  /**
   * NORMAL stays selected until setFilterType runs or a tile is tapped.
   */
  private GPUImageFilterTools.FilterType selectedFilterType = GPUImageFilterTools.FilterType.NORMAL;

  public BottomFilterAdapter(Context context) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    return filterEffects.size();
  }

  public FilterEffect getFilterEffect(int position) {
    return filterEffects.get(position);
  }

  /**
   * Linear search that returns the index of the first effect with this type. When nothing matches
   * it returns the list size, so a caller must compare the result with getItemCount before using
   * it as a position. For example, with three effects and an absent type the result is 3.
   */
  public int indexOfFilterType(GPUImageFilterTools.FilterType filterType) {
    int i = 0;
    for (FilterEffect filterEffect : filterEffects) {
      if (filterEffect.getFilterType().equals(filterType)) {
        return i;
      }
      ++i;
    }
    return i;
  }

  @Override
  public void onBindViewHolder(BottomFilterAdapter.FilterViewHolder holder, int position) {
    FilterEffect filterEffect = filterEffects.get(position);
    holder.nameView.setText(filterEffect.getName());
    holder.imageView.setImageBitmap(filterEffect.getBitmap());
    // Non-selected tiles get a transparent border so that a recycled holder does not keep an old
    // highlight.
    if (filterEffect.getFilterType().equals(selectedFilterType)) {
      holder.imageView.setBorderColor(context.getResources().getColor(R.color.pissarro_orange));
    } else {
      holder.imageView.setBorderColor(context
          .getResources().getColor(android.R.color.transparent));
    }
  }

  @Override
  public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.pissarro_bottom_filter_item, parent, false);
    return new FilterViewHolder(view);
  }

  public void setFilterEffects(List<FilterEffect> filterEffects) {
    // The caller's list is kept by reference, and the change is announced with a full refresh.
    this.filterEffects = filterEffects;
    this.notifyDataSetChanged();
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  private View.OnClickListener tileClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      FilterViewHolder holder = (FilterViewHolder) v.getTag();
      // A negative adapter position means the holder is no longer bound to an item, so the tap is
      // ignored.
      int position = holder.getAdapterPosition();

      if (position < 0) {
        return;
      }

      if (itemClickListener != null) {
        // There is no AdapterView here, so the parent is null and the position is also passed as
        // the id.
        itemClickListener.onItemClick(null, v, position, position);
      }

      FilterEffect f = getFilterEffect(position);
      // The new selection triggers a full rebind, so the old tile and the new tile both redraw
      // their borders.
      setFilterType(f.getFilterType());
    }
  };

  public void setFilterType(GPUImageFilterTools.FilterType filterType) {
    this.selectedFilterType = filterType;
    this.notifyDataSetChanged();
  }

  public class FilterViewHolder extends RecyclerView.ViewHolder {

    private TextView nameView;
    private CircleImageView imageView;

    public FilterViewHolder(View itemView) {
      super(itemView);
      nameView = itemView.findViewById(R.id.filter_name);
      imageView = itemView.findViewById(R.id.filter_image);
      // The single shared tileClickListener gets the holder back from this view tag.
      itemView.setTag(this);
      itemView.setOnClickListener(tileClickListener);
    }
  }
}
