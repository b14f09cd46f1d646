/*
 * Binds the dialog_add_media_board layout, a LinearLayout root with a RecyclerView, an ImageView
 * and two TextViews, into typed fields. Inflating hands the tree to bind, which requires four
 * views in a fixed order and throws NullPointerException naming the first one absent. A fifth
 * view, vLandscape, is looked up but allowed to be missing.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;

public final class DialogAddMediaBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView boardList;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Null whenever the inflated tree has no view with this id, so callers must check it before use.
   */
  @Nullable
  public final View vLandscape;

  private DialogAddMediaBoardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView boardList, @NonNull ImageView imgClose, @NonNull TextView tvCreate,
      @NonNull TextView tvTitle, @Nullable View vLandscape) {
    this.rootView = rootView;
    this.boardList = boardList;
    this.imgClose = imgClose;
    this.tvCreate = tvCreate;
    this.tvTitle = tvTitle;
    this.vLandscape = vLandscape;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddMediaBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddMediaBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attaching turned off and attached by hand below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_add_media_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddMediaBoardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order boardList, imgClose, tvCreate, tvTitle decides which id is reported. For example,
    // if imgClose and tvTitle are both missing, the message names imgClose.
    missingId: {
      id = R.id.boardList;
      RecyclerView boardList = ViewBindings.findChildViewById(rootView, id);
      if (boardList == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Looked up with its id inline and no null check, so a missing view yields a null field
      // instead of an exception.
      View vLandscape = ViewBindings.findChildViewById(rootView, R.id.vLandscape);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogAddMediaBoardBinding((LinearLayout) rootView, boardList, imgClose, tvCreate,
          tvTitle, vLandscape);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
