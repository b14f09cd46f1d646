/*
 * Binds an empty-room item layout with a RelativeLayout root to five required child views. Both
 * inflate overloads inflate R.layout.item_empty_room_v4 and pass the root to bind. bind resolves
 * every view by ID, then calls the private constructor, so every public field is non-null on any
 * binding that exists.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemEmptyRoomV4Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView ivEmptyRoomImage;

  @NonNull
  public final LinearLayout llSupportPaint;

  @NonNull
  public final AppCompatTextView tvEmptyRoomDesign;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so construction always goes through bind's lookups.
   */
  private ItemEmptyRoomV4Binding(@NonNull RelativeLayout rootView,
      @NonNull TUrlImageView ivEmptyRoomImage, @NonNull LinearLayout llSupportPaint,
      @NonNull AppCompatTextView tvEmptyRoomDesign, @NonNull AppCompatTextView tvNew,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivEmptyRoomImage = ivEmptyRoomImage;
    this.llSupportPaint = llSupportPaint;
    this.tvEmptyRoomDesign = tvEmptyRoomDesign;
    this.tvNew = tvNew;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyRoomV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyRoomV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the item root itself; attaching is done by addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_empty_room_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyRoomV4Binding bind(@NonNull View rootView) {
    // id tracks the current lookup. The first null breaks out with id naming that view, so the
    // message lists only the earliest missing one, in the order ivEmptyRoomImage, llSupportPaint,
    // tvEmptyRoomDesign, tvNew, tvTitle.
    int id;
    missingId: {
      id = R.id.ivEmptyRoomImage;
      // Only views below rootView are searched, not the root itself.
      TUrlImageView ivEmptyRoomImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyRoomImage == null) {
        break missingId;
      }

      id = R.id.llSupportPaint;
      LinearLayout llSupportPaint = ViewBindings.findChildViewById(rootView, id);
      if (llSupportPaint == null) {
        break missingId;
      }

      id = R.id.tvEmptyRoomDesign;
      AppCompatTextView tvEmptyRoomDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRoomDesign == null) {
        break missingId;
      }

      id = R.id.tvNew;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached after all five lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemEmptyRoomV4Binding((RelativeLayout) rootView, ivEmptyRoomImage, llSupportPaint,
          tvEmptyRoomDesign, tvNew, tvTitle);
    }
    // Produces a name such as pkg:id/tvNew for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
