/*
 * Shows the user's contribution screen from a view-binding layout, valid only between onCreateView
 * and onDestroyView. Once the view exists, the back icon forwards to the activity's back handling
 * and the search icon opens a fixed in-app link. A MyContributionFragment is then placed in the
 * content container with replace, so recreating the view swaps the child rather than stacking a
 * second one.
 */
package com.talvario.android.contribution.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.FragmentMyContributionContainerBinding;
import com.talvario.base.components.BaseFragment;
import com.talvario.utils.NavUtils;

public class MyContributionContainerFragment extends BaseFragment {
    private FragmentMyContributionContainerBinding binding;

    public static MyContributionContainerFragment newInstance() {
        return new MyContributionContainerFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // False keeps the inflater from attaching the root, because the fragment manager adds the
        // returned view itself.
        binding = FragmentMyContributionContainerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dropping the reference lets the destroyed views be freed while the fragment instance
        // lives on.
        this.binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // back
        binding.backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A detached fragment has no activity, so a late click does nothing.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
        // search
        binding.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.navigate(v.getContext(), "sampleapp://m.sampleapp.example/searchContributionList");
            }
        });
        // fragment
        getChildFragmentManager().beginTransaction()
                .replace(R.id.flMyContributionContent,
                        MyContributionFragment.newInstance(null),
                        "MyContributionFragment")
                .commitAllowingStateLoss();
    }
}
