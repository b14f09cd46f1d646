/*
 * Gives typed access to the five views of the fragment_intro_two layout, including the
 * share_channels image that the second intro step fades in. inflate creates the tree unattached,
 * adds it to the parent only on request, and passes its root to bind. bind looks the views up by
 * ID in a fixed order and builds the binding only if every one is found; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package com.talvario.splash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.DesignerLottieAnimationView;
import com.talvario.splash.R;

public final class FragmentIntroTwoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout contentArea;

  @NonNull
  public final AppCompatImageView contentBg;

  @NonNull
  public final AppCompatImageView imgTitle;

  @NonNull
  public final DesignerLottieAnimationView introAction;

  @NonNull
  public final AppCompatImageView shareChannels;

  private FragmentIntroTwoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout contentArea, @NonNull AppCompatImageView contentBg,
      @NonNull AppCompatImageView imgTitle, @NonNull DesignerLottieAnimationView introAction,
      @NonNull AppCompatImageView shareChannels) {
    this.rootView = rootView;
    this.contentArea = contentArea;
    this.contentBg = contentBg;
    this.imgTitle = imgTitle;
    this.introAction = introAction;
    this.shareChannels = shareChannels;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntroTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToRoot false the inflater returns
    // the layout root, which bind expects, and addView attaches it separately.
    View root = inflater.inflate(R.layout.fragment_intro_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroTwoBinding bind(@NonNull View rootView) {
    // On any missing view, leave the block and report the ID that was not found.
    int id;
    // Because id is set before each findViewById, the break leaves it at the failing ID: with the
    // first four views present and share_channels absent, the exception names share_channels.
    missingId: {
      id = R.id.content_area;
      FrameLayout contentArea = rootView.findViewById(id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.content_bg;
      AppCompatImageView contentBg = rootView.findViewById(id);
      if (contentBg == null) {
        break missingId;
      }

      id = R.id.img_title;
      AppCompatImageView imgTitle = rootView.findViewById(id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.intro_action;
      DesignerLottieAnimationView introAction = rootView.findViewById(id);
      if (introAction == null) {
        break missingId;
      }

      id = R.id.share_channels;
      AppCompatImageView shareChannels = rootView.findViewById(id);
      if (shareChannels == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root has another type throws
      // ClassCastException here.
      return new FragmentIntroTwoBinding((RelativeLayout) rootView, contentArea, contentBg, imgTitle,
          introAction, shareChannels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
