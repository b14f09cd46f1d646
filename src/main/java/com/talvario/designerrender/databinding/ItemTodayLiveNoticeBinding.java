/*
 * Binds an item_today_live_notice tree to typed handles for the three TTextView children under its
 * RelativeLayout root. Every entry point ends in bind, which resolves the children by id within
 * the root's subtree and constructs the binding only when none is missing; the private constructor
 * then just stores the four views.
 */
package com.talvario.designerrender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerrender.R;
import com.taobao.uikit.feature.view.TTextView;

public final class ItemTodayLiveNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TTextView tvDesc;

  @NonNull
  public final TTextView tvStatus;

  @NonNull
  public final TTextView tvTitle;

  private ItemTodayLiveNoticeBinding(@NonNull RelativeLayout rootView, @NonNull TTextView tvDesc,
      @NonNull TTextView tvStatus, @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayLiveNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayLiveNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never adds the view itself. The explicit addView
    // attaches it only under the caller's flag, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_today_live_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayLiveNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_desc;
      TTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; a view of another class throws
      // ClassCastException even when all three ids resolve.
      return new ItemTodayLiveNoticeBinding((RelativeLayout) rootView, tvDesc, tvStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
