/*
 * Binds layout_hashtag_input_box, a RelativeLayout with an HSEditText, an add icon and a label.
 * bind looks these up below the root in order and treats the root itself as rlInputBox, so
 * rlInputBox and getRoot() are one object. Any absent child stops binding with a
 * NullPointerException that names it.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.sdk.view.HSEditText;
import com.talvario.android.designer.R;

public final class LayoutHashtagInputBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HSEditText etHashTag;

  @NonNull
  public final AppCompatImageView ivAddTag;

  /**
   * Alias of rootView, obtained by casting rather than by a lookup.
   */
  @NonNull
  public final RelativeLayout rlInputBox;

  @NonNull
  public final TextView tvTag;

  private LayoutHashtagInputBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull HSEditText etHashTag, @NonNull AppCompatImageView ivAddTag,
      @NonNull RelativeLayout rlInputBox, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.etHashTag = etHashTag;
    this.ivAddTag = ivAddTag;
    this.rlInputBox = rlInputBox;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHashtagInputBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHashtagInputBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_hashtag_input_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHashtagInputBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which id is reported: if et_hash_tag and tv_tag are both absent, only
      // et_hash_tag is named.
      id = R.id.et_hash_tag;
      HSEditText etHashTag = ViewBindings.findChildViewById(rootView, id);
      if (etHashTag == null) {
        break missingId;
      }

      id = R.id.iv_add_tag;
      AppCompatImageView ivAddTag = ViewBindings.findChildViewById(rootView, id);
      if (ivAddTag == null) {
        break missingId;
      }

      // findChildViewById never returns the root, so the root is cast instead; a root that is not
      // a RelativeLayout throws ClassCastException, and nothing is reported through id.
      RelativeLayout rlInputBox = (RelativeLayout) rootView;

      // Reached only if the edit text and the icon were found.
      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new LayoutHashtagInputBoxBinding((RelativeLayout) rootView, etHashTag, ivAddTag,
          rlInputBox, tvTag);
    }
    // For example, the name ends in "id/iv_add_tag" when only the icon lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
