/*
 * Holds typed references to the views of the quest center task item layout, so callers can reach
 * each child without doing their own lookups. Both inflate overloads create the layout and hand
 * its root to bind. bind looks up every required child by id and builds the holder through the
 * private constructor. It is the only way an instance gets made, so each public field is set once
 * and points into the same view tree as getRoot. If a required child cannot be found, bind throws
 * instead of returning a partly filled holder.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;

public final class ItemQuestCenterTaskBinding implements ViewBinding {
  /**
   * bind casts the view it is given to RelativeLayout, so the layout's top view must be that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cvMain;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final LinearLayout llTopTitle;

  /**
   * This refers to the same object as rootView, since bind takes it from the root itself rather
   * than from a child lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlRoot2;

  @NonNull
  public final AppCompatTextView tvChange;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUnit;

  @NonNull
  public final View vBkBottomBlack;

  @NonNull
  public final View vBkBottomBlack1;

  @NonNull
  public final View vBkBottomWhite;

  @NonNull
  public final View vBkSingleBlack;

  @NonNull
  public final View vBkSingleWhite;

  @NonNull
  public final View vBkTopBlack;

  @NonNull
  public final View vBkTopWhite;

  /**
   * The constructor is private, so instances come only from bind after every lookup has succeeded;
   * it stores its arguments without further checks.
   */
  private ItemQuestCenterTaskBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout cvMain,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llMain,
      @NonNull LinearLayout llTopTitle, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlRoot2, @NonNull AppCompatTextView tvChange,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvSubTitle, @NonNull TextView tvTitle,
      @NonNull AppCompatTextView tvUnit, @NonNull View vBkBottomBlack, @NonNull View vBkBottomBlack1,
      @NonNull View vBkBottomWhite, @NonNull View vBkSingleBlack, @NonNull View vBkSingleWhite,
      @NonNull View vBkTopBlack, @NonNull View vBkTopWhite) {
    this.rootView = rootView;
    this.cvMain = cvMain;
    this.ivIcon = ivIcon;
    this.llMain = llMain;
    this.llTopTitle = llTopTitle;
    this.rlRoot = rlRoot;
    this.rlRoot2 = rlRoot2;
    this.tvChange = tvChange;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.vBkBottomBlack = vBkBottomBlack;
    this.vBkBottomBlack1 = vBkBottomBlack1;
    this.vBkBottomWhite = vBkBottomWhite;
    this.vBkSingleBlack = vBkSingleBlack;
    this.vBkSingleWhite = vBkSingleWhite;
    this.vBkTopBlack = vBkTopBlack;
    this.vBkTopWhite = vBkTopWhite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ItemQuestCenterTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuestCenterTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because inflating with true would return the parent rather than the
    // new root, and bind needs the layout's own root. Passing parent still lets the inflater build
    // layout params for the root.
    View root = inflater.inflate(R.layout.item_quest_center_task, parent, false);
    // Attaching is done by hand here, so a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuestCenterTaskBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that, after a break, the code below the block can
    // name the view that was absent.
    int id;
    // Each lookup that returns null breaks out of this labelled block, skipping the return and
    // falling through to the throw. Lookups run in field order, so only the first absent view is
    // reported. For example, if tvCount is absent, id is still R.id.tvCount when the break
    // happens.
    missingId: {
      id = R.id.cvMain;
      // findChildViewById searches below rootView, not rootView itself. The assignment casts
      // whatever it finds to LinearLayout, so a view of another type under this id throws
      // ClassCastException.
      LinearLayout cvMain = ViewBindings.findChildViewById(rootView, id);
      if (cvMain == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.llTopTitle;
      LinearLayout llTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTopTitle == null) {
        break missingId;
      }

      // rlRoot needs no lookup or null check because it is the root itself, cast to
      // RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rlRoot2;
      RelativeLayout rlRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot2 == null) {
        break missingId;
      }

      id = R.id.tvChange;
      AppCompatTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      AppCompatTextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.vBkBottomBlack;
      View vBkBottomBlack = ViewBindings.findChildViewById(rootView, id);
      if (vBkBottomBlack == null) {
        break missingId;
      }

      id = R.id.vBkBottomBlack1;
      View vBkBottomBlack1 = ViewBindings.findChildViewById(rootView, id);
      if (vBkBottomBlack1 == null) {
        break missingId;
      }

      id = R.id.vBkBottomWhite;
      View vBkBottomWhite = ViewBindings.findChildViewById(rootView, id);
      if (vBkBottomWhite == null) {
        break missingId;
      }

      id = R.id.vBkSingleBlack;
      View vBkSingleBlack = ViewBindings.findChildViewById(rootView, id);
      if (vBkSingleBlack == null) {
        break missingId;
      }

      id = R.id.vBkSingleWhite;
      View vBkSingleWhite = ViewBindings.findChildViewById(rootView, id);
      if (vBkSingleWhite == null) {
        break missingId;
      }

      id = R.id.vBkTopBlack;
      View vBkTopBlack = ViewBindings.findChildViewById(rootView, id);
      if (vBkTopBlack == null) {
        break missingId;
      }

      id = R.id.vBkTopWhite;
      View vBkTopWhite = ViewBindings.findChildViewById(rootView, id);
      if (vBkTopWhite == null) {
        break missingId;
      }

      // This is reached only when every lookup returned a view; the root is passed twice, once as
      // the private rootView and once as rlRoot.
      return new ItemQuestCenterTaskBinding((RelativeLayout) rootView, cvMain, ivIcon, llMain,
          llTopTitle, rlRoot, rlRoot2, tvChange, tvCount, tvName, tvSubTitle, tvTitle, tvUnit,
          vBkBottomBlack, vBkBottomBlack1, vBkBottomWhite, vBkSingleBlack, vBkSingleWhite,
          vBkTopBlack, vBkTopWhite);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
