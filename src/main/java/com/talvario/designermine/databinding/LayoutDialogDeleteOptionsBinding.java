/*
 * Binds the layout_dialog_delete_options layout, which holds an options area with cancel and
 * delete text views, to typed fields. inflate creates the root and adds it to a parent only on
 * request; bind then finds the three children in order and throws on the first one that is
 * missing.
 */
package com.talvario.designermine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designermine.R;

public final class LayoutDialogDeleteOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOptionsArea;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvDelete;

  private LayoutDialogDeleteOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOptionsArea, @NonNull TextView tvCancel, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.llOptionsArea = llOptionsArea;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogDeleteOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the root take parent's layout params. attachToParent true with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.layout_dialog_delete_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogDeleteOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Because id is updated before each lookup, the break leaves it pointing at the absent view;
    // for example, a missing tv_delete leaves R.id.tv_delete for the message.
    missingId: {
      id = R.id.ll_options_area;
      LinearLayout llOptionsArea = rootView.findViewById(id);
      if (llOptionsArea == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      // The root view must itself be a LinearLayout; any other type fails this cast.
      return new LayoutDialogDeleteOptionsBinding((LinearLayout) rootView, llOptionsArea, tvCancel,
          tvDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
