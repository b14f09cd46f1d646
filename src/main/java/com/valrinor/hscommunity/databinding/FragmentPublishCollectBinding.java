/*
 * Wraps the fragment_publish_collect layout, whose root is a LinearLayout, in an object that
 * exposes eleven child views as final fields. Callers get an instance either by inflating through
 * inflate or by handing an existing root to bind; both paths finish in bind. bind resolves every
 * child id under the root in a fixed order and constructs the holder only after all of them are
 * found. It adds no state beyond the stored references.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;

public final class FragmentPublishCollectBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as the view passed to bind, cast to LinearLayout,
   * so any other root class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final LinearLayout llPostNotes;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlNewBtn;

  @NonNull
  public final RelativeLayout rlPostDesign;

  @NonNull
  public final RelativeLayout rtStartDesign;

  @NonNull
  public final RecyclerView rvTagList;

  @NonNull
  public final TextView tvPostDesign;

  @NonNull
  public final TextView tvPostNotes;

  @NonNull
  public final TextView tvStartDesign;

  /**
   * Only bind calls this, after confirming that none of the eleven views is null, so every public
   * field here is non-null for the life of the binding.
   */
  private FragmentPublishCollectBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivCross, @NonNull LinearLayout llPostNotes,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlNewBtn,
      @NonNull RelativeLayout rlPostDesign, @NonNull RelativeLayout rtStartDesign,
      @NonNull RecyclerView rvTagList, @NonNull TextView tvPostDesign,
      @NonNull TextView tvPostNotes, @NonNull TextView tvStartDesign) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCross = ivCross;
    this.llPostNotes = llPostNotes;
    this.recyclerView = recyclerView;
    this.rlNewBtn = rlNewBtn;
    this.rlPostDesign = rlPostDesign;
    this.rtStartDesign = rtStartDesign;
    this.rvTagList = rvTagList;
    this.tvPostDesign = tvPostDesign;
    this.tvPostNotes = tvPostNotes;
    this.tvStartDesign = tvStartDesign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment. The layout's root-level layout attributes
    // get no parent to resolve against, and the caller attaches getRoot() later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; the parent, when present,
    // only supplies the layout params.
    View root = inflater.inflate(R.layout.fragment_publish_collect, parent, false);
    // attachToParent true assumes a non-null parent; with a null one addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishCollectBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so that, when a lookup breaks out of the block, the
    // error can name exactly that view.
    int id;
    // The first null lookup jumps past the return to the throw below. Views are checked in the
    // order listed, so when several are missing only the earliest, for example ivClose before
    // rvTagList, is reported.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.llPostNotes;
      LinearLayout llPostNotes = ViewBindings.findChildViewById(rootView, id);
      if (llPostNotes == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlNewBtn;
      RelativeLayout rlNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlNewBtn == null) {
        break missingId;
      }

      id = R.id.rlPostDesign;
      RelativeLayout rlPostDesign = ViewBindings.findChildViewById(rootView, id);
      if (rlPostDesign == null) {
        break missingId;
      }

      id = R.id.rtStartDesign;
      RelativeLayout rtStartDesign = ViewBindings.findChildViewById(rootView, id);
      if (rtStartDesign == null) {
        break missingId;
      }

      id = R.id.rvTagList;
      RecyclerView rvTagList = ViewBindings.findChildViewById(rootView, id);
      if (rvTagList == null) {
        break missingId;
      }

      id = R.id.tvPostDesign;
      TextView tvPostDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvPostDesign == null) {
        break missingId;
      }

      id = R.id.tvPostNotes;
      TextView tvPostNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvPostNotes == null) {
        break missingId;
      }

      id = R.id.tvStartDesign;
      TextView tvStartDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDesign == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded.
      return new FragmentPublishCollectBinding((LinearLayout) rootView, ivClose, ivCross,
          llPostNotes, recyclerView, rlNewBtn, rlPostDesign, rtStartDesign, rvTagList,
          tvPostDesign, tvPostNotes, tvStartDesign);
    }
    // getResourceName converts the int id into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
