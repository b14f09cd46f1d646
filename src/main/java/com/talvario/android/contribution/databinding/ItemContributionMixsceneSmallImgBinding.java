/*
 * Binds a small image item: a FrameLayout root holding a TUrlImageView and a more-count TextView,
 * built by bind from a view the caller has already inflated.
 */
package com.talvario.android.contribution.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemContributionMixsceneSmallImgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final TextView moreCountText;

  private ItemContributionMixsceneSmallImgBinding(@NonNull FrameLayout rootLayout,
      @NonNull TUrlImageView image, @NonNull TextView moreCountText) {
    this.rootLayout = rootLayout;
    this.image = image;
    this.moreCountText = moreCountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemContributionMixsceneSmallImgBinding bind(@NonNull View rootView) {
    // img is checked before tvMoreCount, and id records whichever lookup failed. With img present
    // and tvMoreCount absent, the exception names tvMoreCount.
    int id;
    missingId: {
      id = R.id.img;
      TUrlImageView image = (TUrlImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvMoreCount;
      TextView moreCountText = (TextView) rootView.findViewById(id);
      if (moreCountText == null) {
        break missingId;
      }

      // Both children are non-null here. The root must be a FrameLayout for the cast to succeed.
      return new ItemContributionMixsceneSmallImgBinding((FrameLayout) rootView, image,
          moreCountText);
    }
    // The thrown message ends with the entry name, such as id/img, of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
