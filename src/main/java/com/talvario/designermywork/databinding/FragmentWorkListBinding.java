/*
 * Gives typed access to the views of the work-list layout: the cancel and title texts, the content
 * FrameLayout and the LoadingView. inflate builds the view tree and passes it to bind, which finds
 * each child by id and throws with the first missing id's resource name. The top LinearLayout is
 * returned by getRoot and also stored in the public root field.
 */
package com.talvario.designermywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.LoadingView;
import com.talvario.designermywork.R;

public final class FragmentWorkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LoadingView loading;

  /**
   * Always the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView title;

  private FragmentWorkListBinding(@NonNull LinearLayout rootView,
                                  @NonNull AppCompatTextView cancel,
                                  @NonNull FrameLayout flContainer,
                                  @NonNull LoadingView loading,
                                  @NonNull LinearLayout root,
                                  @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.flContainer = flContainer;
    this.loading = loading;
    this.root = root;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkListBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only when asked; this needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_work_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a failure reports the id that was not found.
    int id;
    // Leaving this block early means a lookup failed. The code after it builds the exception
    // message, and is reached only when the layout lacks one of the four child ids.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // The top view needs no lookup and so cannot be reported missing; the cast fails instead if
      // the layout's top element is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentWorkListBinding((LinearLayout) rootView, cancel, flContainer, loading,
          root, title);
    }
    // getResourceName turns the id into a readable name for the exception, which is a
    // NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
