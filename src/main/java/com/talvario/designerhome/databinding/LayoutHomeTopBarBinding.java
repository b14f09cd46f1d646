/*
 * Binds the layout_home_top_bar layout, whose RelativeLayout root contains four views: an
 * ImageSearchIconView, a DesignerMsgIcon, a FrameLayout and a SearchViewSwitch. inflate builds the
 * tree and passes its root to bind, which resolves all four by ID and only then constructs the
 * instance, so none of its public fields can be null.
 */
package com.talvario.designerhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.designerbusiness.message.DesignerMsgIcon;
import com.talvario.android.designerbusiness.widget.ImageSearchIconView;
import com.talvario.designerhome.R;
import com.talvario.designerhome.customeview.SearchViewSwitch;

public final class LayoutHomeTopBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageSearchIconView imageSearchView;

  @NonNull
  public final DesignerMsgIcon ivMsg;

  @NonNull
  public final FrameLayout rlSearch;

  @NonNull
  public final SearchViewSwitch searchWord;

  private LayoutHomeTopBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageSearchIconView imageSearchView, @NonNull DesignerMsgIcon ivMsg,
      @NonNull FrameLayout rlSearch, @NonNull SearchViewSwitch searchWord) {
    this.rootView = rootView;
    this.imageSearchView = imageSearchView;
    this.ivMsg = ivMsg;
    this.rlSearch = rlSearch;
    this.searchWord = searchWord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag with a given parent keeps parent-derived layout params while returning this
    // layout's root rather than parent.
    View root = inflater.inflate(R.layout.layout_home_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTopBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image_search_view, iv_msg, rl_search, search_word; a null result
    // breaks out with id still set to that ID.
    missingId: {
      id = R.id.image_search_view;
      ImageSearchIconView imageSearchView = (ImageSearchIconView) rootView.findViewById(id);
      if (imageSearchView == null) {
        break missingId;
      }

      id = R.id.iv_msg;
      DesignerMsgIcon ivMsg = (DesignerMsgIcon) rootView.findViewById(id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.rl_search;
      FrameLayout rlSearch = (FrameLayout) rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.search_word;
      SearchViewSwitch searchWord = (SearchViewSwitch) rootView.findViewById(id);
      if (searchWord == null) {
        break missingId;
      }

      // The cast assumes rootView is this layout's RelativeLayout root; any other root type throws
      // ClassCastException.
      return new LayoutHomeTopBarBinding((RelativeLayout) rootView, imageSearchView, ivMsg,
          rlSearch, searchWord);
    }
    // Builds the message from the resource name of the first ID not found, for example one ending
    // in id/iv_msg when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
