/*
 * Binds layout_guide_msg. inflate produces the LinearLayout root, and bind requires one TextView,
 * tv_guide_msg, below it, then pairs the two in an immutable holder or throws if the text view is
 * absent.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.android.designer.R;

public final class LayoutGuideMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGuideMsg;

  /**
   * Private; instances come only from bind, once the text view is known to be present.
   */
  private LayoutGuideMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGuideMsg) {
    this.rootView = rootView;
    this.tvGuideMsg = tvGuideMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuideMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuideMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent still supplies layout params, and addView
    // below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_guide_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuideMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_guide_msg;
      TextView tvGuideMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideMsg == null) {
        break missingId;
      }

      // The root is not cast until here, so a root of another type throws ClassCastException only
      // after the lookup succeeded.
      return new LayoutGuideMsgBinding((LinearLayout) rootView, tvGuideMsg);
    }
    // The message reads "Missing required view with ID: " followed by the
    // "package:id/tv_guide_msg" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
