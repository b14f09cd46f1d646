/*
 * Hosts one child fragment inside fl_container, built from this fragment's own arguments, below a
 * bar. The bar's back control finishes the host activity and its search control opens the search
 * page through NavUtils.
 */
package com.talvario.designeritemize;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.base.components.BaseFragment;
import com.talvario.designercategory.R;
import com.talvario.designercategory.databinding.FragmentCategoryitemContainerBinding;
import com.talvario.designeritemize.views.CategoryItemFragment;
import com.talvario.utils.NavUtils;

public class CategoryContainerItemFragment extends BaseFragment {
    /**
     * Set in onCreateView and read by initClick, so initClick only works after the view has been
     * inflated.
     */
    FragmentCategoryitemContainerBinding binding;

    /**
     * Wires the two bar clicks; onViewCreated calls it once binding holds the new view.
     */
    public void initClick() {

        binding.navBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        binding.search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.navigate(getContext(), "talvario://m.talvario.com/newSearch");
            }
        });


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCategoryitemContainerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, but the child is only made and added to fl_container
        // when none is there yet.
        if (getChildFragmentManager().findFragmentById(R.id.fl_container) == null) {
            // Passing getArguments() on gives the child the same bundle this fragment was started
            // with, which may be null.
            CategoryItemFragment fragment = CategoryItemFragment.newInstance(getArguments());
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_container, fragment)
                    .commit();
        }
        // Listeners are set on every new view, even when the child fragment was kept from before.
        initClick();

    }


}
