/*
 * Binds a share-option row: a RelativeLayout root with a NoLayoutRequestImageView icon and a
 * TextViewExtended label. bind finds shareIcon and then shareName by id and returns a binding only
 * when both exist. Otherwise it throws a NullPointerException with the resource name of the absent
 * id.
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

import com.evrinex.valrinor.util.NoLayoutRequestImageView;
import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

public final class LstDesignStreamShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both public fields are non-null in any binding that bind returns, since a null lookup never
   * reaches the constructor.
   */
  @NonNull
  public final NoLayoutRequestImageView shareIcon;

  @NonNull
  public final TextViewExtended shareName;

  private LstDesignStreamShareBinding(@NonNull RelativeLayout rootView,
      @NonNull NoLayoutRequestImageView shareIcon, @NonNull TextViewExtended shareName) {
    this.rootView = rootView;
    this.shareIcon = shareIcon;
    this.shareName = shareName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LstDesignStreamShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LstDesignStreamShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params that match parent while keeping it
    // unattached, so the returned view is the row itself.
    View root = inflater.inflate(R.layout.lst_design_stream_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LstDesignStreamShareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.shareIcon;
      NoLayoutRequestImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.shareName;
      TextViewExtended shareName = ViewBindings.findChildViewById(rootView, id);
      if (shareName == null) {
        break missingId;
      }

      // The root is reachable only through getRoot. This binding exposes just the two children as
      // fields.
      return new LstDesignStreamShareBinding((RelativeLayout) rootView, shareIcon, shareName);
    }
    // If shareIcon is absent, shareName is never looked up and the message names shareIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
