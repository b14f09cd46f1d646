/*
 * Holds typed references to the views of the fragment_goods_selection_main_content layout, whose
 * root is a ScrollView. inflate builds the view tree from that layout, can add it to a parent, and
 * always passes it to bind. bind looks up each of the eleven child views by ID and calls the
 * private constructor only when every lookup succeeds. Callers then read the public final fields
 * and getRoot; these references are set once at construction and the class keeps no other state.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.selection.widget.SelectionGoodsFilterTagLayout;
import com.talvario.commonview.LoadingView;

public final class FragmentGoodsSelectionMainContentBinding implements ViewBinding {
	/**
	 * Holds the same View object that was passed to bind. It is private so callers reach it only
	 * through getRoot, which returns it typed as a ScrollView.
	 */
	@NonNull
	private final ScrollView root;

	@NonNull
	public final FrameLayout historyLayout;

	@NonNull
	public final FrameLayout myGoodsLayout;

	@NonNull
	public final AppCompatImageView deleteHistoryIcon;

	@NonNull
	public final LinearLayout mineLayout;

	@NonNull
	public final LoadingView loadingView;

	@NonNull
	public final RecyclerView historyList;

	@NonNull
	public final SelectionGoodsFilterTagLayout filterTagLayout;

	@NonNull
	public final AppCompatTextView allText;

	@NonNull
	public final AppCompatTextView copyLinkText;

	@NonNull
	public final AppCompatTextView historyExpandText;

	@NonNull
	public final View tailMask;

	/**
	 * Private, so instances come only from bind, which has already checked every argument for
	 * null.
	 */
	private FragmentGoodsSelectionMainContentBinding(@NonNull ScrollView root,
			@NonNull FrameLayout historyLayout, @NonNull FrameLayout myGoodsLayout,
			@NonNull AppCompatImageView deleteHistoryIcon, @NonNull LinearLayout mineLayout,
			@NonNull LoadingView loadingView, @NonNull RecyclerView historyList,
			@NonNull SelectionGoodsFilterTagLayout filterTagLayout,
			@NonNull AppCompatTextView allText, @NonNull AppCompatTextView copyLinkText,
			@NonNull AppCompatTextView historyExpandText, @NonNull View tailMask) {
		this.root = root;
		this.historyLayout = historyLayout;
		this.myGoodsLayout = myGoodsLayout;
		this.deleteHistoryIcon = deleteHistoryIcon;
		this.mineLayout = mineLayout;
		this.loadingView = loadingView;
		this.historyList = historyList;
		this.filterTagLayout = filterTagLayout;
		this.allText = allText;
		this.copyLinkText = copyLinkText;
		this.historyExpandText = historyExpandText;
		this.tailMask = tailMask;
	}

	@Override
	@NonNull
	public ScrollView getRoot() {
		return root;
	}

	@NonNull
	public static FragmentGoodsSelectionMainContentBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with attachToRoot false lets the inflater take layout parameters from it
		// without attaching. Attaching here would make inflate return parent rather than the
		// layout root, and bind's ScrollView cast would then fail.
		View root = inflater.inflate(R.layout.fragment_goods_selection_main_content, parent, false);
		// parent must be non-null when attachToParent is true, or addView throws
		// NullPointerException before binding starts.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentGoodsSelectionMainContentBinding bind(@NonNull View rootView) {
		// Every required view must exist; the first missing ID is reported.
		int id;
		// A failed lookup breaks out of this labeled block and skips the return, so control
		// reaches the throw with id still holding the ID that was not found.
		missingId: {
			// The lookups run in this fixed order, and the order decides which ID is reported. If
			// both flSelectionMainHistory and vSelectionFilterTagTailMask are absent, the message
			// names flSelectionMainHistory.
			id = R.id.flSelectionMainHistory;
			FrameLayout historyLayout = rootView.findViewById(id);
			if (historyLayout == null) {
				break missingId;
			}

			id = R.id.flSelectionMainMyGoods;
			FrameLayout myGoodsLayout = rootView.findViewById(id);
			if (myGoodsLayout == null) {
				break missingId;
			}

			id = R.id.ivSelectionMainDeleteHistory;
			AppCompatImageView deleteHistoryIcon = rootView.findViewById(id);
			if (deleteHistoryIcon == null) {
				break missingId;
			}

			id = R.id.llSelectionMainMine;
			LinearLayout mineLayout = rootView.findViewById(id);
			if (mineLayout == null) {
				break missingId;
			}

			id = R.id.loadingSelectionGoodsMainContent;
			LoadingView loadingView = rootView.findViewById(id);
			if (loadingView == null) {
				break missingId;
			}

			id = R.id.rvSelectionGoodsHistory;
			RecyclerView historyList = rootView.findViewById(id);
			if (historyList == null) {
				break missingId;
			}

			id = R.id.tlSelectionMainFilterTag;
			SelectionGoodsFilterTagLayout filterTagLayout = rootView.findViewById(id);
			if (filterTagLayout == null) {
				break missingId;
			}

			id = R.id.tvSelectionMainAll;
			AppCompatTextView allText = rootView.findViewById(id);
			if (allText == null) {
				break missingId;
			}

			id = R.id.tvSelectionMainCopyLink;
			AppCompatTextView copyLinkText = rootView.findViewById(id);
			if (copyLinkText == null) {
				break missingId;
			}

			id = R.id.tvSelectionMainHistoryExpand;
			AppCompatTextView historyExpandText = rootView.findViewById(id);
			if (historyExpandText == null) {
				break missingId;
			}

			id = R.id.vSelectionFilterTagTailMask;
			View tailMask = rootView.findViewById(id);
			if (tailMask == null) {
				break missingId;
			}

			// The cast assumes the root passed in is a ScrollView. Any other root type throws
			// ClassCastException here, after all eleven lookups have passed.
			return new FragmentGoodsSelectionMainContentBinding((ScrollView) rootView,
					historyLayout, myGoodsLayout, deleteHistoryIcon, mineLayout, loadingView,
					historyList, filterTagLayout, allText, copyLinkText, historyExpandText,
					tailMask);
		}
		// getResourceName gives the full package:type/entry name, so the exception text names the
		// missing ID instead of showing a raw integer.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
