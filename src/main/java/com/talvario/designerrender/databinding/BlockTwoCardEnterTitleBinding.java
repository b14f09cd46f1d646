/*
 * Binds the block_two_card_enter_title layout: the same two-card arrangement of images,
 * LinearLayouts, titles and subtitles as the untitled block, plus one heading text view under
 * tv_title. inflate builds the tree and calls bind, which resolves nine children in sequence and
 * throws on the first absent one. Callers therefore never see a partly filled binding.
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

public final class BlockTwoCardEnterTitleBinding implements ViewBinding {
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
  public final TTextView tvTitle;

  @NonNull
  public final TTextView tvTitleOne;

  @NonNull
  public final TTextView tvTitleTwo;

  private BlockTwoCardEnterTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TUrlImageView imgTagOne, @NonNull TUrlImageView imgTagTwo,
      @NonNull LinearLayout llOne, @NonNull LinearLayout llTwo, @NonNull TTextView tvSubtitleOne,
      @NonNull TTextView tvSubtitleTwo, @NonNull TTextView tvTitle, @NonNull TTextView tvTitleOne,
      @NonNull TTextView tvTitleTwo) {
    this.rootView = rootView;
    this.imgTagOne = imgTagOne;
    this.imgTagTwo = imgTagTwo;
    this.llOne = llOne;
    this.llTwo = llTwo;
    this.tvSubtitleOne = tvSubtitleOne;
    this.tvSubtitleTwo = tvSubtitleTwo;
    this.tvTitle = tvTitle;
    this.tvTitleOne = tvTitleOne;
    this.tvTitleTwo = tvTitleTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockTwoCardEnterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is detached and lacks parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTwoCardEnterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params.
    // Attaching afterwards keeps the returned view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.block_two_card_enter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTwoCardEnterTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    // The break label has the same name as the local String declared after the block. Labels and
    // variables live in separate namespaces, so both compile.
    missingId: {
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

      // tv_title is checked between the subtitles and the per-card titles. If it and tv_title_one
      // were both missing, the message would name tv_title.
      id = R.id.tv_title;
      TTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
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

      // Nine children are passed in constructor order, with tvTitle between the subtitles and the
      // card titles. Adding a view means updating the constructor, its assignments and this call
      // together.
      return new BlockTwoCardEnterTitleBinding((RelativeLayout) rootView, imgTagOne, imgTagTwo,
          llOne, llTwo, tvSubtitleOne, tvSubtitleTwo, tvTitle, tvTitleOne, tvTitleTwo);
    }
    // Resources.getResourceName yields a name in package:type/entry form, which concat appends to
    // the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
