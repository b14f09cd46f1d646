/*
 * Binds the fragment_mix_scene_cover_form layout, whose root is a FrameLayout, to two form item
 * fields. inflate builds the tree, attaches it to parent when asked, and passes it to bind. bind
 * requires both children and throws, naming the first missing ID, if either is absent.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.ui.PicFormItemView;
import com.talvario.android.contribution.ui.TextFormItemView;

public final class FragmentMixSceneCoverFormBinding implements ViewBinding {
	@NonNull
	private final FrameLayout root;

	@NonNull
	public final PicFormItemView sceneCoverItem;

	@NonNull
	public final TextFormItemView prefaceItem;

	/**
	 * Reached only from bind, once both items are known to be non-null.
	 */
	private FragmentMixSceneCoverFormBinding(@NonNull FrameLayout root,
			@NonNull PicFormItemView sceneCoverItem, @NonNull TextFormItemView prefaceItem) {
		this.root = root;
		this.sceneCoverItem = sceneCoverItem;
		this.prefaceItem = prefaceItem;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static FragmentMixSceneCoverFormBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is not attached here, so inflate returns the layout root that bind expects to
		// cast to FrameLayout.
		View root = inflater.inflate(R.layout.fragment_mix_scene_cover_form, parent, false);
		// A null parent combined with attachToParent true makes addView throw
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentMixSceneCoverFormBinding bind(@NonNull View rootView) {
		// Every required view must exist; the first missing ID is reported.
		int id;
		// Breaking out of this block skips the return. id then holds the unresolved ID; if both
		// are missing, tfiSceneCover is reported.
		missingId: {
			id = R.id.tfiSceneCover;
			PicFormItemView sceneCoverItem = rootView.findViewById(id);
			if (sceneCoverItem == null) {
				break missingId;
			}

			id = R.id.tfiScenePreface;
			TextFormItemView prefaceItem = rootView.findViewById(id);
			if (prefaceItem == null) {
				break missingId;
			}

			// A root that is not a FrameLayout throws ClassCastException here.
			return new FragmentMixSceneCoverFormBinding((FrameLayout) rootView, sceneCoverItem,
					prefaceItem);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
