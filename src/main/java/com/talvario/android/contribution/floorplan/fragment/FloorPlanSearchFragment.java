/*
 * Hosts a floor-plan search screen with a city picker, a keyword box, a child fragment for
 * community name suggestions and a child fragment for the result list. Typing replaces the
 * suggestion fragment on each change. The search action, the clear button, a city change or
 * tapping a suggestion instead removes the suggestions and replaces the result fragment with one
 * built from the current city id and keyword. The binding is set in onCreateView and nulled in
 * onDestroyView, and the city helper must exist before any search runs because every result
 * fragment reads the selected city from it. A chosen plan is handed to an ancestor found through
 * FragmentHelper.findAncestor.
 */
package com.talvario.android.contribution.floorplan.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.R;
import com.talvario.android.contribution.databinding.FragmentFloorPlanSearchBinding;
import com.talvario.android.contribution.floorplan.adapter.CommunityAssociationAdapter;
import com.talvario.android.contribution.floorplan.helper.CitySelectorHelper;
import com.talvario.android.contribution.floorplan.model.Community;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.utils.FragmentHelper;
import com.talvario.commonview.xpopup.util.KeyboardUtils;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.designerdxc.fragment.SjjDXCFragment;

/**
 * 户型搜索界面
 */
public class FloorPlanSearchFragment extends BaseFragment implements
        CommunityAssociationAdapter.OnCommunityAssociationClickListener, ClickListener {

    /**
     * One-shot flag: when set, the next text change runs a search instead of showing suggestions,
     * and the watcher clears it afterwards.
     */
    private boolean textChangeToSearch;
    private FragmentFloorPlanSearchBinding binding;
    private CitySelectorHelper citySelectorHelper;

    /**
     * An empty key removes the suggestions. Otherwise each change builds a new suggestion fragment
     * for the key and the current city id, which may be null, and replaces the previous one under
     * the tag that removeAssociation looks up.
     */
    private void handleAssociation(CharSequence key) {
        if (TextUtils.isEmpty(key)) {
            removeAssociation();
            return;
        }
        // 显示小区关键词联想内容
        getChildFragmentManager().beginTransaction()
                .replace(R.id.flFloorPlanAssociationContent,
                        CommunityAssociationFragment.newInstance(key.toString(), citySelectorHelper.getSelectedCityId()),
                        "CommunityAssociationFragment")
                .commitAllowingStateLoss();
    }

    private void handleSearch(CharSequence key) {
        binding.etSearchKey.clearFocus();
        KeyboardUtils.hideSoftInput(binding.etSearchKey);
        removeAssociation();
        // 显示户型搜索结果
        String keyword = TextUtils.isEmpty(key) ? null : key.toString();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.flFloorPlanSearchContent,
                        obtainSearchResultFragment(keyword),
                        "FloorPlanSearchResult")
                .commitAllowingStateLoss();
    }

    public static FloorPlanSearchFragment newInstance() {
        return new FloorPlanSearchFragment();
    }

    /**
     * Each search gets a new result fragment whose click listener is this fragment, so chooseHouse
     * events arrive in onClick(View, Object[], ...). Only non-empty values enter params: a chosen
     * city with a null keyword gives just cityId, and neither gives empty params.
     */
    private Fragment obtainSearchResultFragment(String keyword) {
        SjjDXCFragment fragment = SjjDXCFragment.newInstance("contribution_housetype_list_page_TPDesigner_common_biz");
        fragment.setFeedSectionName("container_contribution_housetype_list_sec_TPDesigner_common_biz");
        fragment.setNeedLogin(true);
        fragment.setMtopInstanceId("havana-instance-taobao");
        fragment.setClickListener(this);
        JSONObject params = new JSONObject();
        String city = citySelectorHelper.getSelectedCityId();
        if (!TextUtils.isEmpty(city)) {
            params.put("cityId", city);
        }
        if (!TextUtils.isEmpty(keyword)) {
            params.put("keyword", keyword);
        }
        fragment.setParams(params);
        return fragment;
    }

    private void removeAssociation() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("CommunityAssociationFragment");
        if (fragment != null) {
            getChildFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The flag is set before setText because setText fires afterTextChanged, which then searches
     * with the community name instead of reopening suggestions for it.
     */
    @Override
    public void onClick(Community item) {
        textChangeToSearch = true;
        binding.etSearchKey.setText(item.getCommunityName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentFloorPlanSearchBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.etSearchKey.clearFocus();
        KeyboardUtils.hideSoftInput(binding.etSearchKey);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // Tied to the view lifecycle. A picked city updates the label and reruns the search with
        // the keyword currently in the box, while a null city changes nothing.
        citySelectorHelper = new CitySelectorHelper(getViewLifecycleOwner(), getChildFragmentManager(),
                (province, city) -> {
                    if (city != null) {
                        binding.tvCity.setText(city.getName());
                        handleSearch(binding.etSearchKey.getText());
                    }
                });
        binding.tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                citySelectorHelper.showCitySelector(R.id.flFloorPlanRoot); // 显示城市选择器
            }
        });

        binding.etSearchKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.deleteKey.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (textChangeToSearch) {
                    handleSearch(s);
                    textChangeToSearch = false;
                    return;
                }
                handleAssociation(s);
            }
        });

        binding.etSearchKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; other actions return false and
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CharSequence key = v.getText();
                    handleSearch(key);
                    return true;
                }
                return false;
            }
        });

        binding.deleteKey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText(null) fires afterTextChanged with empty text, which removes the
                // suggestions; the following call then reloads results with no keyword.
                binding.etSearchKey.setText(null);
                handleSearch(null);
            }
        });
        // This is the first load, with no keyword and no city. It must come after the helper is
        // created because building the result fragment reads the selected city from it.
        handleSearch(null);
    }

    @Override
    public void onClick(@NonNull View view, @NonNull Object[] objects, @Nullable TalvarioClickData talvarioClickData) {
        // Handles only events whose first argument is "chooseHouse" and that carry a second
        // argument, which is cast to the plan's JSONObject. If no ancestor implements the
        // listener, the selection is dropped.
        if (objects.length > 1) {
            if ("chooseHouse".equals(objects[0])) {
                JSONObject plan = (JSONObject) objects[1];
                OnFloorPlanSelectListener listener = FragmentHelper.findAncestor(this, OnFloorPlanSelectListener.class);
                if (listener != null) {
                    listener.onFloorPlanSelected(plan);
                }
            }
        }
    }

    /**
     * 选择户型事件监听器
     */
    public interface OnFloorPlanSelectListener {

        void onFloorPlanSelected(JSONObject plan);
    }
}
