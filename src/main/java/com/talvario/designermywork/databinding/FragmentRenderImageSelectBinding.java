/*
 * Gives typed access to the views of the render-image-select layout, so a fragment can reach the
 * back icon, cancel and title texts, the content FrameLayout and the LoadingView without repeated
 * lookups. inflate builds the view tree and passes it to bind, which finds each required child by
 * id. If any child is missing, bind fails fast with that id's resource name. The layout's top
 * LinearLayout is exposed twice, through getRoot and through the public root field.
 */
package com.talvario.designermywork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.LoadingView;
import com.talvario.designermywork.R;

public final class FragmentRenderImageSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LoadingView loading;

  /**
   * The same object as rootView, because bind casts the top view instead of looking up a child.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AppCompatTextView title;

  private FragmentRenderImageSelectBinding(@NonNull LinearLayout rootView,
                                           @NonNull AppCompatImageView back,
                                           @NonNull AppCompatTextView cancel,
                                           @NonNull FrameLayout flContainer,
                                           @NonNull LoadingView loading,
                                           @NonNull LinearLayout root,
                                           @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.back = back;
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
  public static FragmentRenderImageSelectBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
    // Inflates with attachToParent false so that parent only supplies layout params; the view is
    // added by hand below. A true flag with a null parent throws a NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_render_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenderImageSelectBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it still names the missing view for
    // the error message.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor; only when every
    // lookup succeeds does the method return from inside it.
    missingId: {
      id = R.id.back;
      AppCompatImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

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

      // The top view is not looked up, so it can never be missing; a top view that is not a
      // LinearLayout throws ClassCastException here instead.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new FragmentRenderImageSelectBinding((LinearLayout) rootView, back, cancel,
          flContainer, loading, root, title);
    }
    // Turns the numeric id into its resource name, for example the entry for R.id.title if that
    // view is absent, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
