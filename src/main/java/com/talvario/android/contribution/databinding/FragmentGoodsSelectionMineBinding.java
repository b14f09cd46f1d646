/*
 * Binds the fragment_goods_selection_mine layout, whose root is a FitImmersiveLayout, to eleven
 * typed view fields. inflate creates the tree and passes it to bind. bind resolves each child by
 * ID in a fixed order and builds the instance only when none is missing; otherwise it throws,
 * naming the first ID it could not find. The references never change after construction.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.selection.widget.SelectionGoodsFilterTagLayout;
import com.talvario.commonview.FitImmersiveLayout;

public final class FragmentGoodsSelectionMineBinding implements ViewBinding {
	/**
	 * Typed as FitImmersiveLayout because bind casts the given root to that class. getRoot hands
	 * back this same object.
	 */
	@NonNull
	private final FitImmersiveLayout root;

	@NonNull
	public final ConstraintLayout searchBar;

	@NonNull
	public final AppCompatEditText searchInput;

	@NonNull
	public final FrameLayout searchResultLayout;

	@NonNull
	public final FrameLayout toolbarLayout;

	@NonNull
	public final FrameLayout listLayout;

	@NonNull
	public final AppCompatImageView searchIcon;

	@NonNull
	public final AppCompatImageView clearSearchIcon;

	@NonNull
	public final AppCompatImageView backIcon;

	@NonNull
	public final SelectionGoodsFilterTagLayout filterTagLayout;

	@NonNull
	public final AppCompatTextView cancelText;

	@NonNull
	public final View tailMask;

	/**
	 * Private, so instances come only from bind, after all eleven views have been found.
	 */
	private FragmentGoodsSelectionMineBinding(@NonNull FitImmersiveLayout root,
			@NonNull ConstraintLayout searchBar, @NonNull AppCompatEditText searchInput,
			@NonNull FrameLayout searchResultLayout, @NonNull FrameLayout toolbarLayout,
			@NonNull FrameLayout listLayout, @NonNull AppCompatImageView searchIcon,
			@NonNull AppCompatImageView clearSearchIcon, @NonNull AppCompatImageView backIcon,
			@NonNull SelectionGoodsFilterTagLayout filterTagLayout,
			@NonNull AppCompatTextView cancelText, @NonNull View tailMask) {
		this.root = root;
		this.searchBar = searchBar;
		this.searchInput = searchInput;
		this.searchResultLayout = searchResultLayout;
		this.toolbarLayout = toolbarLayout;
		this.listLayout = listLayout;
		this.searchIcon = searchIcon;
		this.clearSearchIcon = clearSearchIcon;
		this.backIcon = backIcon;
		this.filterTagLayout = filterTagLayout;
		this.cancelText = cancelText;
		this.tailMask = tailMask;
	}

	@Override
	@NonNull
	public FitImmersiveLayout getRoot() {
		return root;
	}

	@NonNull
	public static FragmentGoodsSelectionMineBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only so the inflater can supply layout parameters. Attaching inside
		// inflate would return the parent, not the layout root, and bind's cast would break.
		View root = inflater.inflate(R.layout.fragment_goods_selection_mine, parent, false);
		// When attachToParent is true, parent must not be null, or addView throws
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentGoodsSelectionMineBinding bind(@NonNull View rootView) {
		// Every required view must exist; the first missing ID is reported.
		int id;
		// A failed lookup jumps past the return to the throw below. id keeps the last ID tried,
		// and that ID is the one reported.
		missingId: {
			// Because of the lookup order, a layout that lacks both clMySelectionSearchBar and
			// tvMySelectionSearchCancel fails on clMySelectionSearchBar.
			id = R.id.clMySelectionSearchBar;
			ConstraintLayout searchBar = rootView.findViewById(id);
			if (searchBar == null) {
				break missingId;
			}

			id = R.id.etMySelectionSearch;
			AppCompatEditText searchInput = rootView.findViewById(id);
			if (searchInput == null) {
				break missingId;
			}

			id = R.id.flMySelectionSearchResult;
			FrameLayout searchResultLayout = rootView.findViewById(id);
			if (searchResultLayout == null) {
				break missingId;
			}

			id = R.id.flMySelectionToolbar;
			FrameLayout toolbarLayout = rootView.findViewById(id);
			if (toolbarLayout == null) {
				break missingId;
			}

			id = R.id.flSelectionGoodsMineList;
			FrameLayout listLayout = rootView.findViewById(id);
			if (listLayout == null) {
				break missingId;
			}

			id = R.id.ivMySelectionSearch;
			AppCompatImageView searchIcon = rootView.findViewById(id);
			if (searchIcon == null) {
				break missingId;
			}

			id = R.id.ivMySelectionSearchDeleteAll;
			AppCompatImageView clearSearchIcon = rootView.findViewById(id);
			if (clearSearchIcon == null) {
				break missingId;
			}

			id = R.id.ivSelectionGoodsMineBack;
			AppCompatImageView backIcon = rootView.findViewById(id);
			if (backIcon == null) {
				break missingId;
			}

			id = R.id.tlSelectionGoodsMineFilterTag;
			SelectionGoodsFilterTagLayout filterTagLayout = rootView.findViewById(id);
			if (filterTagLayout == null) {
				break missingId;
			}

			id = R.id.tvMySelectionSearchCancel;
			AppCompatTextView cancelText = rootView.findViewById(id);
			if (cancelText == null) {
				break missingId;
			}

			// The same ID name is looked up by the main-content binding, but each bind searches
			// only inside its own rootView, so the two layouts do not interfere.
			id = R.id.vSelectionFilterTagTailMask;
			View tailMask = rootView.findViewById(id);
			if (tailMask == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the root given to bind is not a
			// FitImmersiveLayout, even when every child view was found.
			return new FragmentGoodsSelectionMineBinding((FitImmersiveLayout) rootView, searchBar,
					searchInput, searchResultLayout, toolbarLayout, listLayout, searchIcon,
					clearSearchIcon, backIcon, filterTagLayout, cancelText, tailMask);
		}
		// The full resource name, rather than the integer ID, goes into the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
