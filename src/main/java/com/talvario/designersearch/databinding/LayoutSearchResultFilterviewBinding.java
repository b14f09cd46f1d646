/*
 * Binds the search result filter bar layout, exposing its filter icon, filter container, three
 * sort labels and filter label as final fields. inflate creates the layout and hands its root to
 * bind; bind looks each view up by ID in a fixed order and either returns a holder with all six
 * views found or throws.
 */
package com.talvario.designersearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designersearch.R;

public final class LayoutSearchResultFilterviewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconFilter;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final TextView sortPrice;

  @NonNull
  public final TextView sortXiaoliang;

  @NonNull
  public final TextView sortZonghe;

  @NonNull
  public final TextView tvFilter;

  public LayoutSearchResultFilterviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconFilter, @NonNull LinearLayout llFilter,
      @NonNull TextView sortPrice, @NonNull TextView sortXiaoliang,
      @NonNull TextView sortZonghe, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.iconFilter = iconFilter;
    this.llFilter = llFilter;
    this.sortPrice = sortPrice;
    this.sortXiaoliang = sortXiaoliang;
    this.sortZonghe = sortZonghe;
    this.tvFilter = tvFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchResultFilterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the inflated root; when attachToParent is
    // true it is added to parent afterwards.
    View root = inflater.inflate(R.layout.layout_search_result_filterview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultFilterviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on a break it still holds the ID of the first missing
    // view; for example, if sort_price is absent the search stops there and the exception names
    // that ID, not tv_filter.
    missingId: {
      id = R.id.icon_filter;
      ImageView iconFilter = rootView.findViewById(id);
      if (iconFilter == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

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

      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout, which the layout's top element must be.
      return new LayoutSearchResultFilterviewBinding((RelativeLayout) rootView, iconFilter,
          llFilter, sortPrice, sortXiaoliang, sortZonghe, tvFilter);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
