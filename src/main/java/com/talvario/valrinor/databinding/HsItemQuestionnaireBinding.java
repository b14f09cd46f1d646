/*
 * Binds the hs_item_questionnaire layout, whose top view is a CardView, to typed fields: two
 * TUrlImageViews, an ImageView and a TextView. Both inflate overloads end in bind, which looks up
 * the four children in a fixed order and throws, naming the first missing id.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.valrinor.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class HsItemQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TUrlImageView ivBg;

  @NonNull
  public final TUrlImageView ivBgSelect;

  @NonNull
  public final ImageView ivSelect;

  /**
   * This is the same object as the private rootView, not a separate child.
   */
  @NonNull
  public final CardView rvRoot;

  @NonNull
  public final TextView tvName;

  private HsItemQuestionnaireBinding(@NonNull CardView rootView, @NonNull TUrlImageView ivBg,
      @NonNull TUrlImageView ivBgSelect, @NonNull ImageView ivSelect, @NonNull CardView rvRoot,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBgSelect = ivBgSelect;
    this.ivSelect = ivSelect;
    this.rvRoot = rvRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params. The add below throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.hs_item_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemQuestionnaireBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // A miss breaks out with id set to that view's id. For example, if ivSelect is absent, tvName
    // is never searched and the message names ivSelect.
    missingId: {
      id = R.id.ivBg;
      TUrlImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBgSelect;
      TUrlImageView ivBgSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSelect == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // rvRoot needs no lookup or null check because it is the root itself, cast the same way as
      // the constructor argument below. A non-CardView root therefore fails here with
      // ClassCastException.
      CardView rvRoot = (CardView) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new HsItemQuestionnaireBinding((CardView) rootView, ivBg, ivBgSelect, ivSelect, rvRoot,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
