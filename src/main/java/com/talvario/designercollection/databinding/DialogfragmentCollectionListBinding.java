/*
 * Binds the collection-list dialog layout. Its LinearLayout root contains a create row, a loading
 * view, a recycler view, a top bar, and cancel and done texts. inflate builds the tree and
 * delegates to bind, which checks each required id in order and throws for the first one absent.
 */
package com.talvario.designercollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.LoadingView;
import com.talvario.designercollection.R;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class DialogfragmentCollectionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout createCollectionLayout;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView doneText;

  private DialogfragmentCollectionListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout createCollectionLayout, @NonNull LoadingView loadingView,
      @NonNull TRecyclerView recyclerView, @NonNull RelativeLayout topLayout,
      @NonNull LinearLayout containerLayout, @NonNull TextView cancelText,
      @NonNull TextView doneText) {
    this.rootView = rootView;
    this.createCollectionLayout = createCollectionLayout;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.topLayout = topLayout;
    this.containerLayout = containerLayout;
    this.cancelText = cancelText;
    this.doneText = doneText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent supplies layout parameters, then adds the root manually only
    // when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.dialogfragment_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentCollectionListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break out of this block leaves id naming the view that
    // was not found.
    missingId: {
      id = R.id.ll_create_collection;
      LinearLayout createCollectionLayout = rootView.findViewById(id);
      if (createCollectionLayout == null) {
        break missingId;
      }

      id = R.id.loadingview;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // The recycler view is a TRecyclerView; a view of a different class under this id fails the
      // implicit cast at this assignment.
      TRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // containerLayout is the root itself rather than a child lookup, so it can never be missing;
      // the cast throws ClassCastException if the root is not a LinearLayout.
      LinearLayout containerLayout = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_done;
      TextView doneText = rootView.findViewById(id);
      if (doneText == null) {
        break missingId;
      }

      return new DialogfragmentCollectionListBinding((LinearLayout) rootView,
          createCollectionLayout, loadingView, recyclerView, topLayout, containerLayout, cancelText,
          doneText);
    }
    // Converts the failing id to its resource name so the exception identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
