/*
 * Keeps references to the root LinearLayout of R.layout.fragment_upload_choose_media_fl and to
 * fourteen views inside it. The two inflate overloads inflate that layout and pass the root to
 * bind, and bind can also be called directly on a root inflated elsewhere. bind resolves the
 * fourteen ids one after another and builds the instance only when all of them are found;
 * otherwise it throws naming the first missing id. Nothing is stored beyond these final view
 * references.
 */
package com.valrinor.hsprofile.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

/**
 * Each public field is final and set once in the constructor, so the references never change for
 * the life of the instance.
 */
public final class FragmentUploadChooseMediaFlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRoomSubFlowContainer;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llFunBottomBar;

  @NonNull
  public final LinearLayout llRemoveWatermark;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final RelativeLayout rlRemoveWatermark;

  @NonNull
  public final RecyclerView rvRoomHorizontalTag;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvDownload;

  /**
   * Private: the only path to an instance is bind, which passes arguments in the same order as
   * these parameters.
   */
  private FragmentUploadChooseMediaFlBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRoomSubFlowContainer, @NonNull ImageView ivDelete,
      @NonNull ImageView ivDownload, @NonNull LinearLayout llDelete, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llFunBottomBar, @NonNull LinearLayout llRemoveWatermark,
      @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlDownload,
      @NonNull RelativeLayout rlRemoveWatermark, @NonNull RecyclerView rvRoomHorizontalTag,
      @NonNull TextView tvCount, @NonNull TextView tvDelete, @NonNull TextView tvDownload) {
    this.rootView = rootView;
    this.flRoomSubFlowContainer = flRoomSubFlowContainer;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
    this.llDelete = llDelete;
    this.llDownload = llDownload;
    this.llFunBottomBar = llFunBottomBar;
    this.llRemoveWatermark = llRemoveWatermark;
    this.rlDelete = rlDelete;
    this.rlDownload = rlDownload;
    this.rlRemoveWatermark = rlRemoveWatermark;
    this.rvRoomHorizontalTag = rvRoomHorizontalTag;
    this.tvCount = tvCount;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the layout's root typed as LinearLayout, narrower than the View the interface
    // declares.
    return rootView;
  }

  @NonNull
  public static FragmentUploadChooseMediaFlBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUploadChooseMediaFlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflate call and done by addView below, so the view is bound
    // the same way whether or not it was attached; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upload_choose_media_fl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUploadChooseMediaFlBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // The fourteen lookups run in field order, so when several views are absent the one reported
    // is the earliest in this list; e.g. with llDelete and tvCount both missing, the break happens
    // at llDelete.
    missingId: {
      id = R.id.flRoomSubFlowContainer;
      FrameLayout flRoomSubFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRoomSubFlowContainer == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llFunBottomBar;
      LinearLayout llFunBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llFunBottomBar == null) {
        break missingId;
      }

      id = R.id.llRemoveWatermark;
      LinearLayout llRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.rlDelete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rlDownload;
      RelativeLayout rlDownload = ViewBindings.findChildViewById(rootView, id);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.rlRemoveWatermark;
      RelativeLayout rlRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (rlRemoveWatermark == null) {
        break missingId;
      }

      // findChildViewById's result is cast to the variable's type, so a view with this id but of
      // another class fails with ClassCastException instead of breaking out.
      id = R.id.rvRoomHorizontalTag;
      RecyclerView rvRoomHorizontalTag = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomHorizontalTag == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      // Only reached once all fourteen lookups succeed, which is why every field can be @NonNull;
      // rootView must itself be a LinearLayout for the cast.
      return new FragmentUploadChooseMediaFlBinding((LinearLayout) rootView,
          flRoomSubFlowContainer, ivDelete, ivDownload, llDelete, llDownload, llFunBottomBar,
          llRemoveWatermark, rlDelete, rlDownload, rlRemoveWatermark, rvRoomHorizontalTag, tvCount,
          tvDelete, tvDownload);
    }
    // getResourceName gives the full resource name of the failing id, in the form
    // package:id/entry, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as NullPointerException, not an inflation error, so callers catching
    // other exception types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
