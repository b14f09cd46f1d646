/*
 * Binds the single TalvarioRecyclerView of the fragment_work_detail_item_item layout, rooted at a
 * RelativeLayout. inflate inflates detached, attaches on request, and calls bind, which looks up
 * recycler_view and throws if it is absent.
 */
package com.talvario.designerwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.designerbusiness.widget.TalvarioRecyclerView;
import com.talvario.designerwork.R;

public final class FragmentWorkDetailItemItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TalvarioRecyclerView recyclerView;

  /**
   * Only bind calls this, after recyclerView was checked for null.
   */
  private FragmentWorkDetailItemItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TalvarioRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkDetailItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the RelativeLayout itself; attachToParent true with a null
    // parent throws on the next step.
    View root = inflater.inflate(R.layout.fragment_work_detail_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkDetailItemItemBinding bind(@NonNull View rootView) {
    // With one required view there is no labeled block; the check and the throw are inline.
    int id = R.id.recycler_view;
    TalvarioRecyclerView recyclerView = rootView.findViewById(id);
    if (recyclerView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if rootView is not a RelativeLayout.
    return new FragmentWorkDetailItemItemBinding((RelativeLayout) rootView, recyclerView);
  }
}
