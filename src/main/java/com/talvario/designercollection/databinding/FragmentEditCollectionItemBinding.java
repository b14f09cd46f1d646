/*
 * Binds the fragment_edit_collection_item layout to typed references for nine child views plus its
 * RelativeLayout root. inflate creates the tree and defers to bind, which finds each view by ID,
 * bails out at the first miss and otherwise builds an immutable holder. Callers read the public
 * final fields directly; nothing here changes after construction.
 */
package com.talvario.designercollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class FragmentEditCollectionItemBinding implements ViewBinding {
  /**
   * The bound tree's root, cast to RelativeLayout in bind and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView collectionName;

  @NonNull
  public final FitImmersiveLayout flTop;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final LinearLayout llAddCover;

  /**
   * Bound from R.id.loadingview; the field's capital V does not appear in the ID, so search for
   * the lowercase form when editing the layout.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final CollectionOpView oprView;

  @NonNull
  public final TalvarioRecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlCollection;

  /**
   * Only bind calls this, after every lookup has succeeded, which is why all parameters are marked
   * non-null.
   */
  private FragmentEditCollectionItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull TextView collectionName,
      @NonNull FitImmersiveLayout flTop, @NonNull ImageView imageCover,
      @NonNull LinearLayout llAddCover, @NonNull LoadingView loadingView,
      @NonNull CollectionOpView oprView, @NonNull TalvarioRecyclerView recyclerview,
      @NonNull RelativeLayout rlCollection) {
    this.rootView = rootView;
    this.back = back;
    this.collectionName = collectionName;
    this.flTop = flTop;
    this.imageCover = imageCover;
    this.llAddCover = llAddCover;
    this.loadingView = loadingView;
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
  public static FragmentEditCollectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to; attachToParent then decides
    // whether to call addView and requires a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_edit_collection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditCollectionItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so when a lookup returns null the break leaves id naming
    // that view, and no later lookups happen.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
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

      id = R.id.image_cover;
      ImageView imageCover = (ImageView) rootView.findViewById(id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.ll_add_cover;
      LinearLayout llAddCover = (LinearLayout) rootView.findViewById(id);
      if (llAddCover == null) {
        break missingId;
      }

      id = R.id.loadingview;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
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

      // back and imageCover are both ImageView, so a swapped argument order here would compile but
      // cross-wire the fields.
      return new FragmentEditCollectionItemBinding((RelativeLayout) rootView, back, collectionName,
          flTop, imageCover, llAddCover, loadingView, oprView, recyclerview, rlCollection);
    }
    // Example: with image_cover missing, id is R.id.image_cover and the message ends with
    // package:id/image_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
