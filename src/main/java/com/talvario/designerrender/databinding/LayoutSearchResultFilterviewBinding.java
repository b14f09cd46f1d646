/*
 * Gives typed access to the nine controls of a layout_search_result_filterview tree under a
 * RelativeLayout root: two ImageViews, two LinearLayouts and five TextViews, all plain platform
 * widgets. The inflate overloads create the tree and delegate to bind. bind looks up every child
 * by id in a fixed order and calls the private constructor only when all nine exist, so a binding
 * object always has every field set.
 */
package com.talvario.designerrender.databinding;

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

import com.talvario.designerrender.R;

public final class LayoutSearchResultFilterviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconFilter;

  @NonNull
  public final ImageView iconOnlyCommsionfee;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llOnlyCommision;

  @NonNull
  public final TextView sortNew;

  @NonNull
  public final TextView sortPrice;

  @NonNull
  public final TextView sortXiaoliang;

  @NonNull
  public final TextView sortZonghe;

  @NonNull
  public final TextView tvFilter;

  private LayoutSearchResultFilterviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconFilter, @NonNull ImageView iconOnlyCommsionfee,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llOnlyCommision,
      @NonNull TextView sortNew, @NonNull TextView sortPrice, @NonNull TextView sortXiaoliang,
      @NonNull TextView sortZonghe, @NonNull TextView tvFilter) {
    this.rootView = rootView;
    this.iconFilter = iconFilter;
    this.iconOnlyCommsionfee = iconOnlyCommsionfee;
    this.llFilter = llFilter;
    this.llOnlyCommision = llOnlyCommision;
    this.sortNew = sortNew;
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
  public static LayoutSearchResultFilterviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no layout params are built for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchResultFilterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the inflated root rather than the parent, and that
    // root is what bind must receive. Attachment, if requested, happens afterwards through addView
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_search_result_filterview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchResultFilterviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The nine checks mirror field order. A tree missing only sort_price passes the first five
    // lookups and breaks on the sixth; the message names sort_price, and later ids are never
    // queried.
    missingId: {
      id = R.id.icon_filter;
      ImageView iconFilter = rootView.findViewById(id);
      if (iconFilter == null) {
        break missingId;
      }

      id = R.id.icon_only_commsionfee;
      ImageView iconOnlyCommsionfee = rootView.findViewById(id);
      if (iconOnlyCommsionfee == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_only_commision;
      LinearLayout llOnlyCommision = rootView.findViewById(id);
      if (llOnlyCommision == null) {
        break missingId;
      }

      id = R.id.sort_new;
      TextView sortNew = rootView.findViewById(id);
      if (sortNew == null) {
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

      // Reached only when all nine lookups succeed; the cast then requires the bound view itself
      // to be a RelativeLayout.
      return new LayoutSearchResultFilterviewBinding((RelativeLayout) rootView, iconFilter,
          iconOnlyCommsionfee, llFilter, llOnlyCommision, sortNew, sortPrice, sortXiaoliang,
          sortZonghe, tvFilter);
    }
    // id still holds the failing lookup's value here, since each step assigns id before calling
    // findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
