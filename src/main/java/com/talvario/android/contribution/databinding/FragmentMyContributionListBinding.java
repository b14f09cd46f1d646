/*
 * Wraps the my-contribution list screen layout in typed, final references to its root
 * LinearLayout, two FrameLayout containers and two AppCompatTextView labels. inflate builds the
 * view tree and hands it to bind. bind looks up each child by id and either returns a fully
 * populated instance or throws, naming the first id it could not find. Each field is set once in
 * the private constructor, so callers read the views directly after a successful bind.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;

public final class FragmentMyContributionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout warningLayout;

  @NonNull
  public final AppCompatTextView filterText;

  @NonNull
  public final AppCompatTextView typeUnsupportedText;

  private FragmentMyContributionListBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout contentLayout, @NonNull FrameLayout warningLayout,
      @NonNull AppCompatTextView filterText, @NonNull AppCompatTextView typeUnsupportedText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.warningLayout = warningLayout;
    this.filterText = filterText;
    this.typeUnsupportedText = typeUnsupportedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentMyContributionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can derive layout params from
    // it without attaching the view. Attachment, when asked for, happens through addView below, so
    // a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_contribution_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyContributionListBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup just attempted. When a lookup breaks out of the
    // labelled block, id names the first absent view. For example, if only tvMyContributionFilter
    // is missing, the content and warning lookups pass and id is left at the filter id.
    int id;
    missingId: {
      id = R.id.flMyContributionListContent;
      FrameLayout contentLayout = (FrameLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.flMyContributionWarning;
      FrameLayout warningLayout = (FrameLayout) rootView.findViewById(id);
      if (warningLayout == null) {
        break missingId;
      }

      id = R.id.tvMyContributionFilter;
      AppCompatTextView filterText = (AppCompatTextView) rootView.findViewById(id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.tvMyContributionTypeUnSupport;
      AppCompatTextView typeUnsupportedText = (AppCompatTextView) rootView.findViewById(id);
      if (typeUnsupportedText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentMyContributionListBinding((LinearLayout) rootView, contentLayout,
          warningLayout, filterText, typeUnsupportedText);
    }
    // getResourceName returns the package:type/entry form, so the message ends with text such as
    // id/flMyContributionWarning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
