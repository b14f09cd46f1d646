/*
 * Gives typed access to the sixteen views of the fragment_contribution_mixscene_solutionshow
 * layout under its LinearLayout root. inflate creates the tree from that layout and delegates to
 * bind; bind can also be called directly on a tree that already exists. bind resolves the views by
 * id in a fixed order and only when every one is found passes them to the private constructor, so
 * each public field of a returned binding refers to a view in the given tree. Each lookup also
 * needs the view under that id to have the declared type.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.ui.DeletableOptionFormItemView;
import com.talvario.android.contribution.ui.TextFormItemView;
import com.taobao.android.mediapick.widget.SquareImageView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class FragmentContributionMixsceneSolutionshowBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to LinearLayout; getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names differ from the ids bind uses: imageView comes from R.id.image, optionItem from
   * R.id.tf3D and summaryItem from R.id.tfImageSummary.
   */
  @NonNull
  public final FrameLayout imageLayout;

  @NonNull
  public final TUrlImageView imageView;

  @NonNull
  public final SquareImageView addImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView sortImage;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final TRecyclerView sceneList;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final DeletableOptionFormItemView optionItem;

  @NonNull
  public final TextFormItemView summaryItem;

  @NonNull
  public final TextView addSceneText;

  @NonNull
  public final TextView editSortText;

  @NonNull
  public final TextView editSortFinishText;

  @NonNull
  public final TextView imageRequireText;

  @NonNull
  public final TextView sceneCountText;

  /**
   * Private; bind is the only caller, and it passes the views in the order it looks them up.
   */
  private FragmentContributionMixsceneSolutionshowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout imageLayout, @NonNull TUrlImageView imageView,
      @NonNull SquareImageView addImage, @NonNull ImageView deleteImage,
      @NonNull ImageView sortImage, @NonNull LinearLayout formLayout,
      @NonNull LinearLayout sortLayout, @NonNull TRecyclerView sceneList,
      @NonNull NestedScrollView scrollView, @NonNull DeletableOptionFormItemView optionItem,
      @NonNull TextFormItemView summaryItem, @NonNull TextView addSceneText,
      @NonNull TextView editSortText, @NonNull TextView editSortFinishText,
      @NonNull TextView imageRequireText, @NonNull TextView sceneCountText) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.imageView = imageView;
    this.addImage = addImage;
    this.deleteImage = deleteImage;
    this.sortImage = sortImage;
    this.formLayout = formLayout;
    this.sortLayout = sortLayout;
    this.sceneList = sceneList;
    this.scrollView = scrollView;
    this.optionItem = optionItem;
    this.summaryItem = summaryItem;
    this.addSceneText = addSceneText;
    this.editSortText = editSortText;
    this.editSortFinishText = editSortFinishText;
    this.imageRequireText = imageRequireText;
    this.sceneCountText = sceneCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists; a null parent with attachToParent false gives a detached
   * root that takes no layout params from a parent.
   */
  @NonNull
  public static FragmentContributionMixsceneSolutionshowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that bind runs on the inflated root itself; with true the
    // inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_contribution_mixscene_solutionshow, parent, false);
    // Needs a non-null parent when true, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id not found anywhere in rootView's tree; e.g. if imgSort and tvSceneCount
   * are both missing, the exception names imgSort because it is checked earlier.
   */
  @NonNull
  public static FragmentContributionMixsceneSolutionshowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block gives every failed lookup one exit, and id is set before each lookup so it
    // still holds the failing id after the break.
    missingId: {
      id = R.id.flImage;
      FrameLayout imageLayout = rootView.findViewById(id);
      if (imageLayout == null) {
        break missingId;
      }

      // Assigning to TUrlImageView casts the generic findViewById result, so a view of another
      // type under this id throws ClassCastException instead of leaving the block.
      id = R.id.image;
      TUrlImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imgAdd;
      SquareImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView deleteImage = rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.imgSort;
      ImageView sortImage = rootView.findViewById(id);
      if (sortImage == null) {
        break missingId;
      }

      id = R.id.llForm;
      LinearLayout formLayout = rootView.findViewById(id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.llSort;
      LinearLayout sortLayout = rootView.findViewById(id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sceneList;
      TRecyclerView sceneList = rootView.findViewById(id);
      if (sceneList == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tf3D;
      DeletableOptionFormItemView optionItem = rootView.findViewById(id);
      if (optionItem == null) {
        break missingId;
      }

      id = R.id.tfImageSummary;
      TextFormItemView summaryItem = rootView.findViewById(id);
      if (summaryItem == null) {
        break missingId;
      }

      id = R.id.tvAddScene;
      TextView addSceneText = rootView.findViewById(id);
      if (addSceneText == null) {
        break missingId;
      }

      id = R.id.tvEditSort;
      TextView editSortText = rootView.findViewById(id);
      if (editSortText == null) {
        break missingId;
      }

      id = R.id.tvEditSortFinish;
      TextView editSortFinishText = rootView.findViewById(id);
      if (editSortFinishText == null) {
        break missingId;
      }

      id = R.id.tvImageRequire;
      TextView imageRequireText = rootView.findViewById(id);
      if (imageRequireText == null) {
        break missingId;
      }

      id = R.id.tvSceneCount;
      TextView sceneCountText = rootView.findViewById(id);
      if (sceneCountText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root cast needs the layout's root
      // element to be a LinearLayout.
      return new FragmentContributionMixsceneSolutionshowBinding((LinearLayout) rootView,
          imageLayout, imageView, addImage, deleteImage, sortImage, formLayout, sortLayout,
          sceneList, scrollView, optionItem, summaryItem, addSceneText, editSortText,
          editSortFinishText, imageRequireText, sceneCountText);
    }
    // getResourceName expands the id to its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no partly bound instance is ever created.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
