/*
 * Binds the fragment_mix_scene_info_form layout, whose root is a FrameLayout, to six form item
 * fields of three view classes. inflate creates the tree and delegates to bind. bind checks each
 * ID in turn and constructs the instance only when all six are present. Callers use the fields and
 * getRoot, whose references stay fixed after construction.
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
import com.talvario.android.contribution.ui.DeletableOptionFormItemView;
import com.talvario.android.contribution.ui.OptionFormItemView;
import com.talvario.android.contribution.ui.TextFormItemView;

public final class FragmentMixSceneInfoFormBinding implements ViewBinding {
	@NonNull
	private final FrameLayout root;

	@NonNull
	public final TextFormItemView areaItem;

	@NonNull
	public final TextFormItemView budgetItem;

	@NonNull
	public final DeletableOptionFormItemView communityUnitItem;

	@NonNull
	public final TextFormItemView sceneItem;

	@NonNull
	public final OptionFormItemView styleItem;

	@NonNull
	public final OptionFormItemView unitTypeItem;

	/**
	 * Private, so every instance passes through bind's null checks first.
	 */
	private FragmentMixSceneInfoFormBinding(@NonNull FrameLayout root,
			@NonNull TextFormItemView areaItem, @NonNull TextFormItemView budgetItem,
			@NonNull DeletableOptionFormItemView communityUnitItem,
			@NonNull TextFormItemView sceneItem, @NonNull OptionFormItemView styleItem,
			@NonNull OptionFormItemView unitTypeItem) {
		this.root = root;
		this.areaItem = areaItem;
		this.budgetItem = budgetItem;
		this.communityUnitItem = communityUnitItem;
		this.sceneItem = sceneItem;
		this.styleItem = styleItem;
		this.unitTypeItem = unitTypeItem;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static FragmentMixSceneInfoFormBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Attaching is done separately, after inflate, because attaching during inflate would
		// return parent instead of the FrameLayout root that bind casts.
		View root = inflater.inflate(R.layout.fragment_mix_scene_info_form, parent, false);
		// With attachToParent true, a null parent makes addView throw NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentMixSceneInfoFormBinding bind(@NonNull View rootView) {
		// Every required view must exist; the first missing ID is reported.
		int id;
		// Any failed lookup breaks to the throw with id set to that lookup's ID. For example, with
		// tfiBudgetTitle and tfiStyleTitle both absent, tfiBudgetTitle is reported because it is
		// looked up first.
		missingId: {
			id = R.id.tfiAreaTitle;
			// findViewById infers its return type from the variable it is assigned to, so a view
			// of another class under this ID throws ClassCastException at the assignment rather
			// than reaching the null check.
			TextFormItemView areaItem = rootView.findViewById(id);
			if (areaItem == null) {
				break missingId;
			}

			id = R.id.tfiBudgetTitle;
			TextFormItemView budgetItem = rootView.findViewById(id);
			if (budgetItem == null) {
				break missingId;
			}

			id = R.id.tfiCommunityAndUnitTitle;
			// This field has its own type, DeletableOptionFormItemView, while the style and unit
			// type items are OptionFormItemView. The layout must declare matching classes under
			// these IDs.
			DeletableOptionFormItemView communityUnitItem = rootView.findViewById(id);
			if (communityUnitItem == null) {
				break missingId;
			}

			id = R.id.tfiSceneTitle;
			TextFormItemView sceneItem = rootView.findViewById(id);
			if (sceneItem == null) {
				break missingId;
			}

			id = R.id.tfiStyleTitle;
			OptionFormItemView styleItem = rootView.findViewById(id);
			if (styleItem == null) {
				break missingId;
			}

			id = R.id.tfiUnitTypeTitle;
			OptionFormItemView unitTypeItem = rootView.findViewById(id);
			if (unitTypeItem == null) {
				break missingId;
			}

			// The root must be a FrameLayout, or this cast throws ClassCastException.
			return new FragmentMixSceneInfoFormBinding((FrameLayout) rootView, areaItem, budgetItem,
					communityUnitItem, sceneItem, styleItem, unitTypeItem);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
