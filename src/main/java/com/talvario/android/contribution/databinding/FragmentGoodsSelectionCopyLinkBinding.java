/*
 * Holds typed references to the four child views of a layout whose root is a LinearLayout, built
 * either by inflating the layout resource or by binding a tree already inflated. inflate leads
 * into bind, and bind resolves each view by id in a fixed order before it calls the private
 * constructor. A finished binding therefore always has all four fields set. Any absent view ends
 * binding with a NullPointerException that names its id.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;

public final class FragmentGoodsSelectionCopyLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatEditText etGoodsSelectionCopyLink;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  /**
   * Reached only from bind, after all four lookups have returned non-null views.
   */
  private FragmentGoodsSelectionCopyLinkBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull AppCompatEditText etGoodsSelectionCopyLink,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.etGoodsSelectionCopyLink = etGoodsSelectionCopyLink;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodsSelectionCopyLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the view; the addView below adds it only when attachToParent is true, which
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_goods_selection_copy_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodsSelectionCopyLinkBinding bind(@NonNull View rootView) {
    // On a failed lookup, 'id' still holds the missing view's id for the error message.
    int id;
    missingId: {
      // The first null lookup in this sequence decides which id the exception reports.
      id = R.id.clSelectionGoodsCopyLinkContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.etSelectionGoodsCopyLink;
      AppCompatEditText etGoodsSelectionCopyLink = rootView.findViewById(id);
      if (etGoodsSelectionCopyLink == null) {
        break missingId;
      }

      id = R.id.tvSelectionGoodsCopyCancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSelectionGoodsCopyConfirm;
      AppCompatTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a root that is not a LinearLayout throws
      // ClassCastException only once every child view has been found.
      return new FragmentGoodsSelectionCopyLinkBinding((LinearLayout) rootView, clContent,
          etGoodsSelectionCopyLink, tvCancel, tvConfirm);
    }
    // If only the confirm view is absent, the three lookups before it succeed and the message ends
    // in id/tvSelectionGoodsCopyConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
