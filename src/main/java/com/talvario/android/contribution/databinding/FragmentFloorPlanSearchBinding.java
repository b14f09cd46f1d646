/*
 * Wraps an inflated search screen layout so its eight child views can be reached through typed
 * fields instead of repeated id lookups. Control runs from inflate, which creates the view tree,
 * to bind, which finds each child by id and hands them all to the private constructor. bind can
 * also be called directly on a tree that was inflated elsewhere. All fields are final and set
 * once, so a binding always reflects the tree it was built from. A missing child view stops
 * binding with a NullPointerException that names that view's resource id.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.talvario.commonview.FitImmersiveLayout;

public final class FragmentFloorPlanSearchBinding implements ViewBinding {
  /**
   * Same object as container, because bind passes the cast root view for both; getRoot returns it.
   */
  @NonNull
  private final FitImmersiveLayout rootView;

  @NonNull
  public final FrameLayout associationContent;

  @NonNull
  public final FrameLayout citySelector;

  @NonNull
  public final FitImmersiveLayout container;

  @NonNull
  public final AppCompatImageView deleteKey;

  @NonNull
  public final AppCompatEditText etSearchKey;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final FrameLayout searchContent;

  @NonNull
  public final AppCompatTextView tvCity;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private FragmentFloorPlanSearchBinding(@NonNull FitImmersiveLayout rootView,
      @NonNull FrameLayout associationContent, @NonNull FrameLayout citySelector,
      @NonNull FitImmersiveLayout container, @NonNull AppCompatImageView deleteKey,
      @NonNull AppCompatEditText etSearchKey, @NonNull AppCompatImageView ivBack,
      @NonNull FrameLayout searchContent, @NonNull AppCompatTextView tvCity) {
    this.rootView = rootView;
    this.associationContent = associationContent;
    this.citySelector = citySelector;
    this.container = container;
    this.deleteKey = deleteKey;
    this.etSearchKey = etSearchKey;
    this.ivBack = ivBack;
    this.searchContent = searchContent;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public FitImmersiveLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the parent can still supply layout parameters, then attaches by
   * hand only when asked; a true attachToParent needs a non-null parent.
   */
  @NonNull
  public static FragmentFloorPlanSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_floor_plan_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a lookup then throws, the root is already inside the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFloorPlanSearchBinding bind(@NonNull View rootView) {
    // On a failed lookup, 'id' still holds the missing view's id for the error message.
    int id;
    // Lookups run in a fixed order and the first null result leaves the block, so the error names
    // only the first missing id even when several are missing.
    missingId: {
      id = R.id.etFloorPlanSearchKey;
      AppCompatEditText etSearchKey = rootView.findViewById(id);
      if (etSearchKey == null) {
        break missingId;
      }

      id = R.id.flFloorPlanAssociationContent;
      FrameLayout associationContent = rootView.findViewById(id);
      if (associationContent == null) {
        break missingId;
      }

      id = R.id.flFloorPlanCitySelector;
      FrameLayout citySelector = rootView.findViewById(id);
      if (citySelector == null) {
        break missingId;
      }

      // The root is cast here, before the remaining lookups, so a root of another type throws
      // ClassCastException before searchContent, ivBack, deleteKey or tvCity are checked.
      FitImmersiveLayout container = (FitImmersiveLayout) rootView;

      id = R.id.flFloorPlanSearchContent;
      FrameLayout searchContent = rootView.findViewById(id);
      if (searchContent == null) {
        break missingId;
      }

      id = R.id.ivFloorPlanSearchBack;
      AppCompatImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivFloorPlanSearchDeleteKey;
      AppCompatImageView deleteKey = rootView.findViewById(id);
      if (deleteKey == null) {
        break missingId;
      }

      id = R.id.tvFloorPlanSearchCity;
      AppCompatTextView tvCity = rootView.findViewById(id);
      if (tvCity == null) {
        break missingId;
      }

      // container fills both the root slot and the container field.
      return new FragmentFloorPlanSearchBinding(container, associationContent,
          citySelector, container, deleteKey, etSearchKey, ivBack, searchContent, tvCity);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name such as one ending in id/tvFloorPlanSearchCity.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
