/*
 * Wraps an inflated item_fast_brand layout, rooted at a RelativeLayout, and keeps typed references
 * to its five child views. inflate creates the tree and passes it to bind. bind checks each child
 * in a fixed order and throws naming the first absent one, so a returned binding always has every
 * field set.
 */
package com.talvario.designersearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designersearch.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemFastBrandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView brandDesc;

  @NonNull
  public final TUrlImageView brandIcon;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView enterBrand;

  @NonNull
  public final RelativeLayout rlContent;

  private ItemFastBrandBinding(@NonNull RelativeLayout rootView, @NonNull TextView brandDesc,
      @NonNull TUrlImageView brandIcon, @NonNull TextView brandName, @NonNull TextView enterBrand,
      @NonNull RelativeLayout rlContent) {
    this.rootView = rootView;
    this.brandDesc = brandDesc;
    this.brandIcon = brandIcon;
    this.brandName = brandName;
    this.enterBrand = enterBrand;
    this.rlContent = rlContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFastBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // root is always built detached and is added to parent afterwards only when requested, in
    // which case parent must not be null.
    View root = inflater.inflate(R.layout.item_fast_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFastBrandBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brand_desc;
      // findViewById searches rootView and its descendants. A view with this id but another type
      // fails the cast with ClassCastException rather than taking this null path.
      TextView brandDesc = rootView.findViewById(id);
      if (brandDesc == null) {
        break missingId;
      }

      id = R.id.brand_icon;
      TUrlImageView brandIcon = rootView.findViewById(id);
      if (brandIcon == null) {
        break missingId;
      }

      id = R.id.brand_name;
      TextView brandName = rootView.findViewById(id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.enter_brand;
      TextView enterBrand = rootView.findViewById(id);
      if (enterBrand == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      return new ItemFastBrandBinding((RelativeLayout) rootView, brandDesc, brandIcon, brandName,
          enterBrand, rlContent);
    }
    // Reached only after a break; getResourceName turns the stored numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
