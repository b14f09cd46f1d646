/*
 * Gives typed access to the six child views of a layout rooted in a LinearLayout: an edit text, an
 * image view, a text view and three frame layouts. inflate creates the tree from the layout
 * resource and hands it to bind, and bind finds each child by id in a fixed order before it calls
 * the private constructor. Once built, the binding's fields never change. If any child is absent,
 * bind throws a NullPointerException naming the first id that was not found, and no binding is
 * created.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;

public final class FragmentGoodsSelectionHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout copyLinkFrame;

  @NonNull
  public final AppCompatImageView deleteAllButton;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final FrameLayout searchResultFrame;

  /**
   * Private, so every instance passes through bind's null checks and its six child fields are
   * always non-null.
   */
  private FragmentGoodsSelectionHomeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView cancelButton, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout copyLinkFrame, @NonNull AppCompatImageView deleteAllButton,
      @NonNull AppCompatEditText searchInput, @NonNull FrameLayout searchResultFrame) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.contentFrame = contentFrame;
    this.copyLinkFrame = copyLinkFrame;
    this.deleteAllButton = deleteAllButton;
    this.searchInput = searchInput;
    this.searchResultFrame = searchResultFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoodsSelectionHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout parameters; the view joins parent only through the
    // addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_goods_selection_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoodsSelectionHomeBinding bind(@NonNull View rootView) {
    // On a failed lookup, 'id' still holds the missing view's id for the error message.
    int id;
    // The first null lookup breaks out with id still set to that lookup's id, so lookups after it
    // are skipped.
    missingId: {
      id = R.id.etGoodsSelectionSearch;
      AppCompatEditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.flGoodsSelectionContent;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.flSelectionHomeSearchResult;
      FrameLayout searchResultFrame = rootView.findViewById(id);
      if (searchResultFrame == null) {
        break missingId;
      }

      id = R.id.flSelectionHomecopyLink;
      FrameLayout copyLinkFrame = rootView.findViewById(id);
      if (copyLinkFrame == null) {
        break missingId;
      }

      id = R.id.ivSelectionGoodsSearchDeleteAll;
      // A view of a different class under this id throws ClassCastException at this assignment,
      // since findViewById casts to the declared type.
      AppCompatImageView deleteAllButton = rootView.findViewById(id);
      if (deleteAllButton == null) {
        break missingId;
      }

      id = R.id.tvSelectionGoodsHomeCancel;
      AppCompatTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root is cast only after all six lookups succeed, so a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new FragmentGoodsSelectionHomeBinding((LinearLayout) rootView, cancelButton,
          contentFrame, copyLinkFrame, deleteAllButton, searchInput, searchResultFrame);
    }
    // When only the cancel view is absent, the five earlier lookups succeed and the message ends
    // in id/tvSelectionGoodsHomeCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
