/*
 * Wraps the big_banner layout so callers reach its banner through a typed field instead of
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * the child once, checks that it exists, and stores it with the root in an immutable instance.
 */
package com.talvario.designerrender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.TalvarioBanner;
import com.talvario.designerrender.R;

/**
 * Binding for the big_banner layout. bind() requires a RelativeLayout root with a TalvarioBanner
 * under id shejijiabanner.
 */
public final class BigBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TalvarioBanner shejijiabanner;

  private BigBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull TalvarioBanner shejijiabanner) {
    this.rootView = rootView;
    this.shejijiabanner = shejijiabanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so there is nothing to derive layout params from and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately keeps the returned view as the layout
    // root, while a non-null parent still supplies layout params. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.big_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.shejijiabanner;
      TalvarioBanner shejijiabanner = rootView.findViewById(id);
      if (shejijiabanner == null) {
        break missingId;
      }

      return new BigBannerBinding((RelativeLayout) rootView, shejijiabanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
