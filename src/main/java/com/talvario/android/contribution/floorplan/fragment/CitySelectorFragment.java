/*
 * Presents a full-screen province-then-city picker that slides in from the end edge and removes
 * itself once a city is chosen, or on close or back. The ViewModel starts loading provinces when
 * the fragment attaches. The province list is filled from the first non-null result. A province
 * tap asks the ViewModel for that province's cities, and the cities LiveData refills the city
 * list. A city tap reports the province selected in the province adapter together with the city,
 * then detaches the fragment.
 */
package com.talvario.android.contribution.floorplan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EdgeEffect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.Slide;

import com.talvario.android.contribution.databinding.FragmentCitySelectorBinding;
import com.talvario.android.contribution.floorplan.adapter.CitySelectorCityAdapter;
import com.talvario.android.contribution.floorplan.adapter.CitySelectorProvinceAdapter;
import com.talvario.android.contribution.floorplan.model.City;
import com.talvario.android.contribution.floorplan.model.Province;
import com.talvario.android.contribution.floorplan.model.viewmodel.CitySelectorViewModel;
import com.talvario.base.components.BaseFragment;
import com.talvario.commonview.recyclerview.BounceEdgeEffect;

import java.util.List;

public class CitySelectorFragment extends BaseFragment {

    private FragmentCitySelectorBinding binding;
    private CitySelectorViewModel viewModel;
    private CitySelectorProvinceAdapter provinceAdapter;
    private CitySelectorCityAdapter cityAdapter;

    /**
     * Held only in a field set by newInstance and cleared in onDestroyView, not stored in the
     * arguments Bundle.
     */
    private OnCitySelectListener citySelectListener;

    /**
     * commitAllowingStateLoss lets removal go ahead even when it runs after the host's state has
     * been saved, where commit would throw.
     */
    private void detachSelf() {
        getParentFragmentManager().beginTransaction().remove(CitySelectorFragment.this).commitAllowingStateLoss();
    }

    public static CitySelectorFragment newInstance(OnCitySelectListener citySelectListener) {
        CitySelectorFragment fragment = new CitySelectorFragment();
        // The same Slide is used for entering and leaving, so the picker comes in from and goes
        // out toward the end edge over 300 ms.
        Slide slide = new Slide();
        slide.setDuration(300);
        slide.setSlideEdge(Gravity.END);
        slide.setInterpolator(new AccelerateDecelerateInterpolator());
        fragment.setEnterTransition(slide);
        fragment.setExitTransition(slide);
        fragment.citySelectListener = citySelectListener;
        return fragment;
    }

    @Override
    public boolean interceptOnBackPressed() {
        // Back closes the picker instead of going further; true reports the press as handled.
        detachSelf();
        return true;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Scoped to this fragment, so the province and city data live only as long as the picker.
        viewModel = new ViewModelProvider(this).get(CitySelectorViewModel.class);

        viewModel.loadProvinces();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCitySelectorBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        citySelectListener = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detachSelf();
            }
        });


        binding.provinceList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Selection highlighting is handled inside the adapter; here the tap only triggers the
        // city load for that province.
        provinceAdapter = new CitySelectorProvinceAdapter(province -> viewModel.selectProvince(province));
        binding.provinceList.setAdapter(provinceAdapter);
        binding.provinceList.setEdgeEffectFactory(new RecyclerView.EdgeEffectFactory() {
            @NonNull
            @Override
            protected EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
                // Only the top direction bounces from the top; every other direction, including
                // left and right, is mapped to the bottom bounce.
                return new BounceEdgeEffect(view, direction == RecyclerView.EdgeEffectFactory.DIRECTION_TOP ? BounceEdgeEffect.BounceDirection.TOP : BounceEdgeEffect.BounceDirection.BOTTOM);
            }
        });
        binding.cityList.setLayoutManager(new LinearLayoutManager(getContext()));
        cityAdapter = new CitySelectorCityAdapter(city -> {
            if (citySelectListener != null) {
                // getSelectedProvince may be null if the province list is empty or shorter than
                // the stored index, so the listener can receive a null province.
                citySelectListener.onCitySelected(provinceAdapter.getSelectedProvince(), city);
            }
            detachSelf();
        });
        binding.cityList.setAdapter(cityAdapter);
        binding.cityList.setEdgeEffectFactory(new RecyclerView.EdgeEffectFactory() {
            @NonNull
            @Override
            protected EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
                return new BounceEdgeEffect(view, direction == RecyclerView.EdgeEffectFactory.DIRECTION_TOP ? BounceEdgeEffect.BounceDirection.TOP : BounceEdgeEffect.BounceDirection.BOTTOM);
            }
        });
        // Disabling item animations makes the city list swap directly to the new province's cities
        // instead of cross-fading rows.
        binding.cityList.setItemAnimator(null);

        viewModel.getProvinces().observe(getViewLifecycleOwner(), new Observer<List<Province>>() {
            @Override
            public void onChanged(List<Province> provinces) {
                if (provinces != null) {
                    provinceAdapter.submitList(provinces);
                    // The observer detaches after the first non-null list, so later province
                    // emissions do not resubmit the list or disturb the current selection.
                    viewModel.getProvinces().removeObserver(this);
                }
            }
        });

        viewModel.getCities().observe(getViewLifecycleOwner(), new Observer<List<City>>() {
            @Override
            public void onChanged(List<City> cities) {
                // Every emission, including null, is submitted; ListAdapter treats a null list as
                // empty.
                cityAdapter.submitList(cities);
            }
        });
    }

    public interface OnCitySelectListener {
        void onCitySelected(Province province, City city);
    }
}
