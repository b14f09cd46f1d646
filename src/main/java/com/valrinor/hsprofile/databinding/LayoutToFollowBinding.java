/*
 * Binds the to-follow layout, whose FrameLayout root contains a single AppCompatTextView stored as
 * tvTofollow. The inflate overloads build the tree and pass it to bind, which either returns the
 * binding or throws when the text view is missing.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class LayoutToFollowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvTofollow;

  private LayoutToFollowBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvTofollow) {
    this.rootView = rootView;
    this.tvTofollow = tvTofollow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below rather than by the inflater, so a null parent
    // with a true flag fails at addView.
    View root = inflater.inflate(R.layout.layout_to_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToFollowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tofollow;
      AppCompatTextView tvTofollow = ViewBindings.findChildViewById(rootView, id);
      if (tvTofollow == null) {
        break missingId;
      }

      // Reached only when tv_tofollow was found; the cast requires the root itself to be a
      // FrameLayout.
      return new LayoutToFollowBinding((FrameLayout) rootView, tvTofollow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With only one lookup, this message can only name tv_tofollow.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
