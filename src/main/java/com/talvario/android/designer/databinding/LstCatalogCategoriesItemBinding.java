/*
 * Binds a catalog category row whose icon is a TUrlImageView and whose name is a TextViewExtended,
 * alongside an inner RelativeLayoutLst container. bind resolves the ids RelativeLayoutLst, imgIcon
 * and txtCatName in that order and builds the binding only when all three exist. The inflate
 * overloads just produce a root view for it. Fields are final and set once in the private
 * constructor, so a binding always refers to the views of the one tree it was built from.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LstCatalogCategoriesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayoutLst;

  @NonNull
  public final TUrlImageView imgIcon;

  @NonNull
  public final TextViewExtended txtCatName;

  private LstCatalogCategoriesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayoutLst, @NonNull TUrlImageView imgIcon,
      @NonNull TextViewExtended txtCatName) {
    this.rootView = rootView;
    this.RelativeLayoutLst = RelativeLayoutLst;
    this.imgIcon = imgIcon;
    this.txtCatName = txtCatName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LstCatalogCategoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LstCatalogCategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lst_catalog_categories_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LstCatalogCategoriesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.RelativeLayoutLst;
      RelativeLayout RelativeLayoutLst = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayoutLst == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      // findChildViewById is generic, so the narrowing to TUrlImageView happens at this
      // assignment. A different view type at this id throws ClassCastException here, not a null.
      TUrlImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtCatName;
      TextViewExtended txtCatName = ViewBindings.findChildViewById(rootView, id);
      if (txtCatName == null) {
        break missingId;
      }

      return new LstCatalogCategoriesItemBinding((RelativeLayout) rootView, RelativeLayoutLst,
          imgIcon, txtCatName);
    }
    // Example: with RelativeLayoutLst and imgIcon present but txtCatName absent, id is
    // R.id.txtCatName here and the message ends in id/txtCatName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
