/*
 * Binds the layout_fragment_mine layout, whose root is a FitImmersiveLayout, to typed references
 * for its scroll view, toolbar, user panels, loading view and an included entry area. inflate
 * creates the layout and passes the root to bind. bind checks the children in a fixed order,
 * wrapping the included entry area in its own nested binding. It returns the binding only if every
 * lookup succeeds, and otherwise throws with the missing ID's resource name.
 */
package com.talvario.designermine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.LoadingView;
import com.talvario.designermine.R;
import com.talvario.designermine.widget.MineToolBar;
import com.talvario.designermine.widget.UserAssetsPanel;
import com.talvario.designermine.widget.UserInfoPanel;
import com.talvario.designermine.widget.UserLevelPanelView;

public final class LayoutFragmentMineBinding implements ViewBinding {
  @NonNull
  private final FitImmersiveLayout rootView;

  @NonNull
  public final LoadingView loading;

  /**
   * Unlike the other fields, this is a nested binding for the included entry-area layout, so its
   * children are reached through it rather than directly.
   */
  @NonNull
  public final LayoutMineEntryAreaBinding mineEntryArea;

  @NonNull
  public final NestedScrollView mineScrollview;

  @NonNull
  public final MineToolBar mineToolBar;

  @NonNull
  public final ConstraintLayout panelArea;

  @NonNull
  public final UserAssetsPanel userAssetsPanel;

  @NonNull
  public final ImageView userAuthIntroPanel;

  @NonNull
  public final UserLevelPanelView userGradePanel;

  @NonNull
  public final UserInfoPanel userInfoPanel;

  private LayoutFragmentMineBinding(@NonNull FitImmersiveLayout rootView,
      @NonNull LoadingView loading, @NonNull LayoutMineEntryAreaBinding mineEntryArea,
      @NonNull NestedScrollView mineScrollview, @NonNull MineToolBar mineToolBar,
      @NonNull ConstraintLayout panelArea, @NonNull UserAssetsPanel userAssetsPanel,
      @NonNull ImageView userAuthIntroPanel, @NonNull UserLevelPanelView userGradePanel,
      @NonNull UserInfoPanel userInfoPanel) {
    this.rootView = rootView;
    this.loading = loading;
    this.mineEntryArea = mineEntryArea;
    this.mineScrollview = mineScrollview;
    this.mineToolBar = mineToolBar;
    this.panelArea = panelArea;
    this.userAssetsPanel = userAssetsPanel;
    this.userAuthIntroPanel = userAuthIntroPanel;
    this.userGradePanel = userGradePanel;
    this.userInfoPanel = userInfoPanel;
  }

  @Override
  @NonNull
  public FitImmersiveLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so it takes parent's layout params. It is added below only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so a break leaves it naming the first missing view. For
    // example, if panel_area is absent, loading, the entry area, the scroll view and the toolbar
    // have already been found, and id stays R.id.panel_area.
    missingId: {
      id = R.id.loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.mine_entry_area;
      View mineEntryArea = rootView.findViewById(id);
      if (mineEntryArea == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the later lookups, so its
      // own checks on the included layout run ahead of mine_scrollview and the rest.
      LayoutMineEntryAreaBinding binding_mineEntryArea = LayoutMineEntryAreaBinding.bind(mineEntryArea);

      id = R.id.mine_scrollview;
      NestedScrollView mineScrollview = rootView.findViewById(id);
      if (mineScrollview == null) {
        break missingId;
      }

      id = R.id.mine_tool_bar;
      MineToolBar mineToolBar = rootView.findViewById(id);
      if (mineToolBar == null) {
        break missingId;
      }

      id = R.id.panel_area;
      ConstraintLayout panelArea = rootView.findViewById(id);
      if (panelArea == null) {
        break missingId;
      }

      id = R.id.user_assets_panel;
      UserAssetsPanel userAssetsPanel = rootView.findViewById(id);
      if (userAssetsPanel == null) {
        break missingId;
      }

      id = R.id.user_auth_intro_panel;
      ImageView userAuthIntroPanel = rootView.findViewById(id);
      if (userAuthIntroPanel == null) {
        break missingId;
      }

      id = R.id.user_grade_panel;
      UserLevelPanelView userGradePanel = rootView.findViewById(id);
      if (userGradePanel == null) {
        break missingId;
      }

      id = R.id.user_info_panel;
      UserInfoPanel userInfoPanel = rootView.findViewById(id);
      if (userInfoPanel == null) {
        break missingId;
      }

      // The cast requires the root to be a FitImmersiveLayout, matching the getRoot return type; a
      // root of another type throws ClassCastException.
      return new LayoutFragmentMineBinding((FitImmersiveLayout) rootView, loading,
          binding_mineEntryArea, mineScrollview, mineToolBar, panelArea, userAssetsPanel,
          userAuthIntroPanel, userGradePanel, userInfoPanel);
    }
    // getResourceName converts the numeric ID into its resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
