/*
 * Binds the fragment_imagesearch_result layout: a FrameLayout root and eight required children,
 * among them two TRecyclerView lists and a plain View. inflate creates the layout and hands it to
 * bind, which resolves every child by ID before the private constructor runs, so each public field
 * is set and non-null. The first child that is not found ends binding with a NullPointerException
 * carrying its resource name.
 */
package com.talvario.designersearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.LoadingView;
import com.talvario.designersearch.R;
import com.talvario.designersearch.imgsearch.widget.ImageSearchFilterView;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class FragmentImagesearchResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageSearchFilterView filterView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flShowContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LoadingView loadingResult;

  @NonNull
  public final TRecyclerView recyclerview;

  @NonNull
  public final TRecyclerView recyclerviewCate;

  @NonNull
  public final View viewLine;

  /**
   * Only bind calls this constructor, and only after checking each argument for null.
   */
  private FragmentImagesearchResultBinding(@NonNull FrameLayout rootView,
      @NonNull ImageSearchFilterView filterView, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flShowContainer, @NonNull ImageView ivBack,
      @NonNull LoadingView loadingResult, @NonNull TRecyclerView recyclerview,
      @NonNull TRecyclerView recyclerviewCate, @NonNull View viewLine) {
    this.rootView = rootView;
    this.filterView = filterView;
    this.flContainer = flContainer;
    this.flShowContainer = flShowContainer;
    this.ivBack = ivBack;
    this.loadingResult = loadingResult;
    this.recyclerview = recyclerview;
    this.recyclerviewCate = recyclerviewCate;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagesearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater returning the layout's own root rather than parent, which
    // bind needs; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_imagesearch_result, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagesearchResultBinding bind(@NonNull View rootView) {
    int id;
    // The label and the String declared after the block share the name missingId without clashing,
    // because Java keeps labels and variables in separate namespaces.
    missingId: {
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

      id = R.id.fl_show_container;
      FrameLayout flShowContainer = rootView.findViewById(id);
      if (flShowContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.loading_result;
      LoadingView loadingResult = rootView.findViewById(id);
      if (loadingResult == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      TRecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview_cate;
      TRecyclerView recyclerviewCate = rootView.findViewById(id);
      if (recyclerviewCate == null) {
        break missingId;
      }

      // viewLine is bound as a plain View, so a view of any class with this ID satisfies the
      // lookup.
      id = R.id.viewLine;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast fails with ClassCastException for any root that is not a FrameLayout.
      return new FragmentImagesearchResultBinding((FrameLayout) rootView, filterView, flContainer,
          flShowContainer, ivBack, loadingResult, recyclerview, recyclerviewCate, viewLine);
    }
    // id still holds the value set just before the failed lookup. Example: if only
    // recyclerview_cate is absent, the six earlier checks pass and the message names
    // recyclerview_cate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
