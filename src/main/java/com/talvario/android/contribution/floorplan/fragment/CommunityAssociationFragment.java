/*
 * Shows paged community suggestions for a keyword within a city, and hides its whole view while
 * the result list is empty. The keyword and city id travel in the arguments Bundle, so they are
 * read again whenever the fragment is recreated. onCreate starts the first search through the
 * ViewModel, and scrolling to the end asks it for the next page. LiveData observers push results
 * into the adapter and drive the load-more footer. A tapped community is forwarded to a click
 * listener looked up among the fragment's ancestors when it attaches.
 */
package com.talvario.android.contribution.floorplan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvario.android.contribution.databinding.FragmentCommunityAssociationBinding;
import com.talvario.android.contribution.floorplan.adapter.CommunityAssociationAdapter;
import com.talvario.android.contribution.floorplan.model.Community;
import com.talvario.android.contribution.floorplan.model.viewmodel.CommunityAssociationViewModel;
import com.talvario.base.utils.FragmentHelper;

import java.util.List;

public class CommunityAssociationFragment extends Fragment {

    /**
     * Argument keys are private, so newInstance is the only way to supply the keyword and city id.
     */
    private static final String KEY_KEYWORD = "__KEY_KEYWORD";
    private static final String KEY_CITY_ID = "__KEY_CITY_ID";
    private String keyword;
    private String cityId;
    private CommunityAssociationAdapter communityAssociationAdapter;
    private FragmentCommunityAssociationBinding binding;
    private CommunityAssociationViewModel viewModel;
    private CommunityAssociationAdapter.OnCommunityAssociationClickListener communityAssociationClickListener;

    public static CommunityAssociationFragment newInstance(String keyword, String cityId) {
        CommunityAssociationFragment fragment = new CommunityAssociationFragment();
        Bundle args = new Bundle();
        args.putString(KEY_KEYWORD, keyword);
        args.putString(KEY_CITY_ID, cityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The lookup result may be null; the adapter callback below checks for that before
        // forwarding.
        communityAssociationClickListener = FragmentHelper.findAncestor(this, CommunityAssociationAdapter.OnCommunityAssociationClickListener.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            keyword = args.getString(KEY_KEYWORD);
            cityId = args.getString(KEY_CITY_ID);
        }

        viewModel = new ViewModelProvider(this).get(CommunityAssociationViewModel.class);

        // Runs after the arguments are read, so the search uses the same keyword and city id as
        // later load-more calls; both may be null if no arguments were set.
        viewModel.searchCommunities(keyword, cityId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCommunityAssociationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh is off, so paging is the only user-triggered load; each page reuses the
        // original keyword and city.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.loadMoreCommunities(keyword, cityId));

        binding.associationList.setLayoutManager(new LinearLayoutManager(getContext()));
        communityAssociationAdapter = new CommunityAssociationAdapter(community -> {
            if (communityAssociationClickListener != null) {
                communityAssociationClickListener.onClick(community);
            }
        });
        // Set before the adapter is attached, so the first bound rows are already highlighted.
        communityAssociationAdapter.setKeyword(keyword);
        binding.associationList.setAdapter(communityAssociationAdapter);

        viewModel.getCommunities().observe(getViewLifecycleOwner(), new Observer<List<Community>>() {
            @Override
            public void onChanged(List<Community> communities) {
                communityAssociationAdapter.submitList(communities);

                // Hiding the root when empty collapses the suggestion area so nothing shows when a
                // search finds no communities.
                if (!communities.isEmpty()) {
                    binding.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.getRoot().setVisibility(View.GONE);
                }
            }
        });

        viewModel.getLoadMoreState().observe(getViewLifecycleOwner(), new Observer<CommunityAssociationViewModel.LoadMoreState>() {
            @Override
            public void onChanged(CommunityAssociationViewModel.LoadMoreState loadMoreState) {
                // Checks run in this order, so failed takes precedence over loading. With neither
                // flag set, the footer reports that no more data exists.
                if (loadMoreState.failed) {
                    binding.refreshLayout.finishLoadMore(false);
                } else if (loadMoreState.loading) {
                    binding.refreshLayout.finishLoadMore();
                } else {
                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
