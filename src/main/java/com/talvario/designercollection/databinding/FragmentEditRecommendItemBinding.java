/*
 * Binds the fragment_edit_recommend_item layout to typed references for ten child views plus its
 * RelativeLayout root. inflate builds the tree and passes its root to bind. bind resolves the IDs
 * in a fixed order and either returns a fully populated immutable holder or throws with the name
 * of the first ID that was not found. The layout holds two separate LoadingView instances, found
 * under the distinct IDs loading and loadingview, so each field refers to its own view.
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

public final class FragmentEditRecommendItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the supplied view to RelativeLayout, so this is always
   * that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FitImmersiveLayout flTop;

  @NonNull
  public final ImageView imageCover;

  @NonNull
  public final LinearLayout llAddCover;

  /**
   * Bound from R.id.loading, a different view from loadingView below even though both share a
   * type.
   */
  @NonNull
  public final LoadingView loading;

  /**
   * Bound from R.id.loadingview, written in lowercase in the ID unlike this field's name.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final CollectionOpView oprView;

  @NonNull
  public final TextView recommendCount;

  @NonNull
  public final TextView recommendName;

  @NonNull
  public final TalvarioRecyclerView recyclerview;

  /**
   * Several parameters share a type (two ImageView, two LoadingView, two TextView), so the
   * argument order in bind must match this list exactly or the fields get swapped without a
   * compile error.
   */
  private FragmentEditRecommendItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView back, @NonNull FitImmersiveLayout flTop,
      @NonNull ImageView imageCover, @NonNull LinearLayout llAddCover,
      @NonNull LoadingView loading, @NonNull LoadingView loadingView,
      @NonNull CollectionOpView oprView, @NonNull TextView recommendCount,
      @NonNull TextView recommendName, @NonNull TalvarioRecyclerView recyclerview) {
    this.rootView = rootView;
    this.back = back;
    this.flTop = flTop;
    this.imageCover = imageCover;
    this.llAddCover = llAddCover;
    this.loading = loading;
    this.loadingView = loadingView;
    this.oprView = oprView;
    this.recommendCount = recommendCount;
    this.recommendName = recommendName;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still yields parent-typed layout params; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_edit_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditRecommendItemBinding bind(@NonNull View rootView) {
    int id;
    // Because id is assigned before each search, breaking out of this block leaves id as the first
    // unresolved view, and the remaining lookups are skipped.
    missingId: {
      id = R.id.back;
      ImageView back = (ImageView) rootView.findViewById(id);
      if (back == null) {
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

      id = R.id.loading;
      LoadingView loading = (LoadingView) rootView.findViewById(id);
      if (loading == null) {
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

      id = R.id.recommend_count;
      TextView recommendCount = (TextView) rootView.findViewById(id);
      if (recommendCount == null) {
        break missingId;
      }

      id = R.id.recommend_name;
      TextView recommendName = (TextView) rootView.findViewById(id);
      if (recommendName == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      TalvarioRecyclerView recyclerview = (TalvarioRecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentEditRecommendItemBinding((RelativeLayout) rootView, back, flTop,
          imageCover, llAddCover, loading, loadingView, oprView, recommendCount,
          recommendName, recyclerview);
    }
    // Example: if loading exists but loadingview does not, id holds R.id.loadingview and the
    // message ends with package:id/loadingview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
