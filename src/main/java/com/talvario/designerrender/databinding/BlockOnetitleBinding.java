/*
 * Binds the block_onetitle layout, exposing its recycler view and title text view as public final
 * fields next to the RelativeLayout root. Callers either inflate, which creates the tree and then
 * binds it, or call bind on a tree they already have. Both paths run the same lookups.
 */
package com.talvario.designerrender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerrender.R;
import com.taobao.uikit.feature.view.TRecyclerView;
import com.taobao.uikit.feature.view.TTextView;

public final class BlockOnetitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TRecyclerView recyclerview;

  @NonNull
  public final TTextView tvTitle;

  private BlockOnetitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TRecyclerView recyclerview, @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockOnetitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root stays unattached, with no parent to
    // derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockOnetitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_onetitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockOnetitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // The recycler view is looked up first, so if both children are absent the error names
      // recyclerview, not tv_title.
      id = R.id.recyclerview;
      TRecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BlockOnetitleBinding((RelativeLayout) rootView, recyclerview, tvTitle);
    }
    // This is reached only by a break, so id still holds the last id tried; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
