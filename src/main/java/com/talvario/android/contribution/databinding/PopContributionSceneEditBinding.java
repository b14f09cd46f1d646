/*
 * View binding for a layout whose root is a LinearLayout holding an image list, a close icon and a
 * title. The static bind method finds each child by id and wraps them with the root in an
 * immutable holder, and getRoot hands that root back to the caller that attaches it.
 */
package com.talvario.android.contribution.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class PopContributionSceneEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TRecyclerView imageList;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvTitle;

  private PopContributionSceneEditBinding(@NonNull LinearLayout rootView,
      @NonNull TRecyclerView imageList, @NonNull ImageView imgClose,
      @NonNull LinearLayout container, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageList = imageList;
    this.imgClose = imgClose;
    this.container = container;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopContributionSceneEditBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a miss can break out of this labeled block
    // and the message below names the exact missing view. Lookups run in the order imageList,
    // imgClose, tvTitle, and the first miss is the one reported.
    missingId: {
      id = R.id.imageList;
      TRecyclerView imageList = (TRecyclerView) rootView.findViewById(id);
      if (imageList == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // The root itself serves as container, so no lookup is needed; a root of any other view type
      // fails at this cast with ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PopContributionSceneEditBinding((LinearLayout) rootView, imageList, imgClose,
          container, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
