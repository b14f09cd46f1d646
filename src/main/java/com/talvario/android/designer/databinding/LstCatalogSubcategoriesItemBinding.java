/*
 * Binds a subcategory row made of a RelativeLayout root, an inner RelativeLayoutLst and a
 * TextViewExtended name, with no icon. Both inflate overloads end in bind, which looks up the two
 * children by id. It either returns a complete binding or throws a NullPointerException naming the
 * first absent id.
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

public final class LstCatalogSubcategoriesItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout RelativeLayoutLst;

  @NonNull
  public final TextViewExtended txtCatName;

  private LstCatalogSubcategoriesItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout RelativeLayoutLst, @NonNull TextViewExtended txtCatName) {
    this.rootView = rootView;
    this.RelativeLayoutLst = RelativeLayoutLst;
    this.txtCatName = txtCatName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LstCatalogSubcategoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root with no layout params based on a parent. Use the three-argument form
    // when the row's layout params must come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LstCatalogSubcategoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lst_catalog_subcategories_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is the single place where the child lookups and checks happen, so callers holding an
    // already inflated row can call it directly.
    return bind(root);
  }

  @NonNull
  public static LstCatalogSubcategoriesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.RelativeLayoutLst;
      RelativeLayout RelativeLayoutLst = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayoutLst == null) {
        break missingId;
      }

      id = R.id.txtCatName;
      TextViewExtended txtCatName = ViewBindings.findChildViewById(rootView, id);
      if (txtCatName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root is cast to RelativeLayout, which is the
      // type getRoot returns.
      return new LstCatalogSubcategoriesItemBinding((RelativeLayout) rootView, RelativeLayoutLst,
          txtCatName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
