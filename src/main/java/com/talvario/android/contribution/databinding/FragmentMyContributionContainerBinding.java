/*
 * Binds the fragment_my_contribution_container layout, whose root is a LinearLayout, to a content
 * FrameLayout and two image views. inflate creates the tree and hands it to bind. bind finds all
 * three children by ID and throws, naming the first missing one, if any lookup fails.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;

public final class FragmentMyContributionContainerBinding implements ViewBinding {
	@NonNull
	private final LinearLayout root;

	@NonNull
	public final FrameLayout contentLayout;

	@NonNull
	public final AppCompatImageView backIcon;

	@NonNull
	public final AppCompatImageView searchIcon;

	/**
	 * Only bind calls this constructor, after confirming all three views exist.
	 */
	private FragmentMyContributionContainerBinding(@NonNull LinearLayout root,
			@NonNull FrameLayout contentLayout, @NonNull AppCompatImageView backIcon,
			@NonNull AppCompatImageView searchIcon) {
		this.root = root;
		this.contentLayout = contentLayout;
		this.backIcon = backIcon;
		this.searchIcon = searchIcon;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return root;
	}

	@NonNull
	public static FragmentMyContributionContainerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is done separately, after inflate, so that inflate returns the LinearLayout
		// root rather than the parent.
		View root = inflater.inflate(R.layout.fragment_my_contribution_container, parent, false);
		// A null parent with attachToParent true makes addView throw NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentMyContributionContainerBinding bind(@NonNull View rootView) {
		// Every required view must exist; the first missing ID is reported.
		int id;
		// Each failed lookup jumps past the return to the throw. For example, if
		// ivMyContributionBack and ivMyContributionSearch are both missing, ivMyContributionBack
		// is reported because it is looked up first.
		missingId: {
			id = R.id.flMyContributionContent;
			FrameLayout contentLayout = rootView.findViewById(id);
			if (contentLayout == null) {
				break missingId;
			}

			id = R.id.ivMyContributionBack;
			AppCompatImageView backIcon = rootView.findViewById(id);
			if (backIcon == null) {
				break missingId;
			}

			id = R.id.ivMyContributionSearch;
			AppCompatImageView searchIcon = rootView.findViewById(id);
			if (searchIcon == null) {
				break missingId;
			}

			// A root that is not a LinearLayout throws ClassCastException here, even after every
			// child view was found.
			return new FragmentMyContributionContainerBinding((LinearLayout) rootView,
					contentLayout, backIcon, searchIcon);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
