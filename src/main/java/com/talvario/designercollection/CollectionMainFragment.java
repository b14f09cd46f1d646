/*
 * Hosts a two-tab pager of collection pages and a Lottie button that queries and starts a TaoItem
 * sync through two network requests. onViewCreated builds the tabs, loads the animation, queries
 * the sync status, and registers a StateHub listener and a local broadcast receiver, which
 * onDestroyView removes again. syncUpdate asks for the sync status: "pending" sets the shared
 * syncing flag, and "idle" clears it and may call syncTaoItem, which sets the flag again when the
 * server returns "true". checkImageShow reads that flag to choose which button views show and
 * whether the animation loops. Tab counts arrive separately through the StateHub "countChange"
 * key.
 */
package com.talvario.designercollection;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.guide.NewbieGuide;
import com.talvario.android.designerbusiness.guide.core.Builder;
import com.talvario.android.designerbusiness.guide.model.GuidePage;
import com.talvario.android.designerbusiness.guide.model.HighLight;
import com.talvario.android.userauth.taoitem.TaoItemSettings;
import com.talvario.base.components.BaseFragment;
import com.talvario.base.features.IHandleArgsInterface;
import com.talvario.designercollection.adapter.CollectionMainPageAdapter;
import com.talvario.designercollection.databinding.FragmentCollectionMainBinding;
import com.talvario.designercollection.taoitem.TaoItemSyncRequeset;
import com.talvario.designercollection.taoitem.TaoItemSyncUpdateRequest;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.popresource.pop.base.BasePopResourceFragment;
import com.talvario.utils.DialogUtils;
import com.talvario.utils.LottieUtil;
import com.talvario.utils.ToastUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏主界面
 */
public class CollectionMainFragment extends BasePopResourceFragment implements StateListener, IHandleArgsInterface {
    /**
     * Set in onCreateView, so every method that touches views depends on the view having been
     * created first.
     */
    FragmentCollectionMainBinding binding;
    /**
     * Updated by the pager listener and reset to 0 in initTabLayout; onHiddenChanged reads it to
     * pick the page-tracking name.
     */
    private int currentPosition;
    /**
     * Parallel to tabList: the fragment at index i is shown under the title at index i, so index 0
     * is the items page and index 1 is the albums page.
     */
    List<BaseFragment> fragments;
    CollectionMainPageAdapter pageAdapter;
    List<String> tabList;
    /**
     * Written only by the two network callbacks and read by checkImageShow; it starts false, so
     * the button first shows its idle state.
     */
    private boolean syncing;

    /**
     * 检查同步按钮的状态
     */
    public void checkImageShow() {
        // When the feature is unavailable, both views are hidden whatever the syncing flag holds.
        if (!TaoItemSettings.isTaoItemAvailable()) {
            binding.taoitemSync.setVisibility(View.GONE);
            binding.taoitemSyncDefault.setVisibility(View.GONE);
            return;
        }

        if (syncing) {
            binding.taoitemSync.setVisibility(View.VISIBLE);
            binding.taoitemSyncDefault.setVisibility(View.GONE);
            // Repeated "pending" responses reach this point; the isAnimating check keeps a running
            // loop from being restarted.
            if (!binding.taoitemSync.isAnimating()) {
                binding.taoitemSync.playAnimation();
                binding.taoitemSync.loop(true);
            }
        } else {
            binding.taoitemSyncDefault.setVisibility(View.VISIBLE);
            binding.taoitemSync.setVisibility(View.VISIBLE);
            // Cancelling and rewinding to progress 0 leaves the Lottie view on its first frame
            // while the default view is also shown.
            binding.taoitemSync.cancelAnimation();
            binding.taoitemSync.setProgress(0.0f);
        }
    }

    /**
     * 初始化我的收藏的新手引导
     */
    public void initGuide() {
        // Called on every resume and every time the fragment is shown again; the guide highlights
        // the sync button's frame with a circle.
        Builder builder = NewbieGuide.with(this);
        builder.setLabel("taoSync");
        builder.setShowCounts(1);
        GuidePage page = GuidePage.create();
        page.addViewHighlight(binding.flTaosync, HighLight.Shape.CIRCLE);
        page.setLayout(com.talvario.designercollection.R.layout.layoyt_taosync_guide);
        builder.addGuidePage(page);
        builder.show();
    }

    /**
     * 初始化同步同步淘宝数据按钮
     */
    public void initLottieView() {
        // The image folder is set before the animation JSON is loaded, so image assets in the
        // composition are looked up there.
        binding.taoitemSync.setImageAssetsFolder("lottie/images");
        LottieUtil.loadFromAsset(this.getContext(), binding.taoitemSync, "lottie/lottie/taoitem_sync.json", false);
        // The click is tracked after either branch runs, whether or not the user later confirms.
        binding.taoitemSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If already enabled and confirmed, syncUpdate(true, true) is used, and on "idle"
                // it shows this fragment's own dialog before syncing; otherwise the settings
                // dialog confirms first, and syncUpdate(true, false) syncs directly on "idle".
                if (TaoItemSettings.isTaoItemEnabled() && TaoItemSettings.isNewConfirmShown()) {
                    syncUpdate(true, true);
                } else {
                    // 确认同步框。
                    TaoItemSettings.showSyncConfirmDialog(CollectionMainFragment.this.getContext(), new TaoItemSettings.OnSyncConfirm() {
                        @Override
                        public void onConfirm() {
                            syncUpdate(true, false);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }

                // 埋点
                UTUtil.clickEventTrack("Page_itemcollection", "synctaobaoClick", null);
            }
        });
    }

    /**
     * 初始化TabLayout和ViewPager
     */
    public void initTabLayout() {
        // The lists and adapter are created lazily and filled only while empty, so when the view
        // is recreated the same two fragments and adapter are reused instead of being added twice.
        if (this.fragments == null) {
            this.fragments = new ArrayList();
        }
        if (this.tabList == null) {
            this.tabList = new ArrayList();
        }

        if (tabList.isEmpty()) {
            tabList.add("商品");
            tabList.add("专辑");
            fragments.add(new CollectionAllItemFragment());
            fragments.add(new NewCollectionFragment());
        }
        if (this.pageAdapter == null) {
            pageAdapter = new CollectionMainPageAdapter(getChildFragmentManager(), 1, tabList, fragments);
        }
        // The adapter and page listener are attached again because each new binding holds a new
        // ViewPager.
        binding.viewpager.setAdapter(pageAdapter);
        binding.tabLayout.setUpWithViewPager(binding.viewpager);
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int i) {
            }

            public void onPageScrolled(int i, float v, int i2) {
            }

            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });
        // The pager starts on its first page, so the tracked position starts at 0.
        currentPosition = 0;
    }

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        binding = FragmentCollectionMainBinding.inflate(layoutInflater, viewGroup, false);
        return binding.getRoot();
    }

    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again posts a "refresh" value under "collection", runs a quiet
        // status query (no toast, no sync) and shows the guide.
        if (!hidden) {
            StateHub.getInstance().updateValue("collection", "refresh", null);
            syncUpdate(false, false);
            initGuide();
        }
        // The tab index chooses the tracked page: 0 is the item page and any other index is the
        // collection page; !hidden marks appear versus disappear.
        if (currentPosition == 0) {
            UTUtil.pageTrack(getActivity(), "Page_itemcollection", !hidden, "a2157c.24596654");
        } else {
            UTUtil.pageTrack(getActivity(), "Page_mycollection", !hidden, "a2157c.24136068");
        }
    }

    public void onResume() {
        super.onResume();
        syncUpdate(false, false);
        // A hidden fragment can still resume, so the guide is shown only while it is visible.
        if (!isHidden()) {
            initGuide();
        }
    }

    /**
     * 监听收藏数量变化，改变tab显示的数量。
     */
    public void onStateUpdate(String key, Object value) {
        // Only "countChange" keys with a JSONObject value are handled; for example
        // {"index":1,"count":5} sets the count 5 on the second tab.
        if (!TextUtils.isEmpty(key) && TextUtils.equals("countChange", key) && value instanceof JSONObject) {
            JSONObject obj = (JSONObject) value;
            int index = obj.getIntValue("index");
            int count = obj.getInteger("count");
            binding.tabLayout.setItemCount(index, count);
        }
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initTabLayout();
        initLottieView();
        syncUpdate(false, false);
        // Both registrations are undone in onDestroyView, so they last only as long as the view.
        StateHub.getInstance().addStateListener("collection", "countChange", this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(registerReceiver, new IntentFilter("main.change.collection"));
    }

    @Override
    public void onDestroyView() {
        StateHub.getInstance().removeStateListener("collection", "countChange", this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(registerReceiver);
        super.onDestroyView();
    }

    @Override
    public String getSpmB() {
        return "111111";
    }

    /**
     * 同步下拉收藏夹内容
     */
    public void syncTaoItem() {
        // Errors are ignored, so a failed request leaves syncing and the button unchanged.
        TalvarioMtopfit.sendRawRequest(new TaoItemSyncRequeset(), new IRequestCallback<IMtopResponse>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onSuccess(IMtopResponse iMtopResponse) {
                if (iMtopResponse != null && iMtopResponse.isApiSuccess()) {
                    String result = iMtopResponse.getData().getString("result");
                    if (TextUtils.isEmpty(result)) {
                        return;
                    } else if (result.equals("true")) {
                        syncing = true;
                        ToastUtils.showToast(CollectionMainFragment.this.getContext(), "数据同步中，不影响其他操作");
                        checkImageShow();
                    }
                }
            }
        });
    }

    /**
     * 同步状态查询。是否正在同步
     * @param showMessage 是否显示吐司和弹窗
     * @param dialog      显示弹出提示
     */
    public void syncUpdate(boolean showMessage, boolean dialog) {
        // When the feature is unavailable, no request is sent and the button state is left as it
        // is.
        if (TaoItemSettings.isTaoItemAvailable()) {
            TalvarioMtopfit.sendRawRequest(new TaoItemSyncUpdateRequest(), new IRequestCallback<IMtopResponse>() {
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onSuccess(IMtopResponse iMtopResponse) {
                    if (iMtopResponse != null && iMtopResponse.isApiSuccess()) {
                        // An empty or unrecognised status returns without touching syncing.
                        String status = iMtopResponse.getData().getString("status");
                        if (TextUtils.isEmpty(status)) {
                            return;
                        } else if (status.equals("pending")) {
                            // 淘宝商品数据同步状态：pending 同步中，idle 空闲
                            syncing = true;
                            // Quiet calls from lifecycle methods pass showMessage false, so the
                            // toast appears only for user or broadcast triggers.
                            if (showMessage) {
                                ToastUtils.showToast(CollectionMainFragment.this.getContext(), "数据同步中，不影响其他操作");
                            }
                            checkImageShow();
                        } else if (status.equals("idle")) {
                            syncing = false;
                            // The button is switched to its idle look before any dialog or new
                            // sync request.
                            checkImageShow();
                            // With showMessage false an idle status never starts a sync; with
                            // dialog true the user is asked first, and otherwise syncTaoItem runs
                            // at once.
                            if (showMessage) {
                                if (dialog) {
                                    DialogUtils.showDialogWithCancel(CollectionMainFragment.this.getContext(),
                                            "是否同步您在淘宝购物车和收藏夹中家居装修类的商品？",
                                            "",
                                            "同步",
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    syncTaoItem();
                                                    dialogInterface.dismiss();
                                                }
                                            });
                                } else {
                                    syncTaoItem();
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void handleArgs(Bundle bundle) {

    }

    /**
     * 接收切换到收藏页的广播，查询同步状态
     */
    private final BroadcastReceiver registerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked against the same string as the filter; a match calls
            // syncUpdate(true, false), so an idle status starts a sync with no dialog.
            if (intent != null && intent.getAction().equals("main.change.collection")) {
                syncUpdate(true, false);
            }
        }
    };
}
