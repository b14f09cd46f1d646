/*
 * Top-level collection tab. On attach it gets a view model and starts a load; once the view
 * exists, it observes the loaded resource list, builds a one-tab pager holding a
 * WorkResourceCollectionFragment, and enables pull-to-refresh. Login success and logout reload the
 * view model. Becoming visible publishes "refresh" to the shared StateHub under "collection".
 * After setup it may run the item-sync confirmation flow, whose success publishes "syncUpdate"
 * under the same key.
 */
package com.talvario.designercollection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talvario.android.designerbusiness.login.DesignerLoginBusiness;
import com.talvario.android.userauth.taoitem.TaoItemSettings;
import com.talvario.base.arch.EventObserver;
import com.talvario.base.components.BaseFragment;
import com.talvario.designercollection.adapter.WorkResourcePageAdapter;
import com.talvario.designercollection.databinding.FragmentWorkResourceBinding;
import com.talvario.designercollection.entry.MyWorkResourceEntry;
import com.talvario.designercollection.taoitem.TaoItemState;
import com.talvario.designercollection.taoitem.TaoItemSync;
import com.talvario.designercollection.taoitem.TaoItemSyncState;
import com.talvario.designercollection.viewmodel.WorkResourceViewModel;
import com.talvario.designerlogin.interfaces.ILoginCallback;
import com.talvario.popresource.pop.base.BasePopResourceFragment;
import com.talvario.utils.UTUtil;
import com.taobao.android.statehub.StateHub;

import java.util.ArrayList;
import java.util.List;

public class WorkResourceFragment extends BasePopResourceFragment {
    FragmentWorkResourceBinding binding;
    WorkResourceViewModel viewModel;
    private WorkResourcePageAdapter pageAdapter;
    private List<String> tabList;
    private List<BaseFragment> fragments;

    /**
     * Acts only when item sync is enabled and its confirmation has not been shown. On confirm it
     * checks the sync status and starts a sync only from the idle state, so pending, error and
     * cancel all end the flow with no action.
     */
    public void checkTaoItemSync() {
        if (TaoItemSettings.isTaoItemEnabled() && !TaoItemSettings.isNewConfirmShown()) {
            TaoItemSettings.showSyncConfirmDialog(getContext(), new TaoItemSettings.OnSyncConfirm() {
                @Override
                public void onConfirm() {
                    TaoItemSync.checkSyncStatus(new TaoItemState() {
                        @Override
                        public void onIdle() {
                            TaoItemSync.startSync(false, new TaoItemSyncState() {
                                @Override
                                public void onSuccess() {
                                    // Uses the same "collection" key as onHiddenChanged, so
                                    // whatever observes that key can react after a successful
                                    // sync.
                                    StateHub.getInstance().updateValue("collection", "syncUpdate", null);
                                }

                                @Override
                                public void onError() {
                                }
                            });
                        }

                        @Override
                        public void onPending() {
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The view model is scoped to this fragment and created here, before any view exists, so
        // the first load is already under way when onViewCreated starts observing.
        viewModel = new ViewModelProvider(this).get(WorkResourceViewModel.class);
        viewModel.refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentWorkResourceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // "refresh" is published only when the tab becomes visible; the page tracking below runs
        // on both transitions, with !hidden marking a start or an end.
        if (!hidden) {
            StateHub.getInstance().updateValue("collection", "refresh", null);
        }
        UTUtil.pageTrack(getActivity(), "Page_itemcollection", !hidden, "a2157c.24596654");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pull-to-refresh spinner is stopped on every delivered event, whatever list it
        // carries, before the data is handed to the view.
        viewModel.getResources().observe(getViewLifecycleOwner(), new EventObserver<List<MyWorkResourceEntry.MyWorkResourceDataEntry>>() {
            @Override
            public void onEvent(List<MyWorkResourceEntry.MyWorkResourceDataEntry> myWorkResourceDataEntries) {
                binding.refreshLayout.finishRefresh();
                handleMyWorkResourceData(myWorkResourceDataEntries);
            }
        });
        initTab();
        initRefreshLayout();
        // Only login success and logout reload the view model; the other overrides fall back to
        // the interface defaults.
        DesignerLoginBusiness.getInstance().addHavanaLoginCallback(new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                viewModel.refresh();
            }

            @Override
            public void onLogout() {
                viewModel.refresh();
            }

            @Override
            public void onTrustLoginSuccess() {
                ILoginCallback.super.onTrustLoginSuccess();
            }

            @Override
            public void onTrustLoginFailed(String trustLoginService, int responseCode, String responseMessage) {
                ILoginCallback.super.onTrustLoginFailed(trustLoginService, responseCode, responseMessage);
            }

            @Override
            public void onRegisterSuccess() {
                ILoginCallback.super.onRegisterSuccess();
            }

            @Override
            public void onLoginCancel() {
                ILoginCallback.super.onLoginCancel();
            }

            @Override
            public void onLoginFailed() {
                ILoginCallback.super.onLoginFailed();
            }
        });
        // Runs on every view creation; the settings checks inside decide whether the dialog
        // appears again.
        checkTaoItemSync();
    }

    @Override
    public String getSpmB() {
        return "";
    }

    public void handleMyWorkResourceData(List<MyWorkResourceEntry.MyWorkResourceDataEntry> resourceEntries) {
        binding.myWorkResource.setWorkResourceData(resourceEntries);
    }

    public void initRefreshLayout() {
        // Load-more is disabled, so pulling down is the only gesture. It reloads the view model
        // and rebuilds the tabs, and the observer in onViewCreated stops the spinner when data
        // arrives.
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                viewModel.refresh();
                initTab();
            }
        });
    }


    /**
     * Clears and refills the same two list instances on every call, adding a new
     * WorkResourceCollectionFragment each time. The adapter is built only on the first call, from
     * these same lists.
     */
    public void initTab() {
        if (null == tabList) {
            tabList = new ArrayList<>();
        }
        tabList.clear();
        tabList.add("商品收藏");
        if (null == fragments) {
            fragments = new ArrayList<>();
        }
        fragments.clear();
        fragments.add(new WorkResourceCollectionFragment());
        if (null == pageAdapter) {
            pageAdapter = new WorkResourcePageAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, tabList, fragments);
        }
        // Reassigning the adapter on each call makes the pager read the refilled lists; the tab
        // layout is then rebound to the pager.
        binding.viewpager.setOffscreenPageLimit(3);
        binding.viewpager.setAdapter(pageAdapter);
        binding.tabLayout.setUpWithViewPager(binding.viewpager);
    }


}
