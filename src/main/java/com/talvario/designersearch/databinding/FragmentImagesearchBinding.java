/*
 * Holds typed references to the eight required child views of the fragment_imagesearch layout and
 * to its FrameLayout root. Callers either call inflate, which passes the new root to bind, or pass
 * an already inflated root straight to bind. bind looks up every child by ID and calls the private
 * constructor only after all of them are found, so a built instance never has a null field. A
 * missing view stops binding with a NullPointerException that names its ID.
 */
package com.talvario.designersearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.LoadingView;
import com.talvario.designersearch.R;
import com.talvario.designersearch.imgsearch.widget.ImageSearchAnchorView;
import com.talvario.designersearch.imgsearch.widget.ObservableScrollView;
import com.talvario.designersearch.imgsearch.widget.RectView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public final class FragmentImagesearchBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as FrameLayout because bind casts the given
   * root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageSearchAnchorView anchorView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final FrameLayout flScrooll;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RectView rectView;

  @NonNull
  public final ObservableScrollView scrollview;

  @NonNull
  public final SlidingUpPanelLayout slideUpPanelLayout;

  private FragmentImagesearchBinding(@NonNull FrameLayout rootView,
      @NonNull ImageSearchAnchorView anchorView, @NonNull FrameLayout bottomLayout,
      @NonNull FrameLayout flScrooll, @NonNull ImageView imageView,
      @NonNull LoadingView loadingView, @NonNull RectView rectView,
      @NonNull ObservableScrollView scrollview, @NonNull SlidingUpPanelLayout slideUpPanelLayout) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.bottomLayout = bottomLayout;
    this.flScrooll = flScrooll;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.rectView = rectView;
    this.scrollview = scrollview;
    this.slideUpPanelLayout = slideUpPanelLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagesearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // instead of the inflated layout, and bind would then search and cast the wrong view. The
    // parent is still passed so the root gets its layout parameters from it.
    View root = inflater.inflate(R.layout.fragment_imagesearch, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must not be null, because addView is
      // called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagesearchBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID in id before its lookup, so breaking out of this labeled block
    // leaves id holding the first ID that was not found. Checks run in field order and stop at the
    // first miss.
    missingId: {
      id = R.id.anchor_container;
      ImageSearchAnchorView anchorView = rootView.findViewById(id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.fl_scrooll;
      FrameLayout flScrooll = rootView.findViewById(id);
      if (flScrooll == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rectView;
      RectView rectView = rootView.findViewById(id);
      if (rectView == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ObservableScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.slideUpPanelLayout;
      SlidingUpPanelLayout slideUpPanelLayout = rootView.findViewById(id);
      if (slideUpPanelLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a FrameLayout, even when every
      // child was found.
      return new FragmentImagesearchBinding((FrameLayout) rootView, anchorView, bottomLayout,
          flScrooll, imageView, loadingView, rectView, scrollview, slideUpPanelLayout);
    }
    // Example: a layout lacking fl_bottom passes the anchor_container check, sets id to
    // R.id.fl_bottom, gets null and breaks to here, so the message ends with that resource name,
    // in the form package:id/fl_bottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
