/*
 * Wraps an inflated layout_xuanpin_edit_view, rooted at a RelativeLayout, with typed references to
 * its six child views: an EditText, three ImageViews, an ImageSearchIconView and a TextView.
 * inflate creates the tree detached, attaches it to parent only when asked, and then calls bind.
 * bind resolves all six ids in order and builds the binding only if every one is found. Fields are
 * final, so a binding stays tied to the tree it was built from.
 */
package com.talvario.designersearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.designerbusiness.widget.ImageSearchIconView;
import com.talvario.designersearch.R;

public final class LayoutXuanpinEditViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ImageView iconNewSearch;

  @NonNull
  public final ImageSearchIconView imagesearch;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TextView tvSearch;

  private LayoutXuanpinEditViewBinding(@NonNull RelativeLayout rootView, @NonNull EditText edit,
      @NonNull ImageView iconDelete, @NonNull ImageView iconNewSearch,
      @NonNull ImageSearchIconView imagesearch, @NonNull ImageView navBack,
      @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.edit = edit;
    this.iconDelete = iconDelete;
    this.iconNewSearch = iconNewSearch;
    this.imagesearch = imagesearch;
    this.navBack = navBack;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutXuanpinEditViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_xuanpin_edit_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutXuanpinEditViewBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the failure path after the labeled block reports the first
    // absent view. For example, it reports icon_delete when edit exists but icon_delete does not.
    int id;
    missingId: {
      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.icon_delete;
      ImageView iconDelete = rootView.findViewById(id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.icon_new_search;
      ImageView iconNewSearch = rootView.findViewById(id);
      if (iconNewSearch == null) {
        break missingId;
      }

      id = R.id.imagesearch;
      // A view with id imagesearch that is not an ImageSearchIconView throws ClassCastException at
      // this assignment.
      ImageSearchIconView imagesearch = rootView.findViewById(id);
      if (imagesearch == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      return new LayoutXuanpinEditViewBinding((RelativeLayout) rootView, edit, iconDelete,
          iconNewSearch, imagesearch, navBack, tvSearch);
    }
    // getResourceName expands the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
