/*
 * Binds the fragment_collection_item layout to typed view references, so callers skip repeated
 * findViewById lookups. inflate builds the view tree and passes its root to bind. bind looks up
 * nine child views by ID, stopping at the first one that is missing, and stores them with the root
 * in an immutable holder. The root must be a RelativeLayout and every ID must resolve, or bind
 * throws before any holder exists.
 */
package com.talvario.designercollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.designerbusiness.widget.TalvarioRecyclerView;
import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.LoadingView;
import com.talvario.designercollection.R;
import com.talvario.designercollection.customeview.CollectionOpView;

public final class FragmentCollectionItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView collectionCount;

  @NonNull
  public final TextView collectionName;

  @NonNull
  public final FitImmersiveLayout flTop;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final TextView manager;

  @NonNull
  public final CollectionOpView oprView;

  @NonNull
  public final TalvarioRecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlCollection;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentCollectionItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull TextView collectionCount, @NonNull TextView collectionName,
      @NonNull FitImmersiveLayout flTop, @NonNull LoadingView loading, @NonNull TextView manager,
      @NonNull CollectionOpView oprView, @NonNull TalvarioRecyclerView recyclerview,
      @NonNull RelativeLayout rlCollection) {
    this.rootView = rootView;
    this.back = back;
    this.collectionCount = collectionCount;
    this.collectionName = collectionName;
    this.flTop = flTop;
    this.loading = loading;
    this.manager = manager;
    this.oprView = oprView;
    this.recyclerview = recyclerview;
    this.rlCollection = rlCollection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToRoot false so the inflater can still create layout params of
    // the parent's type, while the flag below decides attachment; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this labeled block leaves id
    // holding the first view not found; later lookups are skipped.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.collection_count;
      TextView collectionCount = (TextView) rootView.findViewById(id);
      if (collectionCount == null) {
        break missingId;
      }

      id = R.id.collection_name;
      TextView collectionName = (TextView) rootView.findViewById(id);
      if (collectionName == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FitImmersiveLayout flTop = (FitImmersiveLayout) rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = (LoadingView) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.manager;
      TextView manager = (TextView) rootView.findViewById(id);
      if (manager == null) {
        break missingId;
      }

      id = R.id.oprView;
      CollectionOpView oprView = (CollectionOpView) rootView.findViewById(id);
      if (oprView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      TalvarioRecyclerView recyclerview = (TalvarioRecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl_collection;
      RelativeLayout rlCollection = (RelativeLayout) rootView.findViewById(id);
      if (rlCollection == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound tree is not a RelativeLayout.
      return new FragmentCollectionItemBinding((RelativeLayout) rootView, back, collectionCount,
          collectionName, flTop, loading, manager, oprView, recyclerview, rlCollection);
    }
    // Example: if back exists but collection_count does not, id holds R.id.collection_count and
    // the message ends with its name in package:id/collection_count form. Reusing the label's name
    // for this local is legal because labels and variables live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
