/*
 * View binding for layout_designwork_cover that holds the FrameLayout root, the background
 * ImageView and the hint text view. Both inflate overloads inflate the layout unattached, add it
 * to the parent only on request, and then delegate to bind. bind looks up each required id in
 * order and throws a NullPointerException that names the first one missing.
 */
package com.talvario.designergroupshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.designergroupshare.R;

/**
 * A view binding class for the {@link FrameLayout} layout {@code layout_designwork_cover.xml}.
 */
public final class LayoutDesignworkCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final AppCompatTextView hintText;

  private LayoutDesignworkCoverBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView backgroundImage, @NonNull AppCompatTextView hintText) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from any container.
   */
  @NonNull
  public static LayoutDesignworkCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesignworkCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and calling addView afterwards gives the same result as attaching;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_designwork_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesignworkCoverBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block skips the constructor, and id still holds the view that
    // failed to resolve.
    missingId: {
      id = R.id.background;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.hint;
      AppCompatTextView hintText = rootView.findViewById(id);
      if (hintText == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new LayoutDesignworkCoverBinding((FrameLayout) rootView, backgroundImage, hintText);
    }
    // getResourceName turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
