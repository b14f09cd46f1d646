/*
 * Binds the my-contribution search layout: an edit field for the query, a FrameLayout that holds
 * results, a delete-all icon and a cancel label, all under a LinearLayout root. inflate creates
 * the view tree and passes it to bind. bind resolves the four children in a fixed order and builds
 * the instance only when all of them exist; otherwise it throws with the resource name of the
 * first missing id.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;

public final class FragmentMyContributionSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final FrameLayout searchContentLayout;

  @NonNull
  public final AppCompatImageView deleteAllIcon;

  @NonNull
  public final AppCompatTextView cancelText;

  private FragmentMyContributionSearchBinding(@NonNull LinearLayout rootLayout,
      @NonNull AppCompatEditText searchInput, @NonNull FrameLayout searchContentLayout,
      @NonNull AppCompatImageView deleteAllIcon, @NonNull AppCompatTextView cancelText) {
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.searchContentLayout = searchContentLayout;
    this.deleteAllIcon = deleteAllIcon;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMyContributionSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. Attaching is done by hand
    // below, and only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_contribution_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyContributionSearchBinding bind(@NonNull View rootView) {
    // Lookups run in the order etMyContributionSearch, flMyContributionSearchContent,
    // ivMyContributionSearchDeleteAll, tvMyContributionSearchCancel. id is reassigned before each
    // one, so after a break it holds the failing id. If the first two are present but the
    // delete-all icon is absent, the exception names ivMyContributionSearchDeleteAll, and the
    // cancel label is never looked up.
    int id;
    missingId: {
      id = R.id.etMyContributionSearch;
      AppCompatEditText searchInput = (AppCompatEditText) rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.flMyContributionSearchContent;
      FrameLayout searchContentLayout = (FrameLayout) rootView.findViewById(id);
      if (searchContentLayout == null) {
        break missingId;
      }

      id = R.id.ivMyContributionSearchDeleteAll;
      AppCompatImageView deleteAllIcon = (AppCompatImageView) rootView.findViewById(id);
      if (deleteAllIcon == null) {
        break missingId;
      }

      id = R.id.tvMyContributionSearchCancel;
      AppCompatTextView cancelText = (AppCompatTextView) rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root must itself be a
      // LinearLayout, or the cast throws ClassCastException.
      return new FragmentMyContributionSearchBinding((LinearLayout) rootView, searchInput,
          searchContentLayout, deleteAllIcon, cancelText);
    }
    // The thrown NullPointerException carries the full resource name, for example ending in
    // id/tvMyContributionSearchCancel, when only that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
