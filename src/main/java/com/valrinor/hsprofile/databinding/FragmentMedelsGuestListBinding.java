/*
 * Binds the fragment_medels_guest_list layout, which has a RelativeLayout root and one
 * RecyclerView, rvRoot. bind takes llRoot from the root itself and looks up only rvRoot, so the
 * labeled block has a single exit. A missing rvRoot throws a NullPointerException with its
 * resource name.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class FragmentMedelsGuestListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final RecyclerView rvRoot;

  private FragmentMedelsGuestListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout llRoot, @NonNull RecyclerView rvRoot) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.rvRoot = rvRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedelsGuestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedelsGuestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached. The addView below attaches it only when asked, and a null parent then
    // throws.
    View root = inflater.inflate(R.layout.fragment_medels_guest_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedelsGuestListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root of another type throws ClassCastException before
      // rvRoot is searched. llRoot and getRoot are the same object.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.rvRoot;
      RecyclerView rvRoot = ViewBindings.findChildViewById(rootView, id);
      if (rvRoot == null) {
        break missingId;
      }

      return new FragmentMedelsGuestListBinding((RelativeLayout) rootView, llRoot, rvRoot);
    }
    // id can only be R.id.rvRoot here, since that is the one lookup that breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
