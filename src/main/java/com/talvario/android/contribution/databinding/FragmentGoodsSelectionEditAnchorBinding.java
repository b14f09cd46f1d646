/*
 * Collects the twenty child views of an editing layout into final fields of one binding object:
 * thirteen text views, two edit texts, an image view, a constraint layout, a recycler list, a
 * scroll view and a custom item view. Creation goes through inflate, which builds the tree, then
 * bind, which resolves every view by id and passes them to the private constructor. Views built
 * elsewhere can go straight to bind. Fields are assigned once and never changed, so holders of the
 * binding see the same views for its whole life. Binding either succeeds with every view present
 * or throws a NullPointerException that names the first missing one.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.selection.widget.SelectionGoodsItemView;

public final class FragmentGoodsSelectionEditAnchorBinding implements ViewBinding {
  /**
   * The root LinearLayout itself, kept private and exposed through getRoot; unlike the child
   * fields it is not looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView addButton;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final ConstraintLayout clOperation;

  @NonNull
  public final AppCompatTextView coverHint;

  @NonNull
  public final RecyclerView coverList;

  @NonNull
  public final AppCompatTextView coverTitle;

  @NonNull
  public final AppCompatTextView coverUploadButton;

  @NonNull
  public final AppCompatTextView deleteButton;

  @NonNull
  public final AppCompatEditText etShortTag;

  @NonNull
  public final AppCompatEditText etShortTitle;

  /**
   * Typed as the module's own view class, so the layout must declare that class or a subclass
   * under this id, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SelectionGoodsItemView itemView;

  @NonNull
  public final AppCompatTextView reChooseButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView shortTagHint1;

  @NonNull
  public final AppCompatTextView shortTagHint2;

  @NonNull
  public final AppCompatTextView shortTitleHint1;

  @NonNull
  public final AppCompatTextView shortTitleHint2;

  @NonNull
  public final AppCompatTextView tvShortTag;

  @NonNull
  public final AppCompatTextView tvShortTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Parameters follow field order, which is alphabetical by field name, while bind looks views up
   * in id-name order. Arguments are matched by position and thirteen of them share the
   * AppCompatTextView type, so two swapped text views would still compile; any reordering here
   * must be mirrored in the call at the end of bind.
   */
  private FragmentGoodsSelectionEditAnchorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView addButton, @NonNull AppCompatImageView backButton,
      @NonNull ConstraintLayout clOperation, @NonNull AppCompatTextView coverHint,
      @NonNull RecyclerView coverList, @NonNull AppCompatTextView coverTitle,
      @NonNull AppCompatTextView coverUploadButton, @NonNull AppCompatTextView deleteButton,
      @NonNull AppCompatEditText etShortTag, @NonNull AppCompatEditText etShortTitle,
      @NonNull SelectionGoodsItemView itemView, @NonNull AppCompatTextView reChooseButton,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView shortTagHint1,
      @NonNull AppCompatTextView shortTagHint2, @NonNull AppCompatTextView shortTitleHint1,
      @NonNull AppCompatTextView shortTitleHint2, @NonNull AppCompatTextView tvShortTag,
      @NonNull AppCompatTextView tvShortTitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.backButton = backButton;
    this.clOperation = clOperation;
    this.coverHint = coverHint;
    this.coverList = coverList;
    this.coverTitle = coverTitle;
    this.coverUploadButton = coverUploadButton;
    this.deleteButton = deleteButton;
    this.etShortTag = etShortTag;
    this.etShortTitle = etShortTitle;
    this.itemView = itemView;
    this.reChooseButton = reChooseButton;
    this.scrollView = scrollView;
    this.shortTagHint1 = shortTagHint1;
    this.shortTagHint2 = shortTagHint2;
    this.shortTitleHint1 = shortTitleHint1;
    this.shortTitleHint2 = shortTitleHint2;
    this.tvShortTag = tvShortTag;
    this.tvShortTitle = tvShortTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent only supplies layout parameters during inflation; attaching happens separately
   * below and needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FragmentGoodsSelectionEditAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_goods_selection_edit_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the fresh root whether or not it was attached, so an attached root stays in
    // the parent even if a lookup then throws.
    return bind(root);
  }

  @NonNull
  public static FragmentGoodsSelectionEditAnchorBinding bind(@NonNull View rootView) {
    // On a failed lookup, 'id' still holds the missing view's id for the error message.
    int id;
    // Lookup order follows the id names alphabetically (cl, et, iv, rv, siv, sv, then tv
    // prefixes), not the field order. If etSelectionEditAnchorShortTag and
    // tvSelectionEditAnchorTitle are both absent, the exception names the ShortTag id, because
    // that lookup comes first.
    missingId: {
      id = R.id.clSelectionEditAnchorOperation;
      ConstraintLayout clOperation = rootView.findViewById(id);
      if (clOperation == null) {
        break missingId;
      }

      id = R.id.etSelectionEditAnchorShortTag;
      AppCompatEditText etShortTag = rootView.findViewById(id);
      if (etShortTag == null) {
        break missingId;
      }

      id = R.id.etSelectionEditAnchorShortTitle;
      AppCompatEditText etShortTitle = rootView.findViewById(id);
      if (etShortTitle == null) {
        break missingId;
      }

      id = R.id.ivSelectionEditAnchorBack;
      AppCompatImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rvSelectionEditAnchorCover;
      RecyclerView coverList = rootView.findViewById(id);
      if (coverList == null) {
        break missingId;
      }

      // findViewById is generic, so a view of another class under this id fails here with
      // ClassCastException instead of returning null.
      id = R.id.sivSelectionEditAnchorItem;
      SelectionGoodsItemView itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.svSelectionEditAnchorContent;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // Thirteen text-view lookups follow. Because they all share one type, only the id constant
      // ties each one to its local, so each id and local name must stay paired.
      id = R.id.tvSelectionEditAnchorAdd;
      AppCompatTextView addButton = rootView.findViewById(id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.tvSelectionEditAnchorCoverHint;
      AppCompatTextView coverHint = rootView.findViewById(id);
      if (coverHint == null) {
        break missingId;
      }

      id = R.id.tvSelectionEditAnchorCoverTitle;
      AppCompatTextView coverTitle = rootView.findViewById(id);
      if (coverTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectionEditAnchorCoverUpload;
      AppCompatTextView coverUploadButton = rootView.findViewById(id);
      if (coverUploadButton == null) {
        break missingId;
      }

      id = R.id.tvSelectionEditAnchorDelete;
      AppCompatTextView deleteButton = rootView.findViewById(id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.tvSelectionEditAnchorReChoose;
      AppCompatTextView reChooseButton = rootView.findViewById(id);
      if (reChooseButton == null) {
        break missingId;
      }

      id = R.id.tvSelectionEditAnchorShortTag;
      AppCompatTextView tvShortTag = rootView.findViewById(id);
      if (tvShortTag == null) {
        break missingId;
      }

      id = R.id.tvSelectionEditAnchorShortTagHint1;
      AppCompatTextView shortTagHint1 = rootView.findViewById(id);
      if (shortTagHint1 == null) {
        break missingId;
      }

      id = R.id.tvSelectionEditAnchorShortTagHint2;
      AppCompatTextView shortTagHint2 = rootView.findViewById(id);
      if (shortTagHint2 == null) {
        break missingId;
      }

      id = R.id.tvSelectionEditAnchorShortTitle;
      AppCompatTextView tvShortTitle = rootView.findViewById(id);
      if (tvShortTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectionEditAnchorShortTitleHint1;
      AppCompatTextView shortTitleHint1 = rootView.findViewById(id);
      if (shortTitleHint1 == null) {
        break missingId;
      }

      id = R.id.tvSelectionEditAnchorShortTitleHint2;
      AppCompatTextView shortTitleHint2 = rootView.findViewById(id);
      if (shortTitleHint2 == null) {
        break missingId;
      }

      id = R.id.tvSelectionEditAnchorTitle;
      AppCompatTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast happens only after all twenty lookups pass, so a root that is not a
      // LinearLayout raises ClassCastException rather than the missing-view error.
      return new FragmentGoodsSelectionEditAnchorBinding((LinearLayout) rootView, addButton,
          backButton, clOperation, coverHint, coverList, coverTitle,
          coverUploadButton, deleteButton, etShortTag, etShortTitle, itemView, reChooseButton,
          scrollView, shortTagHint1, shortTagHint2, shortTitleHint1, shortTitleHint2, tvShortTag,
          tvShortTitle, tvTitle);
    }
    // The resource name of the first failed id, for example one ending in
    // id/tvSelectionEditAnchorCoverHint, becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
