/*
 * Ties the hs_waiting_bar layout to typed references. inflate builds the view tree and hands its
 * root to bind, which looks up the one required child and wraps it with the root in an immutable
 * holder. A root whose layout lacks that child makes bind throw instead of returning a partly
 * filled binding.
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

import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

public final class HsWaitingBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextViewExtended hsWaitingTips;

  /**
   * Private so that every instance comes out of bind, which has already checked that both views
   * are present.
   */
  private HsWaitingBarBinding(@NonNull LinearLayout rootView,
      @NonNull TextViewExtended hsWaitingTips) {
    this.rootView = rootView;
    this.hsWaitingTips = hsWaitingTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsWaitingBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsWaitingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params without
    // attaching it; the attaching happens below, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.hs_waiting_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsWaitingBarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still naming the missing view, so the
    // code after the block can report it.
    missingId: {
      id = R.id.hs_waiting_tips;
      TextViewExtended hsWaitingTips = ViewBindings.findChildViewById(rootView, id);
      if (hsWaitingTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new HsWaitingBarBinding((LinearLayout) rootView, hsWaitingTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
