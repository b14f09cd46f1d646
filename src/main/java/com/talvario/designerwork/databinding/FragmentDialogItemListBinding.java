/*
 * Gives typed access to the seven views of the fragment_dialog_item_list layout, rooted at a
 * LinearLayout. inflate creates the view tree without attaching it, adds it to parent when asked,
 * then hands the root to bind. bind resolves each child by id in a fixed order. It either returns
 * a binding whose fields are all non-null or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.talvario.designerwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.MultiTouchViewPager;
import com.talvario.designerwork.R;

public final class FragmentDialogItemListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnRecommend1;

  @NonNull
  public final AppCompatTextView btnTip1;

  @NonNull
  public final DesignerTabLayout dtItemList;

  @NonNull
  public final ImageView ivItemListClose;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MultiTouchViewPager viewPager;

  /**
   * Private so that instances exist only via bind, which has already rejected any null view.
   */
  private FragmentDialogItemListBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnRecommend1, @NonNull AppCompatTextView btnTip1,
      @NonNull DesignerTabLayout dtItemList, @NonNull ImageView ivItemListClose,
      @NonNull RelativeLayout llTop, @NonNull TextView tvTitle,
      @NonNull MultiTouchViewPager viewPager) {
    this.rootView = rootView;
    this.btnRecommend1 = btnRecommend1;
    this.btnTip1 = btnTip1;
    this.dtItemList = dtItemList;
    this.ivItemListClose = ivItemListClose;
    this.llTop = llTop;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps root as the inflated LinearLayout, while parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_dialog_item_list, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogItemListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out with id still set; for example a missing tv_title skips the
    // view_pager lookup and reports tv_title.
    missingId: {
      id = R.id.btn_recommend1;
      AppCompatTextView btnRecommend1 = rootView.findViewById(id);
      if (btnRecommend1 == null) {
        break missingId;
      }

      id = R.id.btn_tip1;
      AppCompatTextView btnTip1 = rootView.findViewById(id);
      if (btnTip1 == null) {
        break missingId;
      }

      id = R.id.dt_item_list;
      DesignerTabLayout dtItemList = rootView.findViewById(id);
      if (dtItemList == null) {
        break missingId;
      }

      id = R.id.iv_item_list_close;
      ImageView ivItemListClose = rootView.findViewById(id);
      if (ivItemListClose == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      MultiTouchViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast fails with ClassCastException if
      // the bound root is not a LinearLayout.
      return new FragmentDialogItemListBinding((LinearLayout) rootView, btnRecommend1, btnTip1,
          dtItemList, ivItemListClose, llTop, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name from getResourceName rather than the raw int.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
