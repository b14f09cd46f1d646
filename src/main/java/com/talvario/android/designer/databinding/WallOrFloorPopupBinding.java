/*
 * Inflates the wall_or_floor_popup layout and holds typed references to its root and two child
 * LinearLayouts. Both inflate overloads lead into bind, which looks up each required child by ID
 * in turn. It builds the binding only when every lookup succeeds, and otherwise throws an
 * exception naming the first ID it could not find.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.android.designer.R;

/**
 * A view binding for layout resource wall_or_floor_popup.xml.
 */
public final class WallOrFloorPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWallOrFloorFloor;

  @NonNull
  public final LinearLayout llWallOrFloorWalls;

  private WallOrFloorPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWallOrFloorFloor, @NonNull LinearLayout llWallOrFloorWalls) {
    this.rootView = rootView;
    this.llWallOrFloorFloor = llWallOrFloorFloor;
    this.llWallOrFloorWalls = llWallOrFloorWalls;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WallOrFloorPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WallOrFloorPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root can be added explicitly below; when attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.wall_or_floor_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WallOrFloorPopupBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump out with id still holding the ID that was not
    // found.
    missingId: {
      id = R.id.llWallOrFloorFloor;
      LinearLayout llWallOrFloorFloor = ViewBindings.findChildViewById(rootView, id);
      if (llWallOrFloorFloor == null) {
        break missingId;
      }

      id = R.id.llWallOrFloorWalls;
      LinearLayout llWallOrFloorWalls = ViewBindings.findChildViewById(rootView, id);
      if (llWallOrFloorWalls == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new WallOrFloorPopupBinding((LinearLayout) rootView, llWallOrFloorFloor,
          llWallOrFloorWalls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
