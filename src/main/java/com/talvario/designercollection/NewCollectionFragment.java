/*
 * Loads a list of collections, shows it in a dynamic layout container and publishes how many items
 * it holds. onAttach creates the view model and schedules a fetch 200 ms later. onViewCreated
 * registers for "refresh" state updates, builds the container and observes the view model's
 * result. Each non-null result replaces the container data, and the count of non-null items is
 * pushed to the "collection" hub as "countChange". Refreshes come from the hub listener or from
 * refreshCollectionList, and both go through the same observer.
 */
package com.talvario.designercollection;

import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.designercollection.databinding.FragmentNewCollectionBinding;
import com.talvario.designercollection.dialog.CollectionDialogManager;
import com.talvario.designercollection.viewmodel.NewCollectionViewModel;
import com.talvario.designerdxc.TalvarioLayoutContainer;
import com.talvario.designerdxc.core.TalvarioClickData;
import com.talvario.designerdxc.core.click.interfaces.ClickListener;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.dxcontainer.AliDXContainerDataChange;
import com.taobao.android.dxcontainer.DXContainerModel;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import java.util.HashMap;
import java.util.Map;

public class NewCollectionFragment extends BaseFragment
        implements StateListener {
    FragmentNewCollectionBinding binding;

    NewCollectionViewModel viewModel;

    private TalvarioLayoutContainer layoutContainer;

    /**
     * The container object is built only once and kept on the fragment, but the block below adds a
     * new container view to the current binding on every call, so binding must already be
     * inflated.
     */
    public void initLayoutContainer() {
        if (this.layoutContainer == null) {
            TalvarioLayoutContainer.Builder builder = new TalvarioLayoutContainer.Builder(getContext());
            builder.setClickListener(new ClickListener() {
                @Override
                public void onClick(@NonNull View view, @NonNull Object[] vars, @Nullable TalvarioClickData extraData) {
                    // Clicks with no arguments are ignored; the first argument is the action name.
                    if (vars == null || vars.length < 1) {
                        return;
                    }

                    // vars[0] is cast to String, so a non-string action value throws here.
                    if (((String) vars[0]).equals("openCollection")) {
                        // Missing trailing arguments become empty strings; for example,
                        // ["openCollection", "Summer", "5"] navigates with name "Summer", count
                        // "5", id "" and source "".
                        String name = vars.length >= 2 ? (String) vars[1] : "";
                        String count = vars.length >= 3 ? (String) vars[2] : "";
                        String id = vars.length >= 4 ? (String) vars[3] : "";
                        String source = vars.length >= 5 ? (String) vars[4] : "";
                        NavUtils.navigate(getContext(), "talvario://m.talvario.com/collectionItem", "name", name, "count", count, "id", id, "source", source);

                        // track
                        Map<String, String> args = new HashMap<>();
                        // Only the album name is tracked, and the count, id and source are not.
                        args.put("album_name", name);
                        UTUtil.clickEventTrack("Page_itemcollection", "albumcard", args);
                    }
                }
            });
            // Load-more is off, so each setData call carries the whole list.
            builder.setLoadMoreEnabled(false);
            layoutContainer = builder.build();
        }
        {
            binding.layoutContainer.addView(this.layoutContainer.createContainerView(),
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    ));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Scoped to this fragment, so the same view model instance is reused while the fragment is
        // retained.
        viewModel = new ViewModelProvider(this).get(NewCollectionViewModel.class);
        // The fetch runs 200 ms later on the main thread, and its result is delivered through the
        // LiveData observed in onViewCreated.
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewModel.fetchList();
            }
        }, 200L);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentNewCollectionBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the listener that onViewCreated registers.
        StateHub.getInstance().removeStateListener("collection", "refresh", this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStateUpdate(String stateName, Object newValue) {
        // Only the "refresh" state triggers a refetch, and newValue is ignored.
        if (!TextUtils.isEmpty(stateName)) {
            if (stateName.equals("refresh")) {
                this.viewModel.fetchList();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StateHub.getInstance().addStateListener("collection", "refresh", this);

        initLayoutContainer();

        // Gives the create button a shadow and clips it to a 6 dp rounded rectangle, and the
        // outline alpha of 0.5 affects how dark that shadow is.
        binding.llCreateCategory.setElevation(10);
        binding.llCreateCategory.setClipToOutline(true);
        binding.llCreateCategory.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setAlpha(0.5f);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DimensionUtil.dpToPx(6f));
            }
        });
        binding.llCreateCategory.setOnClickListener((View v) -> {
            UTUtil.clickEventTrack("Page_itemcollection", "createfolderClick", null);
            // The callback receives this fragment, so it can call back into it, for example
            // through refreshCollectionList.
            CollectionDialogManager.getInstance().showCreateCollectionDialog(getContext(), new CollectionCreateCallback(NewCollectionFragment.this));
        });

        // Observing with the view lifecycle owner stops delivery once the view is destroyed, so
        // binding is valid whenever onEvent runs.
        viewModel.getResult().observe(getViewLifecycleOwner(), new EventObserver<JSONObject>() {
            @Override
            public void onEvent(JSONObject data) {
                if (data != null) {
                    if (data != null) {
                        // Load type 3 is set when data arrives, 1 when it is null and 0 while a
                        // fetch is pending.
                        binding.loading.setLoadType(3);


                        // Scrolling to the top before replacing the data makes the new list start
                        // from its first item, and marking load-more ended matches the disabled
                        // paging.
                        NewCollectionFragment.this.layoutContainer.scrollToTop();
                        NewCollectionFragment.this.layoutContainer.setData(data);
                        NewCollectionFragment.this.layoutContainer.setMainLoadMoreEnd();

                        // count the non-null items of all sections and publish the total
                        {
                            // Counts the grandchildren of the parsed model, skipping null entries;
                            // for example, sections holding [a, null, b] and [c] give 3, and null
                            // or empty sections add 0.
                            int count = 0;
                            DXContainerModel parsed = AliDXContainerDataChange.parseContainerModel(data);
                            if (parsed != null && parsed.getChildren() != null && !parsed.getChildren().isEmpty()) {
                                for (int i = 0; i < parsed.getChildren().size(); i++) {
                                    DXContainerModel temp = parsed.getChildren().get(i);
                                    if (temp != null && temp.getChildren() != null && !temp.getChildren().isEmpty()) {
                                        for (int j = 0; j < temp.getChildren().size(); j++) {
                                            if (temp.getChildren().get(j) != null) {
                                                count++;
                                            }
                                        }
                                    }
                                }
                            }
                            // Listeners on "countChange" receive {"type": "list", "count": n}.
                            JSONObject ocount = new JSONObject();
                            ocount.put("type", "list");
                            ocount.put("count", count);
                            StateHub.getInstance().updateValue("collection", "countChange", ocount);
                        }
                    }
                } else {
                    binding.loading.setLoadType(1);
                }
            }
        });
        // Sets the pending state after setup, because the fetch scheduled in onAttach may still be
        // under way.
        binding.loading.setLoadType(0);

    }

    /**
     * Public entry for a manual reload: it refetches and resets the indicator to 0, and the result
     * arrives through the observer registered in onViewCreated.
     */
    public void refreshCollectionList() {
        this.viewModel.fetchList();
        binding.loading.setLoadType(0);
    }
}
