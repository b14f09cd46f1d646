/*
 * Binds the help_screen_3d_analysis layout, whose RelativeLayout root holds a helpLift image and a
 * helpScreen3dItemScale text view. inflate builds the tree and calls bind. bind looks up helpLift
 * first and helpScreen3dItemScale second and throws a NullPointerException naming the first one
 * absent. The constructor runs only when both views are found.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

public final class HelpScreen3dAnalysisBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView helpLift;

  @NonNull
  public final TextViewExtended helpScreen3dItemScale;

  private HelpScreen3dAnalysisBinding(@NonNull RelativeLayout rootView, @NonNull ImageView helpLift,
      @NonNull TextViewExtended helpScreen3dItemScale) {
    this.rootView = rootView;
    this.helpLift = helpLift;
    this.helpScreen3dItemScale = helpScreen3dItemScale;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpScreen3dAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpScreen3dAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params at inflate time. Attaching happens through
    // the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.help_screen_3d_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpScreen3dAnalysisBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.helpLift;
      ImageView helpLift = ViewBindings.findChildViewById(rootView, id);
      if (helpLift == null) {
        break missingId;
      }

      id = R.id.helpScreen3dItemScale;
      TextViewExtended helpScreen3dItemScale = ViewBindings.findChildViewById(rootView, id);
      if (helpScreen3dItemScale == null) {
        break missingId;
      }

      // Returns only after both lookups succeed; the root must be a RelativeLayout or this cast
      // throws.
      return new HelpScreen3dAnalysisBinding((RelativeLayout) rootView, helpLift,
          helpScreen3dItemScale);
    }
    // Reached only through a break, so id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
