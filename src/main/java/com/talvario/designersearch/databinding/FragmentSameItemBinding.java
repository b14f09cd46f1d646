/*
 * Binds the fragment_same_item layout, whose root is a LinearLayout, to seven required children,
 * including a CustomItemCardView and an ImageSearchFilterView. inflate builds the view tree and
 * passes its root to bind. bind resolves each child by ID in turn and constructs the binding only
 * once all of them are found; otherwise it throws a NullPointerException that names the missing
 * ID.
 */
package com.talvario.designersearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.LoadingView;
import com.talvario.designersearch.R;
import com.talvario.designersearch.imgsearch.widget.ImageSearchFilterView;
import com.talvario.designersearch.same.customeview.CustomItemCardView;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class FragmentSameItemBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match the cast in bind; getRoot returns this view itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final CustomItemCardView customItemCard;

  @NonNull
  public final ImageSearchFilterView filterView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final TRecyclerView recyclerviewCate;

  @NonNull
  public final View viewLine;

  private FragmentSameItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull CustomItemCardView customItemCard, @NonNull ImageSearchFilterView filterView,
      @NonNull FrameLayout flContainer, @NonNull LoadingView loading,
      @NonNull TRecyclerView recyclerviewCate, @NonNull View viewLine) {
    this.rootView = rootView;
    this.back = back;
    this.customItemCard = customItemCard;
    this.filterView = filterView;
    this.flContainer = flContainer;
    this.loading = loading;
    this.recyclerviewCate = recyclerviewCate;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false guarantees that root is the layout's LinearLayout and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_same_item, parent, false);
    // A null parent with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSameItemBinding bind(@NonNull View rootView) {
    int id;
    // findViewById searches the root and its descendants. The first null result breaks out of the
    // block with id still set to that lookup's ID.
    missingId: {
      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.custom_item_card;
      CustomItemCardView customItemCard = rootView.findViewById(id);
      if (customItemCard == null) {
        break missingId;
      }

      id = R.id.filterView;
      ImageSearchFilterView filterView = rootView.findViewById(id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.recyclerview_cate;
      TRecyclerView recyclerviewCate = rootView.findViewById(id);
      if (recyclerviewCate == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new FragmentSameItemBinding((LinearLayout) rootView, back, customItemCard, filterView,
          flContainer, loading, recyclerviewCate, viewLine);
    }
    // Example: for a layout missing only loading, the checks for back through fl_container pass,
    // id becomes R.id.loading, and the exception reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
