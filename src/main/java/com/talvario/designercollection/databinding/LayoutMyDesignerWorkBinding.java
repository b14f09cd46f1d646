/*
 * Holds typed references to the views of the designer work layout, whose root is a LinearLayout.
 * inflate creates the layout and passes it to bind. bind resolves each child by id and throws on
 * the first one that is missing.
 */
package com.talvario.designercollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designercollection.R;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class LayoutMyDesignerWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TRecyclerView recyclerView;

  @NonNull
  public final TextView tvWorkNoResource;

  @NonNull
  public final LinearLayout workAll;

  @NonNull
  public final LinearLayout workNoResource;

  private LayoutMyDesignerWorkBinding(@NonNull LinearLayout root,
      @NonNull TRecyclerView recyclerView, @NonNull TextView tvWorkNoResource,
      @NonNull LinearLayout workAll, @NonNull LinearLayout workNoResource) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.tvWorkNoResource = tvWorkNoResource;
    this.workAll = workAll;
    this.workNoResource = workNoResource;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutMyDesignerWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, and added to the parent only when asked. A null
    // parent therefore works only with attachToParent set to false.
    View root = inflater.inflate(R.layout.layout_my_designer_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyDesignerWorkBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out with id set to that lookup's id. For example, if recycler_view
    // is missing, the exception names it and no later lookup runs.
    missingId: {
      id = R.id.recycler_view;
      TRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_work_no_resource;
      TextView tvWorkNoResource = rootView.findViewById(id);
      if (tvWorkNoResource == null) {
        break missingId;
      }

      id = R.id.work_all;
      LinearLayout workAll = rootView.findViewById(id);
      if (workAll == null) {
        break missingId;
      }

      id = R.id.work_no_resource;
      LinearLayout workNoResource = rootView.findViewById(id);
      if (workNoResource == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new LayoutMyDesignerWorkBinding((LinearLayout) rootView, recyclerView,
          tvWorkNoResource, workAll, workNoResource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
