/*
 * A RecyclerView adapter that shows MediaImage thumbnails at a 300x300 preview size and marks at
 * most one of them as checked. The selected index and the list are set from outside, and any
 * change to either rebinds the rows. Single images can also be appended or removed, with
 * item-level notifications. Taps are reported through an AdapterView.OnItemClickListener, which
 * gets the tapped adapter position.
 */
package com.taobao.android.pissarro.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.Pissarro;
import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.adaptive.image.ImageOptions;
import com.taobao.android.pissarro.album.entities.MediaImage;
import com.taobao.android.pissarro.album.view.BorderImageView;
import com.taobao.android.pissarro.util.Collections;

import java.util.ArrayList;
import java.util.List;

public class BottomPreviewAdapter
    extends RecyclerView.Adapter<BottomPreviewAdapter.BottomViewHolder> {

  private List<MediaImage> items = new ArrayList<>();

  /**
   * -1 means no row is checked, because no adapter position equals -1.
   */
  private int selectedPosition;

  private AdapterView.OnItemClickListener itemClickListener;

  private LayoutInflater inflater;

  private ImageOptions options;

  public BottomPreviewAdapter(Context context) {
    ImageOptions.Builder builder = new ImageOptions.Builder();
    builder.setPreview();
    builder.setOverrideSize(300, 300);
    options = builder.build();
    selectedPosition = -1;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getItemCount() {
    if (Collections.isNullOrEmpty(items)) {
      return 0;
    }
    return items.size();
  }

  public void addItem(MediaImage mediaImage) {
    items.add(mediaImage);
    // The new item is appended, so its index is the new size minus one; for example, the fourth
    // item is inserted at 3.
    this.notifyItemInserted(items.size() - 1);
  }

  @Override
  public void onBindViewHolder(BottomViewHolder holder, int position) {
    MediaImage mediaImage = items.get(position);
    Pissarro.getImageLoader().display(mediaImage.getPath(), options,
        holder.imageView);
    // The checked state is set on every bind so that a recycled holder does not keep the border of
    // the item it showed before.
    holder.imageView.setChecked(position == selectedPosition);
  }

  @Override
  public BottomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.pissarro_bottom_item, parent, false);
    return new BottomViewHolder(view);
  }

  public void removeItem(MediaImage mediaImage) {
    // The index is read before removal, because afterwards the item can no longer be located to
    // tell RecyclerView which row went away.
    int position = items.indexOf(mediaImage);
    items.remove(mediaImage);
    this.notifyItemRemoved(position);
  }

  public void setItems(List<MediaImage> items) {
    // The list is kept by reference, not copied, so later outside edits show only after another
    // notify call.
    this.items = items;
    this.notifyDataSetChanged();
  }

  public void setSelectedPosition(int selectedPosition) {
    this.selectedPosition = selectedPosition;
    // A full rebind redraws both the old and the new selected row without tracking which row was
    // checked before.
    this.notifyDataSetChanged();
  }

  public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
    this.itemClickListener = onItemClickListener;
  }

  public class BottomViewHolder extends RecyclerView.ViewHolder {

    BorderImageView imageView;

    public BottomViewHolder(View itemView) {
      super(itemView);
      imageView = itemView.findViewById(R.id.bottom_image);
      imageView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The position is read at click time, so it follows inserts and removals made after this
          // holder was created. A tap on an item being removed (NO_POSITION) is ignored.
          if (itemClickListener != null && BottomViewHolder.this.getAdapterPosition() != RecyclerView.NO_POSITION) {
            // The parent argument is null, and the position is passed both as the position and as
            // the id.
            itemClickListener.onItemClick(null, v,
                BottomViewHolder.this.getAdapterPosition(),
                BottomViewHolder.this.getAdapterPosition());
          }
        }
      });
    }
  }
}
