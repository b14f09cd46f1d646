/*
 * Wraps the view tree of the color_picker layout, whose root is a RelativeLayout, and exposes its
 * required children as typed public fields. Both inflate overloads build the tree from
 * R.layout.color_picker and pass its root to bind, which looks up every required child by ID and
 * either throws on the first one absent or hands them all to the private constructor. The fields
 * are final and set only there, so a binding never changes which views it points at; callers reach
 * the root through getRoot.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.valrinor.controls.IconAndTextViewExtended;
import com.evrinex.valrinor.controls.colorPicker.HorizontalGridViewTextures;
import com.evrinex.valrinor.controls.colorPicker.HorizontalListView;
import com.talvario.android.designer.R;

public final class ColorPickerBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; private, so callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconAndTextViewExtended btnColors;

  @NonNull
  public final IconAndTextViewExtended btnFlooring;

  @NonNull
  public final IconAndTextViewExtended btnTextures;

  @NonNull
  public final HorizontalScrollView gridViewColors;

  @NonNull
  public final HorizontalListView gridViewFloor;

  @NonNull
  public final HorizontalGridViewTextures gridViewTextures;

  @NonNull
  public final LinearLayout toggleLinearLayout;

  @NonNull
  public final View toggleRelativeLayoutSeperaor;

  @NonNull
  public final View vendorRelativeLayoutSeperaor;

  @NonNull
  public final ListView vendorsList;

  @NonNull
  public final RelativeLayout vendorsRelativeLayout;

  /**
   * Private, so instances come only from bind, which passes views it has already checked are
   * non-null.
   */
  private ColorPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull IconAndTextViewExtended btnColors, @NonNull IconAndTextViewExtended btnFlooring,
      @NonNull IconAndTextViewExtended btnTextures, @NonNull HorizontalScrollView gridViewColors,
      @NonNull HorizontalListView gridViewFloor,
      @NonNull HorizontalGridViewTextures gridViewTextures,
      @NonNull LinearLayout toggleLinearLayout, @NonNull View toggleRelativeLayoutSeperaor,
      @NonNull View vendorRelativeLayoutSeperaor, @NonNull ListView vendorsList,
      @NonNull RelativeLayout vendorsRelativeLayout) {
    this.rootView = rootView;
    this.btnColors = btnColors;
    this.btnFlooring = btnFlooring;
    this.btnTextures = btnTextures;
    this.gridViewColors = gridViewColors;
    this.gridViewFloor = gridViewFloor;
    this.gridViewTextures = gridViewTextures;
    this.toggleLinearLayout = toggleLinearLayout;
    this.toggleRelativeLayoutSeperaor = toggleRelativeLayoutSeperaor;
    this.vendorRelativeLayoutSeperaor = vendorRelativeLayoutSeperaor;
    this.vendorsList = vendorsList;
    this.vendorsRelativeLayout = vendorsRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout parameters from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attaching
    // is done separately below: when asked to attach, LayoutInflater returns the parent instead of
    // the layout's own top view, and bind needs the latter.
    View root = inflater.inflate(R.layout.color_picker, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorPickerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the view
    // that was not found.
    int id;
    // Each step stores the ID before looking it up and breaks out of this block on null. Lookups
    // run in this fixed order, so if both btnFlooring and vendorsList are absent, the message
    // names btnFlooring.
    missingId: {
      id = R.id.btnColors;
      IconAndTextViewExtended btnColors = ViewBindings.findChildViewById(rootView, id);
      if (btnColors == null) {
        break missingId;
      }

      id = R.id.btnFlooring;
      IconAndTextViewExtended btnFlooring = ViewBindings.findChildViewById(rootView, id);
      if (btnFlooring == null) {
        break missingId;
      }

      id = R.id.btnTextures;
      IconAndTextViewExtended btnTextures = ViewBindings.findChildViewById(rootView, id);
      if (btnTextures == null) {
        break missingId;
      }

      id = R.id.gridViewColors;
      HorizontalScrollView gridViewColors = ViewBindings.findChildViewById(rootView, id);
      if (gridViewColors == null) {
        break missingId;
      }

      id = R.id.gridViewFloor;
      HorizontalListView gridViewFloor = ViewBindings.findChildViewById(rootView, id);
      if (gridViewFloor == null) {
        break missingId;
      }

      id = R.id.gridViewTextures;
      HorizontalGridViewTextures gridViewTextures = ViewBindings.findChildViewById(rootView, id);
      if (gridViewTextures == null) {
        break missingId;
      }

      id = R.id.toggleLinearLayout;
      LinearLayout toggleLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (toggleLinearLayout == null) {
        break missingId;
      }

      id = R.id.toggleRelativeLayoutSeperaor;
      View toggleRelativeLayoutSeperaor = ViewBindings.findChildViewById(rootView, id);
      if (toggleRelativeLayoutSeperaor == null) {
        break missingId;
      }

      id = R.id.vendorRelativeLayoutSeperaor;
      View vendorRelativeLayoutSeperaor = ViewBindings.findChildViewById(rootView, id);
      if (vendorRelativeLayoutSeperaor == null) {
        break missingId;
      }

      id = R.id.vendorsList;
      ListView vendorsList = ViewBindings.findChildViewById(rootView, id);
      if (vendorsList == null) {
        break missingId;
      }

      id = R.id.vendorsRelativeLayout;
      RelativeLayout vendorsRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (vendorsRelativeLayout == null) {
        break missingId;
      }

      // Reached only when all eleven children were found; the cast throws ClassCastException if
      // the inflated root is not a RelativeLayout.
      return new ColorPickerBinding((RelativeLayout) rootView, btnColors, btnFlooring, btnTextures,
          gridViewColors, gridViewFloor, gridViewTextures, toggleLinearLayout,
          toggleRelativeLayoutSeperaor, vendorRelativeLayoutSeperaor, vendorsList,
          vendorsRelativeLayout);
    }
    // Turns the numeric ID into its package:type/name form so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
