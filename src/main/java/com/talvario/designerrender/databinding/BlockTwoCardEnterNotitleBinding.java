/*
 * Binds the block_two_card_enter_notitle layout, which pairs two cards named one and two, each
 * with an image, a LinearLayout, a title and a subtitle. inflate creates the tree unattached and
 * delegates to bind. bind resolves all eight children in a fixed sequence and builds the binding
 * only after every lookup succeeds. Unlike the titled variant, there is no tv_title field, so code
 * moving between the two bindings cannot rely on it.
 */
package com.talvario.designerrender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerrender.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TTextView;

public final class BlockTwoCardEnterNotitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView imgTagOne;

  @NonNull
  public final TUrlImageView imgTagTwo;

  @NonNull
  public final LinearLayout llOne;

  @NonNull
  public final LinearLayout llTwo;

  @NonNull
  public final TTextView tvSubtitleOne;

  @NonNull
  public final TTextView tvSubtitleTwo;

  @NonNull
  public final TTextView tvTitleOne;

  @NonNull
  public final TTextView tvTitleTwo;

  private BlockTwoCardEnterNotitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TUrlImageView imgTagOne, @NonNull TUrlImageView imgTagTwo,
      @NonNull LinearLayout llOne, @NonNull LinearLayout llTwo, @NonNull TTextView tvSubtitleOne,
      @NonNull TTextView tvSubtitleTwo, @NonNull TTextView tvTitleOne,
      @NonNull TTextView tvTitleTwo) {
    this.rootView = rootView;
    this.imgTagOne = imgTagOne;
    this.imgTagTwo = imgTagTwo;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.tvSubtitleOne = tvSubtitleOne;
    this.tvSubtitleTwo = tvSubtitleTwo;
    this.tvTitleOne = tvTitleOne;
    this.tvTitleTwo = tvTitleTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockTwoCardEnterNotitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTwoCardEnterNotitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_two_card_enter_notitle, parent, false);
    // The inflate call never attaches, so the parent receives the root only here. A true flag
    // therefore needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTwoCardEnterNotitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Images come first, then containers, then subtitles, then titles. For example, with
      // tv_subtitle_one and tv_title_two both missing, the error names tv_subtitle_one.
      id = R.id.img_tag_one;
      TUrlImageView imgTagOne = rootView.findViewById(id);
      if (imgTagOne == null) {
        break missingId;
      }

      id = R.id.img_tag_two;
      TUrlImageView imgTagTwo = rootView.findViewById(id);
      if (imgTagTwo == null) {
        break missingId;
      }

      id = R.id.ll_one;
      LinearLayout llOne = rootView.findViewById(id);
      if (llOne == null) {
        break missingId;
      }

      id = R.id.ll_two;
      LinearLayout llTwo = rootView.findViewById(id);
      if (llTwo == null) {
        break missingId;
      }

      // Subtitles and titles are all TTextView. If the layout swapped these ids, binding would
      // still succeed, but each field would hold the other's view.
      id = R.id.tv_subtitle_one;
      TTextView tvSubtitleOne = rootView.findViewById(id);
      if (tvSubtitleOne == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_two;
      TTextView tvSubtitleTwo = rootView.findViewById(id);
      if (tvSubtitleTwo == null) {
        break missingId;
      }

      id = R.id.tv_title_one;
      TTextView tvTitleOne = rootView.findViewById(id);
      if (tvTitleOne == null) {
        break missingId;
      }

      id = R.id.tv_title_two;
      TTextView tvTitleTwo = rootView.findViewById(id);
      if (tvTitleTwo == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, which matches the field order. A root that is
      // not a RelativeLayout fails the cast here.
      return new BlockTwoCardEnterNotitleBinding((RelativeLayout) rootView, imgTagOne, imgTagTwo,
          llOne, llTwo, tvSubtitleOne, tvSubtitleTwo, tvTitleOne, tvTitleTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
