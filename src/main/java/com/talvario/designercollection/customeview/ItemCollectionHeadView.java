/*
 * Header for the item collection screen, with two type tabs and a sync button. The tabs live in a
 * local list of CollectionTagsEntry shown through CollectionTypeTagAdapter; a selection is
 * reported by name through OnHeaderViewCallback, and per-type counts arrive as StateHub
 * "countChange" data. Sync state is kept in syncing, which the TaoItemSync status callbacks in
 * syncUpdate and syncTaoItem set, and checkImageShow turns it into the notice and the animation.
 * The StateHub listeners and a local broadcast receiver are registered during construction and
 * removed in onDetachedFromWindow.
 */
package com.talvario.designercollection.customeview;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.talvario.android.designerbusiness.guide.NewbieGuide;
import com.talvario.android.designerbusiness.guide.core.Builder;
import com.talvario.android.designerbusiness.guide.core.Controller;
import com.talvario.android.designerbusiness.guide.listener.OnLayoutInflatedListener;
import com.talvario.android.designerbusiness.guide.model.GuidePage;
import com.talvario.android.designerbusiness.guide.model.HighLight;
import com.talvario.android.designerbusiness.guide.util.ScreenUtils;
import com.talvario.android.designerbusiness.utils.TextBlodColorSpan;
import com.talvario.android.userauth.taoitem.TaoItemSettings;
import com.talvario.designercollection.R;
import com.talvario.designercollection.adapter.CollectionTypeTagAdapter;
import com.talvario.designercollection.databinding.LayoutItemCollecitonHeadBinding;
import com.talvario.designercollection.entry.CollectionTagsEntry;
import com.talvario.designercollection.taoitem.TaoItemState;
import com.talvario.designercollection.taoitem.TaoItemSync;
import com.talvario.designercollection.taoitem.TaoItemSyncState;
import com.talvario.designerlogin.DesignerLogin;
import com.talvario.layoutmanager.DesignerLinearLayoutManager;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.DesignerDialogUtil;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;
import com.talvario.utils.DimensionUtil;
import com.talvario.utils.LottieUtil;
import com.talvario.utils.MainThreadUtils;
import com.talvario.utils.ToastUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.statehub.StateHub;
import com.taobao.android.statehub.listener.StateListener;

import java.util.ArrayList;
import java.util.List;

public class ItemCollectionHeadView extends FrameLayout implements StateListener {

    LayoutItemCollecitonHeadBinding binding;
    private List<CollectionTagsEntry> list;
    private CollectionTypeTagAdapter adapter;
    /**
     * Tab type keys; refreshTags and OnHeaderViewCallback match tabs by these values in each
     * entry's name field.
     */
    public static final String TAG_COLLECTION_LIST = "list";
    public static final String TAG_COLLECTION_SINGEL = "single";
    public OnHeaderViewCallback callback;
    /**
     * True while a sync is reported pending or has just started; checkImageShow decides what to
     * show from it.
     */
    private boolean syncing;

    /**
     * On the "main.change.collection" local broadcast it rechecks status with showTip true and
     * showConfirm false, so an idle result starts syncTaoItem without the confirm dialog.
     */
    private final BroadcastReceiver registerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("main.change.collection")) {
                syncUpdate(true, false);
            }
        }
    };

    public ItemCollectionHeadView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public ItemCollectionHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemCollectionHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }



    /**
     * Three display states. With sync unavailable, all three views are hidden. While syncing, the
     * notice and the looping animation are shown. Otherwise the static icon is shown, and the
     * animation is stopped and reset to frame 0 so the next sync plays from the start.
     */
    public void checkImageShow() {
        if (!TaoItemSettings.isTaoItemAvailable()) {
            binding.syncNotice.setVisibility(GONE);
            binding.taoitemSync.setVisibility(GONE);
            binding.taoitemSyncDefault.setVisibility(GONE);
            return;
        }
        if (syncing) {
            binding.syncNotice.setVisibility(VISIBLE);
            binding.taoitemSync.setVisibility(VISIBLE);
            binding.taoitemSyncDefault.setVisibility(GONE);
            // Skips the restart when the animation is already running, so repeated pending reports
            // don't jump it back.
            if (!binding.taoitemSync.isAnimating()) {
                binding.taoitemSync.playAnimation();
                binding.taoitemSync.loop(true);
            }
        } else {
            binding.syncNotice.setVisibility(GONE);
            binding.taoitemSyncDefault.setVisibility(VISIBLE);
            binding.taoitemSync.setVisibility(GONE);
            binding.taoitemSync.cancelAnimation();
            binding.taoitemSync.setProgress(0);
        }

    }

    public void initGuide() {
        // Shown only when trust login is enabled but item sync is not. The context is cast to
        // Activity, so this view must be inflated with an Activity context.
        if (DesignerLogin.getInstance().isTrustLoginEnabled() && !TaoItemSettings.isTaoItemEnabled()) {
            // Delayed 1000 ms so the sync button has been laid out; its on-screen rectangle is
            // read only once the guide layout inflates.
            MainThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Builder builder = NewbieGuide.with((Activity) getContext());
                    builder.setLabel("taoSync");
                    builder.setShowCount(1);
                    GuidePage page = GuidePage.create();
                    page.addViewHighlight(binding.flTaosync, HighLight.Shape.CIRCLE);
                    page.setLayout(R.layout.layoyt_taosync_guide);
                    page.setLayoutListener(new OnLayoutInflatedListener() {
                        @Override
                        public void onLayoutInflated(View view, Controller controller) {
                            Rect rect = new Rect();
                            binding.flTaosync.getGlobalVisibleRect(rect);
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((RelativeLayout) view.findViewById(R.id.rl_collection_guide)).getLayoutParams();
                            // Places the guide bubble 95 dp above the button's top, with its right
                            // edge 16 dp left of the button's left edge. On a 1080 px screen with
                            // the button's left at 900 px and 16 dp = 48 px, rightMargin is 1080 -
                            // 900 + 48 = 228 px.
                            layoutParams.topMargin = rect.top - DimensionUtil.dpToPx(95);
                            layoutParams.rightMargin = ScreenUtils.getScreenWidth(getContext()) - rect.left + DimensionUtil.dpToPx(16);
                        }

                    });
                    builder.addPage(page);
                    builder.show();
                }
            }, 1000);
        }

    }

    public void initRecycler() {
        // Appends the two fixed tabs, with the TAG_COLLECTION_SINGEL tab selected; each entry's
        // display text sits in id and its type key in name.
        if (list == null) list = new ArrayList<>();
        CollectionTagsEntry singleEntry = new CollectionTagsEntry();
        singleEntry.id = "商品";
        singleEntry.name = TAG_COLLECTION_SINGEL;
        singleEntry.selected = true;
        list.add(singleEntry);

        CollectionTagsEntry listEntry = new CollectionTagsEntry();
        listEntry.id = "专辑";
        listEntry.name = TAG_COLLECTION_LIST;
        list.add(listEntry);

        // The adapter is built over this same list, so later changes to entries show after
        // notifyDataSetChanged.
        if (null == adapter) {
            adapter = new CollectionTypeTagAdapter(getContext(), list);
        }
        LinearLayoutManager layoutManager = new DesignerLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.collectionTag.setLayoutManager(layoutManager);
        binding.collectionTag.setAdapter(adapter);
        adapter.setOnTagSelectListener(new CollectionTypeTagAdapter.OnCollectionTagSelect() {
            @Override
            public void onTagSelected(int position, CollectionTagsEntry itemsEntry) {
                // Tapping the tab that is already selected does nothing. Otherwise only the tapped
                // position stays selected, the whole list redraws, and the callback gets the tab's
                // type key.
                if (itemsEntry.selected) {
                    return;
                }
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).selected = position == i;
                }
                adapter.notifyDataSetChanged();
                if (null != callback) {
                    callback.onTagSelected(itemsEntry.name);
                }
            }
        });
    }

    public void initTaoSync() {
        // Sets where the animation's image assets are read from, then loads the sync animation
        // from assets without starting it.
        binding.taoitemSync.setImageAssetsFolder("lottie/images");
        LottieUtil.loadFromAsset(getContext(), binding.taoitemSync, "lottie/lottie/taoitem_sync.json", false);
        binding.flTaosync.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without trust login the tap only starts login-and-trust and returns, skipping
                // both the sync and the click tracking below.
                if (!DesignerLogin.getInstance().isTrustLoginEnabled()) {
                    DesignerLogin.getInstance().loginAndTrust();
                    return;
                }
                // If sync is already enabled and the new confirm has been shown, go straight to a
                // status check with tip and confirm dialog. Otherwise the settings confirm dialog
                // comes first: its confirm runs the same check and its cancel does nothing.
                if (TaoItemSettings.isTaoItemEnabled() && TaoItemSettings.isNewConfirmShown()) {
                    syncUpdate(true, true);
                } else {
                    TaoItemSettings.showSyncConfirmDialog(getContext(), new TaoItemSettings.OnSyncConfirm() {
                        @Override
                        public void onConfirm() {
                            syncUpdate(true, true);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
                UTUtil.clickEventTrack("Page_itemcollection", "synctaobaoClick", null);


            }
        });
        // Registered here during construction and unregistered in onDetachedFromWindow.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(registerReceiver,
                new IntentFilter("main.change.collection"));
        // Initial silent check: it updates the indicator only, with no toast and no sync start.
        syncUpdate(false, false);
    }

    /**
     * binding is inflated first because every init step below reads it.
     */
    public void initView(Context context) {
        binding = LayoutItemCollecitonHeadBinding.inflate(LayoutInflater.from(context), this, true);
        initRecycler();
        initTaoSync();
        initGuide();
        // Listens to three "collection" actions on StateHub, handled in onStateUpdate and removed
        // on detach.
        StateHub.getInstance().addStateListener("collection", "countChange", this);
        StateHub.getInstance().addStateListener("collection", "refresh", this);
        StateHub.getInstance().addStateListener("collection", "syncUpdate", this);
    }



    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        StateHub.getInstance().removeStateListener("collection", "countChange", this);
        StateHub.getInstance().removeStateListener("collection", "refresh", this);
        StateHub.getInstance().removeStateListener("collection", "syncUpdate", this);
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(registerReceiver);
    }

    @Override
    public void onStateUpdate(String action, Object data) {
        // countChange needs a JSONObject with "type" and "count": {type: "list", count: 5} sets
        // the TAG_COLLECTION_LIST tab's count to 5. Both refresh and syncUpdate trigger a silent
        // status check.
        if (!TextUtils.isEmpty(action) && TextUtils.equals("countChange", action) && data instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) data;
            refreshTags(jsonObject.getString("type"), jsonObject.getInteger("count"));
        }
        if (!TextUtils.isEmpty(action) && action.equals("refresh")) {
            syncUpdate(false, false);
        }
        if (!TextUtils.isEmpty(action) && action.equals("syncUpdate")) {
            syncUpdate(false, false);
        }
    }

    public void refreshTags(String type, int count) {
        // Updates only the first tab whose name equals type, then redraws; an unknown type changes
        // no count but still redraws.
        if (null == list || list.isEmpty()) return;
        for (int i = 0; i < list.size(); i++) {
            if (type.equals(list.get(i).name)) {
                list.get(i).itemCount = count;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnHeaderViewCallback(OnHeaderViewCallback callback) {
        this.callback = callback;
    }

    public interface OnHeaderViewCallback {
        void onTagSelected(String name);
    }

    public void syncTaoItem() {
        // On success it marks syncing, shows a toast and refreshes the indicator; an error leaves
        // the state as it was.
        TaoItemSync.startSync(false, new TaoItemSyncState() {
            @Override
            public void onSuccess() {
                syncing = true;
                ToastUtils.showToast(getContext(), "数据同步中，不影响其他操作");
                checkImageShow();
            }

            @Override
            public void onError() {

            }
        });

    }


    /**
     * The call sites choose the behaviour. (false, false) only refreshes the indicator. (true,
     * false) from the broadcast shows the pending toast, or starts sync at once when idle. (true,
     * true) from a tap asks for confirmation first. It returns at once when sync is unavailable.
     */
    public void syncUpdate(boolean showTip, boolean showConfirm) {
        if (!TaoItemSettings.isTaoItemAvailable()) return;
        TaoItemSync.checkSyncStatus(new TaoItemState() {
            @Override
            public void onPending() {
                syncing = true;
                if (showTip) {
                    ToastUtils.showToast(getContext(), "数据同步中，不影响其他操作");
                }
                checkImageShow();
            }

            @Override
            public void onIdle() {
                syncing = false;
                checkImageShow();
                if (showTip) {
                    if (showConfirm) {
                        // Builds the description with two bold colored spans, then a dialog whose
                        // cancel just dismisses and whose confirm starts syncTaoItem before
                        // dismissing.
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append("仅同步你当前在「淘宝」购物车和收藏夹中 ").append("家居装修类", new TextBlodColorSpan(0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE).append(" 的商品，后可通过此功能 ")
                                .append("手动", new TextBlodColorSpan(0), Spannable.SPAN_INCLUSIVE_EXCLUSIVE).append(" 更新。");
                        DesignerDialogBuilder dialogBuilder = new DesignerDialogBuilder();
                        dialogBuilder.setTitle("是否开始同步？");
                        dialogBuilder.setDesc(builder);
                        dialogBuilder.setCancelButton("取消", new BaseDialogInterface() {
                            @Override
                            public void bindView(DialogFragment fragment, View view) {
                                fragment.dismissAllowingStateLoss();
                            }
                        });
                        dialogBuilder.setConfirmButton("同步", new BaseDialogInterface() {
                            @Override
                            public void bindView(DialogFragment fragment, View view) {
                                syncTaoItem();
                                fragment.dismissAllowingStateLoss();
                            }
                        });
                        DesignerDialogUtil.show(dialogBuilder.build());
                    } else {
                        syncTaoItem();
                    }
                }
            }

            @Override
            public void onError() {
                // A failed check is shown the same way as idle.
                syncing = false;
                checkImageShow();
            }
        });
    }
}
