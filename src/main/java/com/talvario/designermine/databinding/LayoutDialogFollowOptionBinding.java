/*
 * Binds the layout_dialog_follow_option layout to an options area plus cancel and follow text
 * views. inflate creates the layout, attaches it to a parent only when asked, and delegates to
 * bind, which resolves all three children or throws with the first missing ID.
 */
package com.talvario.designermine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designermine.R;

public final class LayoutDialogFollowOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOptionsArea;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFollow;

  private LayoutDialogFollowOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOptionsArea, @NonNull TextView tvCancel, @NonNull TextView tvFollow) {
    this.rootView = rootView;
    this.llOptionsArea = llOptionsArea;
    this.tvCancel = tvCancel;
    this.tvFollow = tvFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogFollowOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so parent can supply layout params. The manual add
    // that follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_dialog_follow_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogFollowOptionBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored before it is looked up, so leaving the block early keeps the ID of the
    // view that was not found. If ll_options_area is missing, neither text view is searched for.
    missingId: {
      id = R.id.ll_options_area;
      LinearLayout llOptionsArea = rootView.findViewById(id);
      if (llOptionsArea == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      // Built only after all three lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new LayoutDialogFollowOptionBinding((LinearLayout) rootView, llOptionsArea, tvCancel,
          tvFollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
