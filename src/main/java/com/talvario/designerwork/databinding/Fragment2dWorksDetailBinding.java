/*
 * Holds typed references to the views of the fragment_2d_works_detail layout, whose root is a
 * ConstraintLayout. inflate builds the layout, optionally attaches it, and passes its root to
 * bind. bind looks up each of the seven required children by id. It constructs the binding only
 * when all are found, and otherwise throws naming the first missing id. Every field is final and
 * set once in the private constructor, so every instance comes from bind.
 */
package com.talvario.designerwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.designerbusiness.collection.widget.ToolbarCollectionView;
import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.designerwork.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class Fragment2dWorksDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows its type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fl2dWorksContainer;

  @NonNull
  public final TUrlImageView iv2dWorksAuthorAvatar;

  @NonNull
  public final AppCompatImageView iv2dWorksBack;

  @NonNull
  public final AppCompatImageView iv2dWorksMore;

  @NonNull
  public final ToolbarCollectionView tcv2dWorksCollect;

  @NonNull
  public final FitImmersiveLayout toolbar;

  @NonNull
  public final AppCompatTextView tv2dWorksAuthorName;

  /**
   * Only bind calls this, after every argument has been checked for null, which is what backs the
   * NonNull fields.
   */
  private Fragment2dWorksDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout fl2dWorksContainer, @NonNull TUrlImageView iv2dWorksAuthorAvatar,
      @NonNull AppCompatImageView iv2dWorksBack, @NonNull AppCompatImageView iv2dWorksMore,
      @NonNull ToolbarCollectionView tcv2dWorksCollect, @NonNull FitImmersiveLayout toolbar,
      @NonNull AppCompatTextView tv2dWorksAuthorName) {
    this.rootView = rootView;
    this.fl2dWorksContainer = fl2dWorksContainer;
    this.iv2dWorksAuthorAvatar = iv2dWorksAuthorAvatar;
    this.iv2dWorksBack = iv2dWorksBack;
    this.iv2dWorksMore = iv2dWorksMore;
    this.tcv2dWorksCollect = tcv2dWorksCollect;
    this.toolbar = toolbar;
    this.tv2dWorksAuthorName = tv2dWorksAuthorName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Fragment2dWorksDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root while still using parent for
    // its layout params; with true the parent would be returned instead, and bind would then cast
    // the wrong view.
    View root = inflater.inflate(R.layout.fragment_2d_works_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Fragment2dWorksDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this fixed order, so when several ids are missing the message names the
    // earliest one; for example fl2dWorksContainer is reported even if tv2dWorksAuthorName is also
    // absent.
    missingId: {
      id = R.id.fl2dWorksContainer;
      FrameLayout fl2dWorksContainer = rootView.findViewById(id);
      if (fl2dWorksContainer == null) {
        break missingId;
      }

      id = R.id.iv2dWorksAuthorAvatar;
      TUrlImageView iv2dWorksAuthorAvatar = rootView.findViewById(id);
      if (iv2dWorksAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.iv2dWorksBack;
      AppCompatImageView iv2dWorksBack = rootView.findViewById(id);
      if (iv2dWorksBack == null) {
        break missingId;
      }

      id = R.id.iv2dWorksMore;
      AppCompatImageView iv2dWorksMore = rootView.findViewById(id);
      if (iv2dWorksMore == null) {
        break missingId;
      }

      id = R.id.tcv2dWorksCollect;
      ToolbarCollectionView tcv2dWorksCollect = rootView.findViewById(id);
      if (tcv2dWorksCollect == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FitImmersiveLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv2dWorksAuthorName;
      AppCompatTextView tv2dWorksAuthorName = rootView.findViewById(id);
      if (tv2dWorksAuthorName == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout; any other root type throws
      // ClassCastException here after all lookups pass.
      return new Fragment2dWorksDetailBinding((ConstraintLayout) rootView, fl2dWorksContainer,
          iv2dWorksAuthorAvatar, iv2dWorksBack, iv2dWorksMore, tcv2dWorksCollect, toolbar,
          tv2dWorksAuthorName);
    }
    // getResourceName turns the int id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
