/*
 * Binds the fragment_video_template layout, a FrameLayout root with four child views, to typed
 * fields. inflate creates the tree and delegates to bind. bind checks each id in order and builds
 * the instance only when all are present; otherwise it throws a NullPointerException naming the
 * first absent id.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class FragmentVideoTemplateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvShowName;

  @NonNull
  public final TextView tvShowSecond;

  @NonNull
  public final View vwBorder;

  private FragmentVideoTemplateBinding(@NonNull FrameLayout rootView,
      @NonNull TextureView textureView, @NonNull TextView tvShowName,
      @NonNull TextView tvShowSecond, @NonNull View vwBorder) {
    // Stored as the bind argument cast to FrameLayout; getRoot returns it unchanged.
    this.rootView = rootView;
    this.textureView = textureView;
    this.tvShowName = tvShowName;
    this.tvShowSecond = tvShowSecond;
    this.vwBorder = vwBorder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.fragment_video_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // The order is textureView, tvShowName, tvShowSecond, then vwBorder. With both text views
    // absent, the error names tvShowName.
    missingId: {
      id = R.id.textureView;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tvShowName;
      TextView tvShowName = ViewBindings.findChildViewById(rootView, id);
      if (tvShowName == null) {
        break missingId;
      }

      id = R.id.tvShowSecond;
      TextView tvShowSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvShowSecond == null) {
        break missingId;
      }

      id = R.id.vwBorder;
      View vwBorder = ViewBindings.findChildViewById(rootView, id);
      if (vwBorder == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed, so a non-FrameLayout root with
      // every child present fails here with ClassCastException.
      return new FragmentVideoTemplateBinding((FrameLayout) rootView, textureView, tvShowName,
          tvShowSecond, vwBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
