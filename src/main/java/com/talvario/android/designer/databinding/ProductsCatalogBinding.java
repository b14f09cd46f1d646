/*
 * Binds the products_catalog layout, a RelativeLayout root holding a title bar, search views, a
 * ListView, a RecyclerView, a text view and an included layout. bind looks up fourteen child ids
 * in a fixed order and stops at the first one that is absent, throwing an exception that names it.
 * One child, container_loading_indicator, is an included layout, so it is wrapped in its own
 * HsWaitingBarBinding before the lookups go on. A completed binding holds every view in a final
 * field.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

public final class ProductsCatalogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This field is declared as a plain View, so the id matches whatever widget type the layout
   * uses. The same holds for productLastSearchWords.
   */
  @NonNull
  public final View categoryDivider;

  /**
   * This field holds a nested binding for the included layout rather than the raw view, so the
   * children of that layout are reached through this binding.
   */
  @NonNull
  public final HsWaitingBarBinding containerLoadingIndicator;

  @NonNull
  public final EditText edtSearchValue;

  @NonNull
  public final TextViewExtended gridListNoData;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ListView lvCategory;

  @NonNull
  public final View productLastSearchWords;

  @NonNull
  public final LinearLayout productSearchGroup;

  @NonNull
  public final LinearLayout productSearchInputContainer;

  @NonNull
  public final ImageView productSearchTriggerView;

  @NonNull
  public final RelativeLayout productsCatalogSelectRelativeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so instances come only from bind, which has already confirmed that
   * every argument was found.
   */
  private ProductsCatalogBinding(@NonNull RelativeLayout rootView,
      @NonNull View categoryDivider,
      @NonNull HsWaitingBarBinding containerLoadingIndicator,
      @NonNull EditText edtSearchValue, @NonNull TextViewExtended gridListNoData,
      @NonNull ImageView iconBack, @NonNull LinearLayout llTitle, @NonNull ListView lvCategory,
      @NonNull View productLastSearchWords, @NonNull LinearLayout productSearchGroup,
      @NonNull LinearLayout productSearchInputContainer,
      @NonNull ImageView productSearchTriggerView,
      @NonNull RelativeLayout productsCatalogSelectRelativeLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.categoryDivider = categoryDivider;
    this.containerLoadingIndicator = containerLoadingIndicator;
    this.edtSearchValue = edtSearchValue;
    this.gridListNoData = gridListNoData;
    this.iconBack = iconBack;
    this.llTitle = llTitle;
    this.lvCategory = lvCategory;
    this.productLastSearchWords = productLastSearchWords;
    this.productSearchGroup = productSearchGroup;
    this.productSearchInputContainer = productSearchInputContainer;
    this.productSearchTriggerView = productSearchTriggerView;
    this.productsCatalogSelectRelativeLayout = productsCatalogSelectRelativeLayout;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductsCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductsCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using the parent only for layout params and attaching afterward keeps root pointing at the
    // RelativeLayout that bind needs. An inflate call that attaches would return the parent
    // instead.
    View root = inflater.inflate(R.layout.products_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductsCatalogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The lookups follow a fixed order, and each one overwrites id before searching, so the
    // exception names the first absent view. If both icon_back and title are missing, only
    // icon_back is reported.
    missingId: {
      id = R.id.category_divider;
      View categoryDivider = ViewBindings.findChildViewById(rootView, id);
      if (categoryDivider == null) {
        break missingId;
      }

      // The root of the included layout carries this id, so it is found like any other child and
      // then handed to the nested bind below.
      id = R.id.container_loading_indicator;
      View containerLoadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (containerLoadingIndicator == null) {
        break missingId;
      }
      // Because the included view is bound here, any exception from HsWaitingBarBinding.bind
      // propagates before edt_search_value and the later ids are checked, and it does not go
      // through the missingId path.
      HsWaitingBarBinding binding_containerLoadingIndicator = HsWaitingBarBinding.bind(containerLoadingIndicator);

      id = R.id.edt_search_value;
      EditText edtSearchValue = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchValue == null) {
        break missingId;
      }

      id = R.id.grid_list_no_data;
      TextViewExtended gridListNoData = ViewBindings.findChildViewById(rootView, id);
      if (gridListNoData == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.lv_category;
      ListView lvCategory = ViewBindings.findChildViewById(rootView, id);
      if (lvCategory == null) {
        break missingId;
      }

      id = R.id.product_last_search_words;
      View productLastSearchWords = ViewBindings.findChildViewById(rootView, id);
      if (productLastSearchWords == null) {
        break missingId;
      }

      id = R.id.product_search_group;
      LinearLayout productSearchGroup = ViewBindings.findChildViewById(rootView, id);
      if (productSearchGroup == null) {
        break missingId;
      }

      id = R.id.product_search_input_container;
      LinearLayout productSearchInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (productSearchInputContainer == null) {
        break missingId;
      }

      id = R.id.product_search_trigger_view;
      ImageView productSearchTriggerView = ViewBindings.findChildViewById(rootView, id);
      if (productSearchTriggerView == null) {
        break missingId;
      }

      id = R.id.productsCatalogSelectRelativeLayout;
      RelativeLayout productsCatalogSelectRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (productsCatalogSelectRelativeLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all fourteen views were found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast assumes a RelativeLayout root. The nested binding is passed in place of the
      // included view.
      return new ProductsCatalogBinding((RelativeLayout) rootView, categoryDivider,
          binding_containerLoadingIndicator, edtSearchValue, gridListNoData, iconBack, llTitle,
          lvCategory, productLastSearchWords, productSearchGroup, productSearchInputContainer,
          productSearchTriggerView, productsCatalogSelectRelativeLayout, recyclerView, title);
    }
    // getResourceName expands the numeric id to package:id/name. For example, a missing ll_title
    // gives a message ending in id/ll_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
