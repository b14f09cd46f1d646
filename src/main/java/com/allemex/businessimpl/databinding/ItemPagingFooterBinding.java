/*
 * Wraps the item_paging_footer layout, a FrameLayout root holding loadingContainer, itself a
 * FrameLayout, and the tvFooter text view. inflate produces the root and bind looks up both
 * children, so either path yields a binding with all three views present, or it throws.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;

public final class ItemPagingFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final AppCompatTextView tvFooter;

  private ItemPagingFooterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loadingContainer, @NonNull AppCompatTextView tvFooter) {
    this.rootView = rootView;
    this.loadingContainer = loadingContainer;
    this.tvFooter = tvFooter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPagingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPagingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paging_footer, parent, false);
    // Only the three-argument call with attachToParent true adds the root to parent here; binding
    // then goes on with the same root either way.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPagingFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingContainer;
      // The root and loadingContainer are both FrameLayouts, so the type decides nothing here and
      // the ID alone tells them apart.
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.tvFooter;
      AppCompatTextView tvFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvFooter == null) {
        break missingId;
      }

      return new ItemPagingFooterBinding((FrameLayout) rootView, loadingContainer, tvFooter);
    }
    // This String missingId shares the label's name without conflict, since labels and local
    // variables live in separate namespaces in Java.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
