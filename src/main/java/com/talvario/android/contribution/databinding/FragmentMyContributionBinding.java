/*
 * Binds the fragment_my_contribution layout, whose root is a FrameLayout, to four fields: a
 * loading view, a tab layout, a tail view and a ViewPager. inflate creates the tree and passes it
 * to bind. bind resolves each ID in order and builds the instance only when all four are present.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talvario.android.contribution.R;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.LoadingView;

public final class FragmentMyContributionBinding implements ViewBinding {
	@NonNull
	private final FrameLayout root;

	@NonNull
	public final LoadingView loadingView;

	@NonNull
	public final DesignerTabLayout tabLayout;

	@NonNull
	public final View tabTailMask;

	@NonNull
	public final ViewPager pager;

	/**
	 * Private; bind calls it only after all four lookups return non-null.
	 */
	private FragmentMyContributionBinding(@NonNull FrameLayout root,
			@NonNull LoadingView loadingView, @NonNull DesignerTabLayout tabLayout,
			@NonNull View tabTailMask, @NonNull ViewPager pager) {
		this.root = root;
		this.loadingView = loadingView;
		this.tabLayout = tabLayout;
		this.tabTailMask = tabTailMask;
		this.pager = pager;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return root;
	}

	@NonNull
	public static FragmentMyContributionBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The parent is passed only for layout parameters, so inflate returns the FrameLayout root
		// that bind casts.
		View root = inflater.inflate(R.layout.fragment_my_contribution, parent, false);
		// If attachToParent is true, parent must not be null, or addView throws
		// NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FragmentMyContributionBinding bind(@NonNull View rootView) {
		// Every required view must exist; the first missing ID is reported.
		int id;
		// A missing view breaks out to the throw with id set to that view's ID. Because of the
		// lookup order, a layout lacking both lvMyContributionLoading and vpMyContributionPager
		// reports lvMyContributionLoading.
		missingId: {
			id = R.id.lvMyContributionLoading;
			LoadingView loadingView = rootView.findViewById(id);
			if (loadingView == null) {
				break missingId;
			}

			id = R.id.tlMyContributionTab;
			DesignerTabLayout tabLayout = rootView.findViewById(id);
			if (tabLayout == null) {
				break missingId;
			}

			id = R.id.vMyContributionTabTail;
			View tabTailMask = rootView.findViewById(id);
			if (tabTailMask == null) {
				break missingId;
			}

			id = R.id.vpMyContributionPager;
			ViewPager pager = rootView.findViewById(id);
			if (pager == null) {
				break missingId;
			}

			// The cast fails with ClassCastException if the root is not a FrameLayout.
			return new FragmentMyContributionBinding((FrameLayout) rootView, loadingView, tabLayout,
					tabTailMask, pager);
		}
		// The full resource name of the unresolved ID goes into the exception text.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
