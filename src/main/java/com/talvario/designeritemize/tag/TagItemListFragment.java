/*
 * Shows a tag's item feed with a collapsing header and a follow control. onAttach reads the tag
 * name and an optional top item id from the arguments, passes them to TagItemListViewModel, and
 * starts the first page load and the follow check before any view exists. onViewCreated then
 * observes the view model's page and follow events and builds the layout container, which renders
 * pages and asks for more on scroll. It also listens on StateHub for follow changes to the same
 * tag. That listener is added in onViewCreated and removed in onDestroyView, keyed by the tag
 * name.
 */
package com.talvario.designeritemize.tag;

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

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.appbar.AppBarLayout;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IVisibilityTrack;
import com.talvario.designercategory.databinding.FragmentTagListBinding;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.interfaces.ILoadMoreCallback;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.FragmentVisibilityTrackHelper;
import com.talvario.utils.NavUtils;
import com.talvario.utils.PageTrackHelper;
import com.talvario.utils.UTUtil;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import java.util.HashMap;
import java.util.Map;

public class TagItemListFragment
    extends BaseFragment
    implements IVisibilityTrack, StateListener {
    FragmentTagListBinding binding;
    TagItemListViewModel viewModel;
    /**
     * Set as soon as any page-1 event arrives, even an empty one; after that, a failed load no
     * longer switches the loading view to type 1.
     */
    private boolean firstPageShown;
    /**
     * Survives view recreation: initLayoutContainer builds it only once and attaches its view to
     * each new binding.
     */
    public TalvarioLayoutContainer layoutContainer;

    private final FragmentVisibilityTrackHelper fragmentVisibilityTrackHelper = new FragmentVisibilityTrackHelper(
        this);

    /**
     * A null bundle leaves the arguments unset, so tagName and itemId stay null in onAttach.
     */
    public static TagItemListFragment newInstance(Bundle bundle) {
        TagItemListFragment tagItemListFragment = new TagItemListFragment();
        if (bundle != null) {
            tagItemListFragment.setArguments(bundle);
        }
        return tagItemListFragment;
    }

    public String tagName;
    public String itemId;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            tagName = NavUtils.getParam(getArguments(), "tagName");
            itemId = NavUtils.getParam(getArguments(), "itemId");
        }
        // Loading starts here, before onCreateView; LiveData keeps its last value, so observers
        // attached later in onViewCreated still receive the result.
        viewModel = new ViewModelProvider(this).get(TagItemListViewModel.class);
        viewModel.setTagAndTopItem(tagName, itemId);
        viewModel.loadItems(true);
        viewModel.checkFollowStatus();


    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageTrackHelper.trackVisibilityPage(
            this,
            "Page_feature",
            "a2157c.26298050"
        );
    }
    @Nullable
    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentTagListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.tvTagName.setText(tagName);
        binding.tvTagNameTop.setText("#"+tagName);
        binding.appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                changeTopAlpha(verticalOffset);
            }
        });

        binding.navBack.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // These observers are registered before initLayoutContainer runs, but LiveData only
        // dispatches once the view lifecycle is started, so layoutContainer exists when events
        // arrive.
        viewModel
                .getItemResult()
                .observe(
                        getViewLifecycleOwner(),
                        new EventObserver<TagItemListViewModel.TagItemResultData>() {
                            @Override
                            public void onEvent(TagItemListViewModel.TagItemResultData event) {
                                // A null event is the view model's signal that its newest page
                                // request failed.
                                if (event!=null){
                                    if (event.pageNo==1){
                                        firstPageShown = true;
                                        DXContainerModel root = AliDXContainerDataChange.parseContainerModel(event.json);
                                        // The first page counts as non-empty only when the parsed
                                        // model's first child has at least one child of its own;
                                        // otherwise the loading view shows type 1 and the hasNext
                                        // check below is skipped.
                                        if (root!=null && root.getChildren()!=null && !root.getChildren().isEmpty() && root.getChildren().get(0) !=null
                                                && root.getChildren().get(0).getChildren()!=null
                                                && !root.getChildren().get(0).getChildren().isEmpty() ){
                                            binding.loadingView.setLoadType(3);
                                            layoutContainer.setData(event.json);
                                        }else {
                                            binding.loadingView.setLoadType(1);
                                            return;
                                        }

                                    }else {
                                        // Later pages are merged into the data already in the
                                        // container instead of replacing it.
                                        layoutContainer.updateFromJson(event.json);
                                    }

                                    // The view model leaves hasNext false when the response lacks
                                    // it, so such a page also ends load-more.
                                    if (!event.hasNext){
                                        layoutContainer.setMainLoadMoreEnd();
                                    }
                                } else if (!firstPageShown) {
                                    binding.loadingView.setLoadType(1);
                                }
                            }
                        }
                );

        viewModel
                .getFollowResult()
                .observe(
                        getViewLifecycleOwner(),
                        new EventObserver<Boolean>() {
                            @Override
                            public void onEvent(Boolean event) {
                                // The server's follow status replaces the false that
                                // initFollowView placed.
                                binding.followview.setFollowStatus("followTag",tagName,event);

                            }
                        }
                );

        initFollowView();
        initLayoutContainer();
        // Type 0 stays until the first page event sets type 3 or type 1.
        binding.loadingView.setLoadType(0);
        registerStateHub();

    }

    public void initFollowView() {
        binding.followview.setFollowKey("followedTag");
        // Shows not-followed until the view model's check reports the real status.
        binding.followview.setFollowStatus("followTag",tagName,false);

        binding.followview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view toggles its own follow state, and the click is then tracked with the
                // tag name as feature_name.
                binding.followview.changeFollow();

                Map<String,String> args = new HashMap<>();
                args.put("feature_name", tagName);
                UTUtil.clickEventTrack("Page_feature","featurefollowClick",args);
            }
        });

    }



    public void initLayoutContainer() {
        if (layoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setPageName("Page_feature");
            builder.setLoadMoreCallback(new ILoadMoreCallback() {
                @Override
                public void onLoadMore(int scrollType) {
                    // Passing false makes the view model move to the next pageNo and leave out the
                    // top item id.
                    viewModel.loadItems(false);
                }
            });
            layoutContainer = builder.build();
        }


        // -1 by -1 is MATCH_PARENT in both directions, so the container view fills flContainer.
        binding.flContainer.addView( layoutContainer.createContainerView(), new FrameLayout.LayoutParams(-1,-1));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the listener here keeps onStateUpdate from touching a binding whose view is
        // gone.
        unregisterStateHub();
    }

    /**
     * Fades the collapsed header in over the first 27 dp of scroll. For example, with top = 54 px,
     * an offset of -27 gives alpha 0.5, while -81 gives a ratio of 1.5, which is clamped to 1.
     */
    public void changeTopAlpha(int verticalOffset){
        float top = DimensionUtil.dpToPx(27.0F);
        float ratio = Math.abs(verticalOffset)/top;
        if (ratio <=1 ){
            binding.rlHintTop.setAlpha(ratio);
        }else {
            binding.rlHintTop.setAlpha(1);
        }
    }

    @Override
    public void addVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        // Observers are held by the helper that was created with this fragment.
        fragmentVisibilityTrackHelper.addObserver2(observer);
    }

    @Override
    public void removeVisibilityTrackObserver(IVisibilityTrackObserver observer) {
        fragmentVisibilityTrackHelper.removeObserver2(observer);
    }

    /**
     * Subscribes to the followTag group under this tag's name; onStateUpdate then receives the
     * changes.
     */
    public void registerStateHub(){
        StateHub.getInstance().addStateListener("followTag",tagName,this);
    }
    public void unregisterStateHub(){
        StateHub.getInstance().removeStateListener("followTag",tagName,this);

    }

    @Override
    public void onStateUpdate(String key, Object value) {
        // The key is matched to the tag name without regard to case, and the value must be a
        // JSONObject or the cast throws.
        if (!TextUtils.isEmpty(key) && key.equalsIgnoreCase(tagName)) {
            JSONObject event = (JSONObject) value;
            boolean isFollowed = event.getBoolean("isFollowed");
            binding.followview.setFollowStatus("followTag",tagName,isFollowed);
        }
    }
}
