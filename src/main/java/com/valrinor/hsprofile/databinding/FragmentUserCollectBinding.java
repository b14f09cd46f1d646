/*
 * Keeps references to the root ConstraintLayout of R.layout.fragment_user_collect and to sixteen
 * views inside it, including a ViewPager2. Callers either inflate the layout through one of the
 * two inflate overloads or pass an existing root to bind. bind resolves the sixteen ids in a fixed
 * order. The instance exists only if every one is found; otherwise bind throws with the name of
 * the first missing id.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrinor.hsprofile.R;

public final class FragmentUserCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBoardCount;

  @NonNull
  public final ImageView ivBoardLock;

  @NonNull
  public final ImageView ivCollectsCount;

  @NonNull
  public final ImageView ivCollectsLock;

  @NonNull
  public final ImageView ivModelCount;

  @NonNull
  public final LinearLayout llBoard;

  @NonNull
  public final LinearLayout llCollects;

  /**
   * Declared as RelativeLayout, unlike the LinearLayout fields around it; the view with id llModel
   * must be of that class or bind fails with ClassCastException.
   */
  @NonNull
  public final RelativeLayout llModel;

  @NonNull
  public final LinearLayout llNewTab;

  @NonNull
  public final TextView tvBoard;

  @NonNull
  public final TextView tvBoardCount;

  @NonNull
  public final TextView tvCollects;

  @NonNull
  public final TextView tvCollectsCount;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvModelCount;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Called only from bind; the argument order there must match this parameter list, since several
   * parameters share a type and a swap would still compile.
   */
  private FragmentUserCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBoardCount, @NonNull ImageView ivBoardLock,
      @NonNull ImageView ivCollectsCount, @NonNull ImageView ivCollectsLock,
      @NonNull ImageView ivModelCount, @NonNull LinearLayout llBoard,
      @NonNull LinearLayout llCollects, @NonNull RelativeLayout llModel,
      @NonNull LinearLayout llNewTab, @NonNull TextView tvBoard, @NonNull TextView tvBoardCount,
      @NonNull TextView tvCollects, @NonNull TextView tvCollectsCount, @NonNull TextView tvModel,
      @NonNull TextView tvModelCount, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivBoardCount = ivBoardCount;
    this.ivBoardLock = ivBoardLock;
    this.ivCollectsCount = ivCollectsCount;
    this.ivCollectsLock = ivCollectsLock;
    this.ivModelCount = ivModelCount;
    this.llBoard = llBoard;
    this.llCollects = llCollects;
    this.llModel = llModel;
    this.llNewTab = llNewTab;
    this.tvBoard = tvBoard;
    this.tvBoardCount = tvBoardCount;
    this.tvCollects = tvCollects;
    this.tvCollectsCount = tvCollectsCount;
    this.tvModel = tvModel;
    this.tvModelCount = tvModelCount;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that was passed to bind, not a new view.
    return rootView;
  }

  @NonNull
  public static FragmentUserCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false to the inflater; attaching is done by addView,
    // which dereferences parent, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a root inflated elsewhere, as long as it holds the same ids with the same view
   * classes.
   */
  @NonNull
  public static FragmentUserCollectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Lookups follow field order; e.g. if ivBoardCount through ivModelCount are present but
    // llBoard is absent, five views are found, the sixth lookup breaks, and the message names
    // llBoard.
    missingId: {
      id = R.id.ivBoardCount;
      ImageView ivBoardCount = ViewBindings.findChildViewById(rootView, id);
      if (ivBoardCount == null) {
        break missingId;
      }

      id = R.id.ivBoardLock;
      ImageView ivBoardLock = ViewBindings.findChildViewById(rootView, id);
      if (ivBoardLock == null) {
        break missingId;
      }

      id = R.id.ivCollectsCount;
      ImageView ivCollectsCount = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectsCount == null) {
        break missingId;
      }

      id = R.id.ivCollectsLock;
      ImageView ivCollectsLock = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectsLock == null) {
        break missingId;
      }

      id = R.id.ivModelCount;
      ImageView ivModelCount = ViewBindings.findChildViewById(rootView, id);
      if (ivModelCount == null) {
        break missingId;
      }

      id = R.id.llBoard;
      LinearLayout llBoard = ViewBindings.findChildViewById(rootView, id);
      if (llBoard == null) {
        break missingId;
      }

      id = R.id.llCollects;
      LinearLayout llCollects = ViewBindings.findChildViewById(rootView, id);
      if (llCollects == null) {
        break missingId;
      }

      id = R.id.llModel;
      RelativeLayout llModel = ViewBindings.findChildViewById(rootView, id);
      if (llModel == null) {
        break missingId;
      }

      id = R.id.llNewTab;
      LinearLayout llNewTab = ViewBindings.findChildViewById(rootView, id);
      if (llNewTab == null) {
        break missingId;
      }

      id = R.id.tvBoard;
      TextView tvBoard = ViewBindings.findChildViewById(rootView, id);
      if (tvBoard == null) {
        break missingId;
      }

      id = R.id.tvBoardCount;
      TextView tvBoardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBoardCount == null) {
        break missingId;
      }

      id = R.id.tvCollects;
      TextView tvCollects = ViewBindings.findChildViewById(rootView, id);
      if (tvCollects == null) {
        break missingId;
      }

      id = R.id.tvCollectsCount;
      TextView tvCollectsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectsCount == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvModelCount;
      TextView tvModelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModelCount == null) {
        break missingId;
      }

      // The viewpager lookup is last, so it is reported only when all fifteen earlier views exist.
      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the cast requires the given root to be a
      // ConstraintLayout, else ClassCastException rather than the missing-view error.
      return new FragmentUserCollectBinding((ConstraintLayout) rootView, ivBoardCount, ivBoardLock,
          ivCollectsCount, ivCollectsLock, ivModelCount, llBoard, llCollects, llModel, llNewTab,
          tvBoard, tvBoardCount, tvCollects, tvCollectsCount, tvModel, tvModelCount, viewpager);
    }
    // Converts the numeric id kept from the failing lookup into its resource name,
    // package:id/entry, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException; nothing is returned when any required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
