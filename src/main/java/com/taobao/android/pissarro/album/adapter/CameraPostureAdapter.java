/*
 * Lists postures in a RecyclerView and smoothly scrolls the list to bring a tapped item into view.
 * The adapter keeps the RecyclerView it was attached to, and each holder's click handler scrolls
 * that list. Clicks therefore depend on onAttachedToRecyclerView having run first. The posture
 * list is kept as passed in and read by position for the count and for getPosture.
 */
package com.taobao.android.pissarro.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.taobao.android.pissarro.R;
import com.taobao.android.pissarro.adaptive.image.ImageOptions;
import com.taobao.android.pissarro.album.entities.Posture;

import java.util.List;

public class CameraPostureAdapter
    extends RecyclerView.Adapter<CameraPostureAdapter.PostureViewHolder> {

  /**
   * The constructor's list, used directly; the adapter never copies or replaces it.
   */
  private List<Posture> postures;

  private RecyclerView recyclerView;

  public CameraPostureAdapter(List<Posture> postures) {
    ImageOptions.Builder builder = new ImageOptions.Builder();
    builder.setPreview();
    builder.setOverrideSize(300, 300);
    builder.build();
    this.postures = postures;
  }

  @Override
  public int getItemCount() {
    return postures.size();
  }

  public Posture getPosture(int position) {
    return postures.get(position);
  }

  @Override
  public void onBindViewHolder(PostureViewHolder holder, int position) {
    Posture posture = postures.get(position);
  }

  @Override
  public PostureViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    View view = inflater.inflate(R.layout.pissarro_posture_item, viewGroup, false);
    return new PostureViewHolder(view);
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    super.onAttachedToRecyclerView(recyclerView);
    // Stored so that holders can scroll the list they belong to.
    this.recyclerView = recyclerView;
  }

  class PostureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ImageView imageView;

    public PostureViewHolder(View itemView) {
      super(itemView);
      // The holder is its own click listener, so a tap anywhere on the item view reaches onClick.
      itemView.setOnClickListener(PostureViewHolder.this);
      imageView = itemView.findViewById(R.id.image);
    }

    @Override
    public void onClick(View v) {
      // Scrolls to the holder's current adapter position, which reflects any inserts or removals
      // since the item was bound.
      recyclerView.smoothScrollToPosition(PostureViewHolder.this.getAdapterPosition());
    }
  }
}
