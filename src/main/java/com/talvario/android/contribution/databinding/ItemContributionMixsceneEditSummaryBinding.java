/*
 * Binds one edit-summary item layout: a summary EditText, a TUrlImageView with a delete ImageView,
 * and an anchor-count LinearLayout with its TextView, all under a LinearLayout root. No inflate
 * method is offered, so callers inflate the layout themselves and pass the resulting view to bind.
 * bind either returns an instance with all five children set or throws naming the first absent id.
 */
package com.talvario.android.contribution.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemContributionMixsceneEditSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EditText summaryInput;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final LinearLayout anchorsCountLayout;

  @NonNull
  public final TextView anchorsCountText;

  private ItemContributionMixsceneEditSummaryBinding(@NonNull LinearLayout rootLayout,
      @NonNull EditText summaryInput, @NonNull TUrlImageView image,
      @NonNull ImageView deleteImage, @NonNull LinearLayout anchorsCountLayout,
      @NonNull TextView anchorsCountText) {
    this.rootLayout = rootLayout;
    this.summaryInput = summaryInput;
    this.image = image;
    this.deleteImage = deleteImage;
    this.anchorsCountLayout = anchorsCountLayout;
    this.anchorsCountText = anchorsCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemContributionMixsceneEditSummaryBinding bind(@NonNull View rootView) {
    // The five lookups run in the order etSummary, image, imgDelete, llAnchorsCount,
    // tvAnchorsCount, stopping at the first null. If image is missing, the summary field is found,
    // id is left at R.id.image, and the later three are never queried.
    int id;
    missingId: {
      id = R.id.etSummary;
      EditText summaryInput = (EditText) rootView.findViewById(id);
      if (summaryInput == null) {
        break missingId;
      }

      id = R.id.image;
      TUrlImageView image = (TUrlImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView deleteImage = (ImageView) rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.llAnchorsCount;
      LinearLayout anchorsCountLayout = (LinearLayout) rootView.findViewById(id);
      if (anchorsCountLayout == null) {
        break missingId;
      }

      id = R.id.tvAnchorsCount;
      TextView anchorsCountText = (TextView) rootView.findViewById(id);
      if (anchorsCountText == null) {
        break missingId;
      }

      // Every child reference here is non-null. The root view is cast to LinearLayout, so a layout
      // whose root is another type fails with ClassCastException instead of the missing-id error.
      return new ItemContributionMixsceneEditSummaryBinding((LinearLayout) rootView, summaryInput,
          image, deleteImage, anchorsCountLayout, anchorsCountText);
    }
    // The resource name is resolved from the view's own Resources, so the message ends with, for
    // example, id/llAnchorsCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
