/*
 * Wraps an inflated layout_image_search_sortview, rooted at a LinearLayout, with typed references
 * to its three TextViews. inflate builds the tree and hands it to bind, which finds each view by
 * id and returns a binding only if all three exist. Otherwise it throws, naming the first missing
 * id.
 */
package com.talvario.designersearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designersearch.R;

public final class LayoutImageSearchSortviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sortPrice;

  @NonNull
  public final TextView sortXiaoliang;

  @NonNull
  public final TextView sortZonghe;

  private LayoutImageSearchSortviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView sortPrice, @NonNull TextView sortXiaoliang, @NonNull TextView sortZonghe) {
    this.rootView = rootView;
    this.sortPrice = sortPrice;
    this.sortXiaoliang = sortXiaoliang;
    this.sortZonghe = sortZonghe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImageSearchSortviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Built detached so that attaching happens only on request below. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_image_search_sortview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImageSearchSortviewBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break from the labeled block it names the failing
    // view. With sort_price present and sort_xiaoliang absent, the message names sort_xiaoliang.
    int id;
    missingId: {
      id = R.id.sort_price;
      TextView sortPrice = rootView.findViewById(id);
      if (sortPrice == null) {
        break missingId;
      }

      id = R.id.sort_xiaoliang;
      TextView sortXiaoliang = rootView.findViewById(id);
      if (sortXiaoliang == null) {
        break missingId;
      }

      id = R.id.sort_zonghe;
      TextView sortZonghe = rootView.findViewById(id);
      if (sortZonghe == null) {
        break missingId;
      }

      // Fails with ClassCastException if rootView is not a LinearLayout.
      return new LayoutImageSearchSortviewBinding((LinearLayout) rootView, sortPrice, sortXiaoliang,
          sortZonghe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
