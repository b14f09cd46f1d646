/*
 * Binds a color picker test layout that holds four thumbnail views and three TextViewExtended
 * titles under a RelativeLayout root. bind looks up seven ids, thumbnails 1 to 4 and then titles 1
 * to 3, checking each one before trying the next, and builds the binding only when every lookup
 * succeeds. The thumbnails are typed as plain View, so any view type at those ids is accepted,
 * while the title ids must hold TextViewExtended instances. inflate produces the root and defers
 * to bind.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

public final class LstColorPickerTestBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so the lookup result needs no narrower cast and a thumbnail of any widget type
   * binds.
   */
  @NonNull
  public final View colorPickerItemThumbnail1;

  @NonNull
  public final View colorPickerItemThumbnail2;

  @NonNull
  public final View colorPickerItemThumbnail3;

  @NonNull
  public final View colorPickerItemThumbnail4;

  /**
   * There are three titles against four thumbnails. bind requires exactly these three title ids
   * and never looks up a fourth title.
   */
  @NonNull
  public final TextViewExtended colorPickerItemTitle1;

  @NonNull
  public final TextViewExtended colorPickerItemTitle2;

  @NonNull
  public final TextViewExtended colorPickerItemTitle3;

  private LstColorPickerTestBinding(@NonNull RelativeLayout rootView,
      @NonNull View colorPickerItemThumbnail1, @NonNull View colorPickerItemThumbnail2,
      @NonNull View colorPickerItemThumbnail3, @NonNull View colorPickerItemThumbnail4,
      @NonNull TextViewExtended colorPickerItemTitle1,
      @NonNull TextViewExtended colorPickerItemTitle2,
      @NonNull TextViewExtended colorPickerItemTitle3) {
    this.rootView = rootView;
    this.colorPickerItemThumbnail1 = colorPickerItemThumbnail1;
    this.colorPickerItemThumbnail2 = colorPickerItemThumbnail2;
    this.colorPickerItemThumbnail3 = colorPickerItemThumbnail3;
    this.colorPickerItemThumbnail4 = colorPickerItemThumbnail4;
    this.colorPickerItemTitle1 = colorPickerItemTitle1;
    this.colorPickerItemTitle2 = colorPickerItemTitle2;
    this.colorPickerItemTitle3 = colorPickerItemTitle3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LstColorPickerTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LstColorPickerTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps inflate returning the RelativeLayout root for bind. When a parent is
    // given, it only shapes the root's layout params.
    View root = inflater.inflate(R.layout.lst_color_picker_test, parent, false);
    // parent must be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LstColorPickerTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Order matters only for the error: the first id in this sequence that fails is the one
    // reported.
    missingId: {
      id = R.id.colorPickerItemThumbnail1;
      View colorPickerItemThumbnail1 = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerItemThumbnail1 == null) {
        break missingId;
      }

      id = R.id.colorPickerItemThumbnail2;
      View colorPickerItemThumbnail2 = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerItemThumbnail2 == null) {
        break missingId;
      }

      id = R.id.colorPickerItemThumbnail3;
      View colorPickerItemThumbnail3 = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerItemThumbnail3 == null) {
        break missingId;
      }

      id = R.id.colorPickerItemThumbnail4;
      View colorPickerItemThumbnail4 = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerItemThumbnail4 == null) {
        break missingId;
      }

      // Titles use TextViewExtended. A view of another type at this id causes a ClassCastException
      // on assignment instead of a null.
      id = R.id.colorPickerItemTitle1;
      TextViewExtended colorPickerItemTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerItemTitle1 == null) {
        break missingId;
      }

      id = R.id.colorPickerItemTitle2;
      TextViewExtended colorPickerItemTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerItemTitle2 == null) {
        break missingId;
      }

      id = R.id.colorPickerItemTitle3;
      TextViewExtended colorPickerItemTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (colorPickerItemTitle3 == null) {
        break missingId;
      }

      return new LstColorPickerTestBinding((RelativeLayout) rootView, colorPickerItemThumbnail1,
          colorPickerItemThumbnail2, colorPickerItemThumbnail3, colorPickerItemThumbnail4,
          colorPickerItemTitle1, colorPickerItemTitle2, colorPickerItemTitle3);
    }
    // Example: with all four thumbnails and title1 present but title2 absent, the block exits at
    // the title2 check and id equals R.id.colorPickerItemTitle2. title3 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
