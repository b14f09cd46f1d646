/*
 * Binds one scene block of a layout: add, delete, edit-name and move-handle icons, a TRecyclerView
 * list, and info and name TextViews under a LinearLayout root. No inflate method is offered, so
 * bind takes a view the caller has already inflated. bind looks up each child in a fixed order and
 * returns an instance with all nine fields set, or throws naming the first missing id. The
 * sceneLayout field and getRoot return the same object.
 */
package com.talvario.android.contribution.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.taobao.android.mediapick.widget.SquareImageView;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class LayoutContributionMixsceneSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final SquareImageView addIcon;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editNameIcon;

  @NonNull
  public final TRecyclerView listView;

  @NonNull
  public final ImageView moveHandlerIcon;

  @NonNull
  public final LinearLayout sceneLayout;

  @NonNull
  public final TextView sceneInfoText;

  @NonNull
  public final TextView sceneNameText;

  private LayoutContributionMixsceneSceneBinding(@NonNull LinearLayout rootLayout,
      @NonNull SquareImageView addIcon, @NonNull ImageView deleteIcon,
      @NonNull ImageView editNameIcon, @NonNull TRecyclerView listView,
      @NonNull ImageView moveHandlerIcon, @NonNull LinearLayout sceneLayout,
      @NonNull TextView sceneInfoText, @NonNull TextView sceneNameText) {
    this.rootLayout = rootLayout;
    this.addIcon = addIcon;
    this.deleteIcon = deleteIcon;
    this.editNameIcon = editNameIcon;
    this.listView = listView;
    this.moveHandlerIcon = moveHandlerIcon;
    this.sceneLayout = sceneLayout;
    this.sceneInfoText = sceneInfoText;
    this.sceneNameText = sceneNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutContributionMixsceneSceneBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so that a break reports the right view. If imgAdd and
    // imgDelete are found but imgEditSpaceName is absent, id stays at that value and the remaining
    // lookups never run.
    int id;
    missingId: {
      id = R.id.imgAdd;
      SquareImageView addIcon = (SquareImageView) rootView.findViewById(id);
      if (addIcon == null) {
        break missingId;
      }

      // findViewById searches only this root and its descendants, so imgDelete resolves to the
      // delete icon inside this scene even though other layouts use the same id name.
      id = R.id.imgDelete;
      ImageView deleteIcon = (ImageView) rootView.findViewById(id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.imgEditSpaceName;
      ImageView editNameIcon = (ImageView) rootView.findViewById(id);
      if (editNameIcon == null) {
        break missingId;
      }

      id = R.id.imgList;
      TRecyclerView listView = (TRecyclerView) rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.imgMoveHandler;
      ImageView moveHandlerIcon = (ImageView) rootView.findViewById(id);
      if (moveHandlerIcon == null) {
        break missingId;
      }

      // The root view itself is also exposed as the scene layout.
      LinearLayout sceneLayout = (LinearLayout) rootView;

      // The root has already been cast to LinearLayout at this point. A root of another type
      // therefore throws ClassCastException before tvSceneInfo and tvSceneName are checked, and no
      // missing-id error is reported for them.
      id = R.id.tvSceneInfo;
      TextView sceneInfoText = (TextView) rootView.findViewById(id);
      if (sceneInfoText == null) {
        break missingId;
      }

      id = R.id.tvSceneName;
      TextView sceneNameText = (TextView) rootView.findViewById(id);
      if (sceneNameText == null) {
        break missingId;
      }

      // rootView is passed both as the root and as sceneLayout. A change to one field's view is
      // therefore seen through the other.
      return new LayoutContributionMixsceneSceneBinding((LinearLayout) rootView, addIcon, deleteIcon,
          editNameIcon, listView, moveHandlerIcon, sceneLayout, sceneInfoText, sceneNameText);
    }
    // The resource name comes from the root view's Resources, so a missing name label gives a
    // message ending in id/tvSceneName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
