/*
 * Binds the fragment_city_selector layout: a LinearLayout root containing a toolbar frame, a close
 * icon and two RecyclerViews. inflate builds the tree from the layout and calls bind; bind
 * resolves the four views by id and passes them to the private constructor. If any view is absent,
 * bind throws and returns no binding.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;

public final class FragmentCitySelectorBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout toolbarLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final RecyclerView cityList;

  @NonNull
  public final RecyclerView provinceList;

  private FragmentCitySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout toolbarLayout, @NonNull AppCompatImageView closeIcon,
      @NonNull RecyclerView cityList, @NonNull RecyclerView provinceList) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.closeIcon = closeIcon;
    this.cityList = cityList;
    this.provinceList = provinceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * attachToRoot is always false so bind receives the inflated root; attaching is done by addView,
   * which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentCitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_city_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both lists have the same type but separate ids, cityList from rvCitySelectorCity and
   * provinceList from rvCitySelectorProvince, so swapping them in the constructor call would bind
   * the wrong list without any error.
   */
  @NonNull
  public static FragmentCitySelectorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.flCitySelectorToolbar;
      FrameLayout toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.ivCitySelectorClose;
      AppCompatImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rvCitySelectorCity;
      RecyclerView cityList = rootView.findViewById(id);
      if (cityList == null) {
        break missingId;
      }

      id = R.id.rvCitySelectorProvince;
      RecyclerView provinceList = rootView.findViewById(id);
      if (provinceList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new FragmentCitySelectorBinding((LinearLayout) rootView, toolbarLayout, closeIcon,
          cityList, provinceList);
    }
    // Names the first id in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
