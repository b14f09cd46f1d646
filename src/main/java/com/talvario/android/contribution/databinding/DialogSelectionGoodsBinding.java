/*
 * Binds the dialog_selection_goods layout to four typed views plus its FrameLayout root. inflate
 * creates the tree from that layout and hands it to bind, which finds each view by id and builds
 * the binding through the private constructor; bind can also be called on a tree inflated
 * elsewhere. A missing id makes bind throw, so a returned binding always has all its fields set.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.selection.widget.SelectionGoodsItemView;

public final class DialogSelectionGoodsBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to FrameLayout; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final SelectionGoodsItemView itemView;

  @NonNull
  public final AppCompatTextView addText;

  @NonNull
  public final AppCompatTextView cancelText;

  private DialogSelectionGoodsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull SelectionGoodsItemView itemView,
      @NonNull AppCompatTextView addText, @NonNull AppCompatTextView cancelText) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.itemView = itemView;
    this.addText = addText;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists; pass a null parent and false to inflate without
   * attaching, and a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static DialogSelectionGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_selection_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the four ids in order, and the first one not found under rootView is named in the
   * exception; e.g. if both llSelectionGoodsDialogContainer and tvSelectionDialogCancel are
   * missing, the message names the container id.
   */
  @NonNull
  public static DialogSelectionGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llSelectionGoodsDialogContainer;
      LinearLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.sivSelectionDialogItem;
      SelectionGoodsItemView itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.tvSelectionDialogAdd;
      AppCompatTextView addText = rootView.findViewById(id);
      if (addText == null) {
        break missingId;
      }

      id = R.id.tvSelectionDialogCancel;
      AppCompatTextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      return new DialogSelectionGoodsBinding((FrameLayout) rootView, containerLayout, itemView,
          addText, cancelText);
    }
    // The package-qualified name of the failing id makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
