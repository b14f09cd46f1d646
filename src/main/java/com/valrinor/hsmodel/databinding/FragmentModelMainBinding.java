/*
 * Turns the fragment_model_main layout into one holder object with a typed, non-null reference to
 * each of its required child views. Either inflate overload inflates the layout without attaching
 * it, attaches it by hand if asked, and passes the root to bind. bind then looks up each required
 * id in a fixed order. Only when every lookup succeeds does it build the holder through the
 * private constructor. The first id that is not found ends the search with a NullPointerException
 * that names it. The holder keeps no state beyond these final references.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valrinor.hsmodel.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * Instances can only come from bind, which passes a found view for every field, so a holder never
 * carries a null reference. Each holder belongs to one inflated tree, and its fields are never
 * reassigned.
 */
public final class FragmentModelMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, narrowed to FrameLayout, because bind casts the
   * layout root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * First id in bind's lookup order, so it is the one reported when several required views are
   * missing at once.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView brandArrow;

  @NonNull
  public final LinearLayout brandFilter;

  /**
   * The view found under this id must be this list class or a subclass. Otherwise the assignment
   * in bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TRecyclerView collectionRecyclerView;

  @NonNull
  public final ImageView colorArrow;

  @NonNull
  public final LinearLayout colorFilter;

  /**
   * Declared as plain View, so bind accepts any view class under this id and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View colorView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout filterPopContainer;

  @NonNull
  public final FrameLayout flListContainer;

  /**
   * Needs an AppCompatImageView or subclass under this id. A plain ImageView in the layout would
   * fail the cast in bind.
   */
  @NonNull
  public final AppCompatImageView imgTip;

  @NonNull
  public final LinearLayout llCollections;

  @NonNull
  public final LinearLayout llCollectsEnter;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llVipBar;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout subTitle;

  @NonNull
  public final LinearLayout treeFilter;

  @NonNull
  public final TextView tvBrand;

  /**
   * Same rule as imgTip: the view under this id must be an AppCompatTextView, while the other text
   * fields accept any TextView.
   */
  @NonNull
  public final AppCompatTextView tvCollectionTitle;

  @NonNull
  public final TextView tvCollectsEnter;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvMoreCollection;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTreeFilter;

  @NonNull
  public final TextView tvVipCollection;

  /**
   * Last id checked by bind, so a missing typeArrow is only reported once all the earlier ids have
   * been found.
   */
  @NonNull
  public final ImageView typeArrow;

  /**
   * Private so that only bind, after its null checks, can create a holder. Many parameters share a
   * type, such as eleven LinearLayouts and TextViews, so swapping two arguments in the call from
   * bind still compiles but wires the wrong views.
   */
  private FragmentModelMainBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView brandArrow, @NonNull LinearLayout brandFilter,
      @NonNull TRecyclerView collectionRecyclerView, @NonNull ImageView colorArrow,
      @NonNull LinearLayout colorFilter, @NonNull View colorView, @NonNull FrameLayout container,
      @NonNull FrameLayout filterPopContainer, @NonNull FrameLayout flListContainer,
      @NonNull AppCompatImageView imgTip, @NonNull LinearLayout llCollections,
      @NonNull LinearLayout llCollectsEnter, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llVipBar, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout subTitle, @NonNull LinearLayout treeFilter, @NonNull TextView tvBrand,
      @NonNull AppCompatTextView tvCollectionTitle, @NonNull TextView tvCollectsEnter,
      @NonNull TextView tvColor, @NonNull TextView tvMoreCollection, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTreeFilter, @NonNull TextView tvVipCollection,
      @NonNull ImageView typeArrow) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.brandArrow = brandArrow;
    this.brandFilter = brandFilter;
    this.collectionRecyclerView = collectionRecyclerView;
    this.colorArrow = colorArrow;
    this.colorFilter = colorFilter;
    this.colorView = colorView;
    this.container = container;
    this.filterPopContainer = filterPopContainer;
    this.flListContainer = flListContainer;
    this.imgTip = imgTip;
    this.llCollections = llCollections;
    this.llCollectsEnter = llCollectsEnter;
    this.llFilter = llFilter;
    this.llVipBar = llVipBar;
    this.refreshLayout = refreshLayout;
    this.subTitle = subTitle;
    this.treeFilter = treeFilter;
    this.tvBrand = tvBrand;
    this.tvCollectionTitle = tvCollectionTitle;
    this.tvCollectsEnter = tvCollectsEnter;
    this.tvColor = tvColor;
    this.tvMoreCollection = tvMoreCollection;
    this.tvSubTitle = tvSubTitle;
    this.tvTreeFilter = tvTreeFilter;
    this.tvVipCollection = tvVipCollection;
    this.typeArrow = typeArrow;
  }

  /**
   * Returns the exact view that was passed to bind, typed as FrameLayout. This is the view to add
   * to or return as the screen content.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. Because there is no parent to build layout params
   * from, the root's layout_ attributes take effect only once the caller adds the view to a
   * container.
   */
  @NonNull
  public static FragmentModelMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If parent is non-null it is used to build layout params for the root even when attachToParent
   * is false. If attachToParent is true, parent must not be null.
   */
  @NonNull
  public static FragmentModelMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false. With true, LayoutInflater would return parent
    // instead of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_model_main, parent, false);
    // Attaches by hand only after inflation, so root stays the layout's own root view. A null
    // parent here throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a caller binding an already inflated view, so both paths fail the
    // same way on a missing id.
    return bind(root);
  }

  /**
   * Accepts a view inflated elsewhere, as long as it is a FrameLayout with all the required ids
   * below it. No view is created; the holder only records references.
   */
  @NonNull
  public static FragmentModelMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each failed check breaks out of this block with id still set to the id that was just
    // searched for. Falling past the block therefore always means a lookup returned null.
    missingId: {
      // id is assigned before each lookup, not after, so the error path reports the view that
      // failed. Moving the assignment would name the previous id instead.
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.brandArrow;
      ImageView brandArrow = ViewBindings.findChildViewById(rootView, id);
      if (brandArrow == null) {
        break missingId;
      }

      id = R.id.brandFilter;
      LinearLayout brandFilter = ViewBindings.findChildViewById(rootView, id);
      if (brandFilter == null) {
        break missingId;
      }

      id = R.id.collectionRecyclerView;
      TRecyclerView collectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (collectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.colorArrow;
      ImageView colorArrow = ViewBindings.findChildViewById(rootView, id);
      if (colorArrow == null) {
        break missingId;
      }

      id = R.id.colorFilter;
      LinearLayout colorFilter = ViewBindings.findChildViewById(rootView, id);
      if (colorFilter == null) {
        break missingId;
      }

      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.filterPopContainer;
      FrameLayout filterPopContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterPopContainer == null) {
        break missingId;
      }

      id = R.id.flListContainer;
      FrameLayout flListContainer = ViewBindings.findChildViewById(rootView, id);
      if (flListContainer == null) {
        break missingId;
      }

      id = R.id.imgTip;
      AppCompatImageView imgTip = ViewBindings.findChildViewById(rootView, id);
      if (imgTip == null) {
        break missingId;
      }

      id = R.id.llCollections;
      LinearLayout llCollections = ViewBindings.findChildViewById(rootView, id);
      if (llCollections == null) {
        break missingId;
      }

      id = R.id.llCollectsEnter;
      LinearLayout llCollectsEnter = ViewBindings.findChildViewById(rootView, id);
      if (llCollectsEnter == null) {
        break missingId;
      }

      id = R.id.llFilter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.llVipBar;
      LinearLayout llVipBar = ViewBindings.findChildViewById(rootView, id);
      if (llVipBar == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.subTitle;
      LinearLayout subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.treeFilter;
      LinearLayout treeFilter = ViewBindings.findChildViewById(rootView, id);
      if (treeFilter == null) {
        break missingId;
      }

      id = R.id.tvBrand;
      TextView tvBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvBrand == null) {
        break missingId;
      }

      id = R.id.tvCollectionTitle;
      AppCompatTextView tvCollectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectionTitle == null) {
        break missingId;
      }

      id = R.id.tvCollectsEnter;
      TextView tvCollectsEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvCollectsEnter == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvMoreCollection;
      TextView tvMoreCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCollection == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTreeFilter;
      TextView tvTreeFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvTreeFilter == null) {
        break missingId;
      }

      id = R.id.tvVipCollection;
      TextView tvVipCollection = ViewBindings.findChildViewById(rootView, id);
      if (tvVipCollection == null) {
        break missingId;
      }

      id = R.id.typeArrow;
      ImageView typeArrow = ViewBindings.findChildViewById(rootView, id);
      if (typeArrow == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root cast comes last, so a root that is not a
      // FrameLayout gives a ClassCastException only after every child was found.
      return new FragmentModelMainBinding((FrameLayout) rootView, appBar, brandArrow, brandFilter,
          collectionRecyclerView, colorArrow, colorFilter, colorView, container, filterPopContainer,
          flListContainer, imgTip, llCollections, llCollectsEnter, llFilter, llVipBar, refreshLayout,
          subTitle, treeFilter, tvBrand, tvCollectionTitle, tvCollectsEnter, tvColor,
          tvMoreCollection, tvSubTitle, tvTreeFilter, tvVipCollection, typeArrow);
    }
    // Turns the numeric id into its full resource name, of the form package:id/appBar, so the
    // message names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning a partial holder, which keeps every
    // field non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
