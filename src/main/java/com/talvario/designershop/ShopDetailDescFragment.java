/*
 * Shows a shop's brand-introduction content in a TalvarioLayoutContainer. onAttach reads shopId
 * from the arguments and starts loadDesc, and onViewCreated observes the result, builds the
 * container and sets loading type 0. A non-null result is handed to the container, while null sets
 * type 2, whose error listener reloads. A container plugin prepares item fields in place, joining
 * type-0 form data into one string and adding a store-navigation link for the first listed shop,
 * and a click listener opens a photo browser for "openGallery" actions. onResume and onPause send
 * page tracking events, and onResume also refreshes the list when the parent is visible.
 */
package com.talvario.designershop;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.gallery.browse.PhotoBrowse;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designershop.databinding.FragmentShopDetailDescBinding;
import com.talvario.designershop.viewmodel.ShopDetailDescViewModel;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.dxcontainer.DXContainerModel;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Brand-introduction tab, created by ShopDetailFragment only for vip shops; it loads the
 * description for shopId and renders it in a TalvarioLayoutContainer.
 */
public class ShopDetailDescFragment extends BaseFragment {
    /**
     * Scoped to this fragment and created in onAttach, so loadDesc already runs before any view
     * exists; onViewCreated then observes its result.
     */
    ShopDetailDescViewModel viewModel;
    /**
     * Set in onCreateView; initLayouyContainer and the description observer both write into it, so
     * they may only run once a view has been created.
     */
    FragmentShopDetailDescBinding binding;
    /**
     * Read from the arguments in onAttach; stays null when the fragment has no arguments and is
     * then passed to loadDesc as is, on retry too.
     */
    public String shopId;
    /**
     * Built once by initLayouyContainer and then kept, so a recreated view gets a new container
     * view from the same built container.
     */
    public TalvarioLayoutContainer layoutContainer;


    /**
     * Builds the container only on the first call, but adds a fresh container view to
     * flContainerDesc on every call, filling the frame. The plugin and the click listener must be
     * set on the builder before build(), since the builder result is kept for later calls.
     */
    public void initLayouyContainer() {
        if (layoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setPageName("Page_shopHomepageBrandInfo");
            builder.setLoadMoreEnabled(false);
            builder.addPlugin(new ITalvarioDxcModelPlugin() {
                @Override
                public void onItemShow(int position, DXContainerModel containerModel, View itemView, int componentType) {
                    super.onItemShow(position, containerModel, itemView, componentType);
                    // The fields are edited in place, so the keys added below (infoString,
                    // shopMapUrl) stay on the item's own model.
                    JSONObject extraInfo = containerModel.getFields();
                    if (extraInfo != null && extraInfo.containsKey("formVo")) {
                        JSONArray formArray = extraInfo.getJSONArray("formVo");
                        if (formArray != null && formArray.size() > 0) {
                            //把 formType 为 0 的 data 列表拼成一行展示文本
                            for (int i = 0; i < formArray.size(); i++) {
                                JSONObject formObject = formArray.getJSONObject(i);
                                if (formObject != null && formObject.containsKey("formType") && formObject.containsKey("data")) {
                                    String formType = formObject.getString("formType");

                                    // Only entries whose formType reads as "0", in any case, get a
                                    // joined infoString; other types are left unchanged.
                                    if (!TextUtils.isEmpty(formType) && formType.equalsIgnoreCase("0")) {
                                        List infoList = (List) formObject.get("data");
                                        if (infoList != null && !infoList.isEmpty()) {
                                            StringBuilder builder = new StringBuilder();
                                            for (int j = 0; j < infoList.size(); j++) {
                                                // The separator goes in only once text exists, so
                                                // ["A","B","C"] becomes "A，B，C", and a leading empty
                                                // entry adds nothing: ["", "B"] gives "B".
                                                if (!TextUtils.isEmpty(builder.toString())) {
                                                    builder.append("，");
                                                }
                                                // Each entry is cast to String, so the data list
                                                // must hold strings.
                                                builder.append((String) infoList.get(j));
                                            }

                                            formObject.put("infoString", builder.toString());
                                        }
                                    }
                                }
                            }

                        }
                    }

                    if (extraInfo != null && extraInfo.containsKey("shopList")) {
                        JSONArray formArray = extraInfo.getJSONArray("shopList");
                        if (formArray != null && formArray.size() > 0) {
                            // Only the first shop in shopList gets a navigation link; any others
                            // are left as they are.
                            JSONObject shopObject = formArray.getJSONObject(0);
                            //门店导航页地址
                            String shopMapUrl = "https://market.m.taobao.com/app/deco/tp-rax-pkg-wrapper/store-navigation.html?storeInfo=%s&disableNav=YES&titleVisible=false";
                            // posx is used as longitude and posy as latitude; a missing field
                            // turns into the text "null" in the concatenation below.
                            String lng = shopObject.getString("posx");
                            String lat = shopObject.getString("posy");
                            String name = shopObject.getString("name");
                            String fullAddress = shopObject.getString("fullAddress");
                            StringBuffer buffer = new StringBuffer();
                            buffer.append("lng=" + lng + "&lat=" + lat + "&name=" + name + "&address=" + fullAddress);

                            // The whole query string is encoded as one value, so its own = and &
                            // become %3D and %26: lng=1.5&lat=2.5&name=A&address=B turns into
                            // lng%3D1.5%26lat%3D2.5%26name%3DA%26address%3DB, which then fills the
                            // storeInfo placeholder.
                            String storeInfo = URLEncoder.encode(buffer.toString());
                            shopMapUrl = String.format(shopMapUrl, storeInfo);
                            shopObject.put("shopMapUrl", shopMapUrl);
                        }
                    }
                }
            });
            builder.setClickListener(new ClickListener() {
                @Override
                public void onClick(@NonNull View view, @NonNull Object[] objects, @Nullable TalvarioClickData clickData) {
                    // A bad cast or missing list is swallowed by the empty catch, so a malformed
                    // click simply does nothing.
                    try {
                        if (objects == null) {
                            return;
                        }
                        String actionType = "";
                        // With an empty array the action stays "" and nothing happens.
                        if (objects.length > 0) {
                            actionType = (String) objects[0];
                        }

                        if (actionType.equalsIgnoreCase("openGallery")) {
                            List<String> galleryList = new ArrayList<>();
                            int index = 0;
                            String currentImgUrl = "";

                            if (objects.length > 1) {
                                galleryList = (List<String>) objects[1];
                            }

                            if (objects.length > 2) {
                                currentImgUrl = (String) objects[2];
                            }

                            // The browser opens at the first case-insensitive match of the tapped
                            // URL, else at 0: with [a, b, c] and tapped "B", index is 1.
                            if (!TextUtils.isEmpty(currentImgUrl)) {
                                for (int i = 0; i < galleryList.size(); i++) {
                                    if (currentImgUrl.equalsIgnoreCase(galleryList.get(i))) {
                                        index = i;
                                        break;
                                    }
                                }
                            }

                            PhotoBrowse.start(getContext(), galleryList, index);
                        }
                    } catch (Exception e) {

                    }
                }
            });
            layoutContainer = builder.build();
        }
        // Runs even when the container already exists, because each new view binding starts with
        // an empty frame.
        binding.flContainerDesc.addView(layoutContainer.createContainerView(),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            shopId = NavUtils.getParam(getArguments(), "shopId");
        }
        viewModel = new ViewModelProvider(this).get(ShopDetailDescViewModel.class);
        // The load starts at attach, before the view exists; the result is picked up by the
        // observer registered in onViewCreated, and every new attach requests it again.
        viewModel.loadDesc(shopId);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentShopDetailDescBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onPause() {
        // The leave event is sent on every pause, with no parent check, unlike the entry event in
        // onResume.
        super.onPause();
        HashMap<String, String> params = new HashMap<>();
        UTUtil.pageTrackEvent(getActivity(), "Page_shopHomepageBrandInfo", false, "a2157c.26066650", params);
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果 Desc 是内部的子 Fragment
        if (getParentFragment() != null && !getParentFragment().isHidden()) {
            // The entry event and the list refresh happen only when a parent fragment exists and
            // is not hidden; as a top-level fragment neither happens.
            HashMap<String, String> params = new HashMap<>();
            UTUtil.pageTrackEvent(getActivity(), "Page_shopHomepageBrandInfo", true, "a2157c.26066650", params);
            if (layoutContainer != null) {
                layoutContainer.refreshCurrentRecyclerView();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //绑定ViewModel数据。
        viewModel.getDescResult().observe(getViewLifecycleOwner(), new EventObserver<JSONObject>() {
            @Override
            public void onEvent(JSONObject jsonObject) {
                // A non-null result sets type 3, hands the JSON to the container and marks
                // load-more finished; null sets type 2, whose error listener below retries.
                // layoutContainer is assigned only by initLayouyContainer, so this must not run
                // before that call.
                if (jsonObject != null) {
                    binding.loadingView.setLoadType(3);
                    layoutContainer.setData(jsonObject);
                    layoutContainer.setMainLoadMoreEnd();
                } else {
                    binding.loadingView.setLoadType(2);
                }
            }
        });

        //初始化容器
        initLayouyContainer();

        // Type 0 is set before the result arrives and again on each retry, so each request starts
        // from the same state.
        binding.loadingView.setLoadType(0);
        binding.loadingView.setErrorListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retries with the same shopId.
                viewModel.loadDesc(shopId);
                binding.loadingView.setLoadType(0);
            }
        });
    }
}
