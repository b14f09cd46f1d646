/*
 * Gives typed access to the seven required views of the fragment_rec_list_detail layout, including
 * a top bar, a loading view, a content container and two text views. inflate creates the root and
 * defers to bind. bind checks each child in a fixed order and builds the binding only when every
 * one exists, so each field may be used without a null check.
 */
package com.talvario.designermine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.LoadingView;
import com.talvario.designermine.R;

public final class FragmentRecListDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * back, like every public view field, is set once in the constructor and never null after a
   * successful bind.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FitImmersiveLayout flTop;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final RelativeLayout rlCollection;

  @NonNull
  public final TextView tvRecItemcount;

  @NonNull
  public final TextView tvRecTitle;

  private FragmentRecListDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout flContainer, @NonNull FitImmersiveLayout flTop,
      @NonNull LoadingView loading, @NonNull RelativeLayout rlCollection,
      @NonNull TextView tvRecItemcount, @NonNull TextView tvRecTitle) {
    this.rootView = rootView;
    this.back = back;
    this.flContainer = flContainer;
    this.flTop = flTop;
    this.loading = loading;
    this.rlCollection = rlCollection;
    this.tvRecItemcount = tvRecItemcount;
    this.tvRecTitle = tvRecTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root parent's layout params without adding
    // it. The explicit addView below then runs only when requested, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_rec_list_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecListDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order back, fl_container, fl_top, loading, rl_collection,
    // tv_rec_itemcount, tv_rec_title. If, for example, tv_rec_title is absent, the first six are
    // found, id is left as R.id.tv_rec_title, and the break skips the constructor.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FitImmersiveLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rl_collection;
      RelativeLayout rlCollection = rootView.findViewById(id);
      if (rlCollection == null) {
        break missingId;
      }

      id = R.id.tv_rec_itemcount;
      TextView tvRecItemcount = rootView.findViewById(id);
      if (tvRecItemcount == null) {
        break missingId;
      }

      id = R.id.tv_rec_title;
      TextView tvRecTitle = rootView.findViewById(id);
      if (tvRecTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root itself must be a LinearLayout, or
      // the cast throws ClassCastException.
      return new FragmentRecListDetailBinding((LinearLayout) rootView, back, flContainer, flTop,
          loading, rlCollection, tvRecItemcount, tvRecTitle);
    }
    // The saved id is turned into its resource name for the exception message, so the message
    // names the missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
