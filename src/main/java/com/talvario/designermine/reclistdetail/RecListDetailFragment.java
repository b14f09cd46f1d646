/*
 * Shows one recommendation list as pages of server-driven layout. The view model loads pages by
 * the recId argument, and the fragment feeds each result into a TalvarioLayoutContainer. Page one
 * replaces the container's data, later pages replace its main model with the answer's second
 * child, and the container's load-more callback asks the view model for the next page. As items
 * come into view, a plugin merges the view model's transItems (chosen SKU and count) into each
 * matching item's fields. Clicks with the action openGallery open a photo browser, clicks with
 * openSuggestProducts navigate to a suggestion page, and visibility tracking is delegated to a
 * helper.
 */
package com.talvario.designermine.reclistdetail;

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

import com.alibaba.fastjson.JSON;
import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.android.gallery.browse.PhotoBrowse;
import com.talvario.appinfo.AppGlobals;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.TalvarioDxc;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.designerdxc.core.plugins.ITalvarioDxcModelPlugin;
import com.talvario.designermine.databinding.FragmentRecListDetailBinding;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.ItemUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;

import java.util.ArrayList;
import java.util.List;

public class RecListDetailFragment extends BaseFragment implements IVisibilityTrack {
    private TalvarioLayoutContainer mLayoutContainer;
    private String mRecId;
    private String mTitle;
    private String mItemCount;
    private FragmentRecListDetailBinding binding;
    /**
     * Holds the visibility observers; the add and remove methods only forward to it.
     */
    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(this);
    private RecListDetailViewModel mViewModel;
    @Override
    public void addVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to this fragment, so the page index and transItems outlive the fragment's view.
        mViewModel = new ViewModelProvider(this).get(RecListDetailViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers page visibility tracking under a fixed page name and code before any view
        // exists.
        PageTrackHelper.trackVisibilityPage(this, "Page_recommendHistoryDetail", "a2157c.26297951");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentRecListDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments the three fields stay null, so the request is sent with a null recId
        // and the header texts are set to null.
        if (getArguments() != null) {
            mRecId = NavUtils.getParam(getArguments(), "recId");
            mTitle = NavUtils.getParam(getArguments(), "title");
            mItemCount = NavUtils.getParam(getArguments(), "itemCount");
        }
        // The container must be built and attached before results arrive, because the observer
        // below calls setData or updateMainModel on it.
        initLayoutContainer();
        initViews();
        mViewModel.loadPage(true, mRecId);
        // Bound to the view lifecycle, so results are delivered only while the view exists. A null
        // payload, which the view model posts on failure, is skipped by the check inside.
        mViewModel.getResultLiveData().observe(getViewLifecycleOwner(), new EventObserver<RecListDetailViewModel.RecListDetailData>() {
            @Override
            public void onEvent(RecListDetailViewModel.RecListDetailData data) {
                if (data != null) {
                    // Page one replaces the whole container data. It counts as empty unless the
                    // root has a first child that has children of its own. In that case the empty
                    // state (load type 1) is shown and hasMore is not checked.
                    if (data.page == 1) {
                        DXContainerModel dxContainerModel = AliDXContainerDataChange.parseContainerModel(data.response);
                        if (dxContainerModel == null || dxContainerModel.getChildren() == null || dxContainerModel.getChildren().isEmpty() || dxContainerModel.getChildren().get(0) == null || dxContainerModel.getChildren().get(0).getChildren() == null || dxContainerModel.getChildren().get(0).getChildren().isEmpty()) {
                            binding.loading.setLoadType(1);
                            return;
                        }
                        // Load type 3 is set once there is content, replacing the type 0 that was
                        // set as loading started.
                        binding.loading.setLoadType(3);
                        mLayoutContainer.setData(data.response);
                    } else {
                        DXContainerModel dxContainerModel = AliDXContainerDataChange.parseContainerModel(data.response);
                        // Later pages pass the second child of the parsed root to updateMainModel.
                        // An answer with fewer than two children is skipped, which leaves the list
                        // as it was and keeps load-more open.
                        if (dxContainerModel == null || dxContainerModel.getChildren() == null || dxContainerModel.getChildren().isEmpty() || dxContainerModel.getChildren().size() < 2) {
                            return;
                        }
                        mLayoutContainer.updateMainModel(dxContainerModel.getChildren().get(1));
                    }
                    // hasMore comes from the view model's itemTotal check. For example, page 3
                    // with 25 items gives 30 < 25, which is false, so the container stops asking
                    // for more.
                    if (!data.hasMore) {
                        mLayoutContainer.setMainLoadMoreEnd();
                    }
                }
            }
        });
        // Set after the request is started; the result arrives later on the main thread, so this
        // loading state shows first.
        binding.loading.setLoadType(0);
    }

    private void initLayoutContainer() {
        // The container is built once per fragment instance. Its view is still created and added
        // to flContainer on every onViewCreated, because the binding is new each time.
        if (mLayoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.addPlugin(new ITalvarioDxcModelPlugin() {
                // Runs each time an item is shown. If the item's itemId matches a TransItem, its
                // fields are rewritten in place with selectedSku and skuCount, and then with a
                // display price, commission and SKU description for that SKU. Repeated showings
                // write the same values. Items with an empty itemId or with no match are left
                // untouched.
                @Override
                public void onItemShow(int containerId, DXContainerModel model, View itemView, int position) {
                    super.onItemShow(containerId, model, itemView, position);
                    List<RecListDetailViewModel.TransItem> items = mViewModel.getTransItems();
                    if (model != null && items != null) {
                        com.alibaba.fastjson.JSONObject data = model.getFields();
                        if (data != null && data.containsKey("itemId")) {
                            String itemId = data.getString("itemId");
                            if (TextUtils.isEmpty(itemId)) {
                                return;
                            }
                            for (RecListDetailViewModel.TransItem item : items) {
                                // The first TransItem whose itemId equals the item's id, ignoring
                                // case, wins; the rest are not checked.
                                if (item != null && itemId.equalsIgnoreCase(item.itemId)) {
                                    model.getFields().put("selectedSku", item.skuId);
                                    model.getFields().put("skuCount", item.count);
                                    // The updated fields are parsed into DesignerItemEntry with
                                    // the selected SKU set, so its SKU getters supply the price,
                                    // commission and description. The displayed SKU count is
                                    // written only when that SKU is enabled.
                                    DesignerItemEntry designerItemEntry = JSON.parseObject(model.getFields().toJSONString(), DesignerItemEntry.class);
                                    designerItemEntry.selectedSkuId = item.skuId;
                                    if (designerItemEntry.isSelectedSkuEnable()) {
                                        model.getFields().put("displaySkuCount", String.valueOf(item.count));
                                    }
                                    model.getFields().put("displayPrice", ItemUtils.formatPriceWan(designerItemEntry.getSkuPrice()));
                                    model.getFields().put("displayCommission", ItemUtils.formatPriceWan(designerItemEntry.getSkuCommissionFee()));
                                    model.getFields().put("displayValueAliasText", designerItemEntry.getSkuDesc());
                                    break;
                                }
                            }
                        }
                    }
                }
            });
            builder.setClickListener(new ClickListener() {
                @Override
                public void onClick(@NonNull View v, @NonNull Object[] params, @Nullable TalvarioClickData trackParams) {
                    try {
                        // params[0] is the action. A non-string value throws ClassCastException,
                        // which the catch below swallows like any other failure in this listener.
                        String action = (params != null && params.length > 0) ? (String) params[0] : "";
                        //入参
                        if (action.equalsIgnoreCase("openGallery")) {
                            List<String> urls = new ArrayList<>();
                            String curUrl = "";
                            if (params.length > 1) {
                                urls = (List<String>) params[1];
                            }
                            if (params.length > 2) {
                                curUrl = (String) params[2];
                            }
                            // The gallery opens at the first URL equal to params[2] ignoring case,
                            // or else at index 0. For example, urls [a, b, c] with current "B"
                            // give index 1. With no params[1] an empty list is passed.
                            int index = 0;
                            if (!TextUtils.isEmpty(curUrl)) {
                                for (int i = 0; i < urls.size(); i++) {
                                    if (curUrl.equalsIgnoreCase(urls.get(i))) {
                                        index = i;
                                        break;
                                    }
                                }
                            }
                            PhotoBrowse.start(getContext(), urls, index);
                        }
                        // params[1] is the item JSON and params[2] is optional tracking data. The
                        // two are handled independently, so tracking is sent even when no item is
                        // given.
                        if (!TextUtils.isEmpty(action) && action.equals("openSuggestProducts")) {
                            if (params.length >= 2) {
                                com.alibaba.fastjson.JSONObject jsonObject = (com.alibaba.fastjson.JSONObject) params[1];
                                // Only the listed keys are copied, each as a string, and absent
                                // keys are left out. The result goes to the suggestion page as one
                                // JSON string under itemData.
                                com.alibaba.fastjson.JSONObject itemData = new com.alibaba.fastjson.JSONObject();
                                if (jsonObject != null) {
                                    if (jsonObject.containsKey("itemId")) {
                                        itemData.put("itemId", jsonObject.getString("itemId"));
                                    }
                                    if (jsonObject.containsKey("pictureUrl")) {
                                        itemData.put("pictureUrl", jsonObject.getString("pictureUrl"));
                                    }
                                    if (jsonObject.containsKey("title")) {
                                        itemData.put("title", jsonObject.getString("title"));
                                    }
                                    if (jsonObject.containsKey("actualPrice")) {
                                        itemData.put("actualPrice", jsonObject.getString("actualPrice"));
                                    }
                                    if (jsonObject.containsKey("shopLogo")) {
                                        itemData.put("shopLogo", jsonObject.getString("shopLogo"));
                                    }
                                    if (jsonObject.containsKey("shopName")) {
                                        itemData.put("shopName", jsonObject.getString("shopName"));
                                    }
                                    if (jsonObject.containsKey("actualCommissionFee")) {
                                        itemData.put("actualCommissionFee", jsonObject.getString("actualCommissionFee"));
                                    }
                                    if (jsonObject.containsKey("itemStatus")) {
                                        itemData.put("itemStatus", jsonObject.getString("itemStatus"));
                                    }
                                    if (jsonObject.containsKey("shopId")) {
                                        itemData.put("shopId", jsonObject.getString("shopId"));
                                    }
                                    if (jsonObject.containsKey("appClickUrl")) {
                                        itemData.put("appClickUrl", jsonObject.getString("appClickUrl"));
                                    }
                                    // Navigates with the application context rather than the
                                    // activity.
                                    NavUtils.navigate(AppGlobals.getApplication(), "talvario://m.talvario.com/suggestProducts", "itemData", JSON.toJSONString(itemData));
                                }
                            }
                            if (params.length >= 3) {
                                com.alibaba.fastjson.JSONObject trackData = (com.alibaba.fastjson.JSONObject) params[2];
                                if (trackData != null) {
                                    // Records the event under the same page name used in onCreate.
                                    TalvarioDxc.getInstance().getUserTrackAdapter().trackEvent("Page_recommendHistoryDetail", trackData);
                                }
                            }
                        }
                    } catch (Exception ignore) {
                    }
                }
            });
            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int containerId) {
                    // Passing false keeps the current page index, so the view model requests the
                    // next page.
                    mViewModel.loadPage(false, mRecId);
                }
            });
            mLayoutContainer = builder.build();
        }
        // Fills the whole flContainer frame.
        binding.flContainer.addView(mLayoutContainer.createContainerView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
    }

    private void initViews() {
        binding.tvRecTitle.setText(mTitle);
        binding.tvRecItemcount.setText(mItemCount);
        binding.back.setOnClickListener(v -> {
            // Skips the call when the fragment is detached or its activity is already finishing.
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().finish();
            }
        });
    }

    /**
     * The bundle is expected to hold recId, title and itemCount, which onViewCreated reads.
     */
    public static RecListDetailFragment newInstance(final Bundle args) {
        final RecListDetailFragment fragment = new RecListDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void removeVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }

}
