/*
 * Assembles a share panel's item list from a PanelBuilder and routes item clicks to share, report
 * or custom handlers. The private constructor fills panelItemList once, in a fixed sequence: share
 * items, copy link, report, caller operations, then save-image and short-link for certain biz
 * codes. It also records a click listener for every Custom item. show() checks its preconditions,
 * sets a static showing flag, and leaves a dialog fragment chosen by biz code in the static
 * tmpFragment, which DesignerPanelProxyActivity displays. Until onPanelDismiss clears this state,
 * any show() call on any instance returns early.
 */
package com.talvario.designergroupshare;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talvario.designergroupshare.beans.PanelItem;
import com.talvario.designergroupshare.beans.PanelItemType;
import com.talvario.designergroupshare.channels.DesignerShareFactory;
import com.talvario.designergroupshare.customops.report.DesignerReportFactory;
import com.talvario.designergroupshare.interfaces.OnPanelItemClickListener;
import com.talvario.designergroupshare.panels.DefaultShareDialogFragment;
import com.talvario.designergroupshare.panels.PullNewPanelDialogFragment;
import com.talvario.designergroupshare.panels.ShareListPanelDialogFragment;
import com.talvario.log.DesignerLog;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.custom.ICustomPanelOperation;
import com.talvario.panel.share.DesignerShareContent;
import com.taobao.android.nav.Nav;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设计师分享面板核心类：封装UI层，Data层，以及业务功能触发点
 */
public class DesignerPanel implements Serializable {
    public static final String TAG = "DesignerPanel";

    /**
     * 构造函数私有，外部通过build创建
     */
    private DesignerPanel(@NonNull Context context, @NonNull PanelBuilder panelBuilder) {
        this.context = context;
        this.panelBuilder = panelBuilder;

        // 配置面板操作项
        configurePanelItemData(panelBuilder);
    }

    //面板构建参数
    @NonNull
    private final PanelBuilder panelBuilder;
    //操作面板数据
    private final List<PanelItem> panelItemList = new ArrayList<>();
    //存储自定义Item点击回调
    private final Map<PanelItem, OnPanelItemClickListener> customItemListenerMap = new HashMap<>();

    /**
     * Not final because onPanelDismiss sets it to null; after that, show() fails its
     * FragmentActivity check and returns.
     */
    private Context context;

    /**
     * Item data is assembled in the constructor, so the builder's share content, report content
     * and operations must be set before this call; the item list is not rebuilt when the builder
     * changes later.
     */
    public static DesignerPanel build(@NonNull Context context, @NonNull PanelBuilder panelBuilder) {
        return new DesignerPanel(context, panelBuilder);
    }

    /**
     * 根据业务类型配置面板显示
     */
    private void configurePanelItemData(PanelBuilder panelBuilder) {
        // Insertion order here does not decide display order: getOperationCollection sorts by
        // PanelItem's natural ordering.
        String bizCode = panelBuilder.getBizCode();
        DesignerShareContent shareContent = panelBuilder.getShareContent();

        // 分享功能按钮
        if (shareContent != null) {
            List<PanelItem> shareOperationList = DesignerShareFactory.getVisiblePanelItems(bizCode, shareContent);
            panelItemList.addAll(shareOperationList);
        }

        // 复制链接功能按钮
        if (shareContent != null) {
            ICustomPanelOperation copyOperation = DesignerShareFactory.createCopyOperation(shareContent);
            // "copy_link" is stored as the item's backup string; caller operations below get an
            // empty one.
            addCustomOperationItem(copyOperation, "copy_link");
        }

        // 举报功能按钮
        if (panelBuilder.getReportContent() != null) {
            PanelItem reportPanelItem = DesignerReportFactory.createReportItem();
            panelItemList.add(reportPanelItem);
        }

        // 自定义操作按钮
        List<ICustomPanelOperation> operationList = panelBuilder.getOperations();
        // Null entries in the caller's operation list are skipped rather than added.
        if (operationList != null && !operationList.isEmpty()) {
            for (ICustomPanelOperation operation : operationList) {
                if (operation != null) {
                    addCustomOperationItem(operation, "");
                }
            }
        }

        //图片保存操作
        boolean panelBizIsPhotoShare = isPhotoShareBiz(bizCode);
        if (panelBizIsPhotoShare) {
            ICustomPanelOperation saveImageOperation = DesignerShareFactory.createSaveImageOperation(shareContent);
            addCustomOperationItem(saveImageOperation, "designerAppSaveImage");

            // The short-link item joins the save-image item only for TaoPassword share content, so
            // a "designer_pull_new" panel shows save-image but never short-link.
            if (shareContent != null && shareContent.isTaoPasswordShare() && !"designer_pull_new".equalsIgnoreCase(bizCode)) {
                ICustomPanelOperation shortLinkOperation = DesignerShareFactory.createShortLinkOperation(shareContent);
                addCustomOperationItem(shortLinkOperation, "designerAppSaveImage");
            }
        }
    }

    //添加自定义面板分享操作Item
    private void addCustomOperationItem(@NonNull ICustomPanelOperation operation, String backup) {
        PanelItem customPanelItem = new PanelItem(PanelItemType.Custom, backup, operation.getIcon(), operation.getName(), operation.priority());
        panelItemList.add(customPanelItem);

        // The listener captures the operation and reads the biz code at click time, passing it to
        // onOperate.
        OnPanelItemClickListener onPanelItemClickListener = itemClicked -> {
            if (panelBuilder != null) {
                operation.onOperate(panelBuilder.getBizCode());
            }
        };

        // onPanelItemClick finds this listener by looking up the clicked PanelItem in this
        // HashMap, so the lookup relies on PanelItem's equals and hashCode (identity when it does
        // not override them).
        customItemListenerMap.put(customPanelItem, onPanelItemClickListener);
    }

    //是否为需要保存图片操作的业务
    private boolean isPhotoShareBiz(String bizCode) {
        return "ihome_xuanpin_list".equalsIgnoreCase(bizCode)
                || "ihome_xuanpin".equalsIgnoreCase(bizCode)
                || "designer_share_couponlist".equalsIgnoreCase(bizCode)
                || "designer_pull_new".equalsIgnoreCase(bizCode)
                || "designer_shop".equalsIgnoreCase(bizCode);
    }

    @NonNull
    public List<PanelItem> getOperationCollection(PanelItemType... itemTypes) {
        List<PanelItem> filteredItemList = new ArrayList<>();
        for (PanelItem it : panelItemList) {
            PanelItemType itemType = it.getPanelItemType();
            for (PanelItemType type : itemTypes) {
                if (itemType == type) {
                    filteredItemList.add(it);
                }
            }
        }

        Collections.sort(filteredItemList);
        return filteredItemList;
    }

    public PanelBuilder getPanelBuilder() {
        return panelBuilder;
    }

    /**
     * Resets both static fields, so a new panel can be shown afterwards; the cleared item list
     * means this instance itself cannot be shown again.
     */
    public void onPanelDismiss() {
        this.context = null;
        tmpFragment = null;
        panelItemList.clear();
        customItemListenerMap.clear();
        if (panelBuilder != null && panelBuilder.getListener() != null) {
            panelBuilder.getListener().onDismiss();
        }
        mPanelShowing = false;
    }

    /**
     * Share and Report items go to their factories with the builder's biz code and content; Custom
     * items run the listener stored by addCustomOperationItem, and find none once onPanelDismiss
     * has cleared the map.
     */
    public void onPanelItemClick(PanelItem panelItem) {
        if (panelItem == null) {
            return;
        }

        PanelItemType itemType = panelItem.getPanelItemType();
        switch (itemType) {
            case Share:
                DesignerShareFactory.share(context, panelBuilder.getBizCode(), panelBuilder.getShareContent(), panelItem);
                break;
            case Report:
                DesignerReportFactory.openReport(context, panelBuilder.getBizCode(), panelBuilder.getReportContent(), panelItem);
                break;
            case Custom:
                OnPanelItemClickListener listener = customItemListenerMap.get(panelItem);
                if (listener != null) {
                    listener.onPanelItemClick(panelItem);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static handoff between show() and DesignerPanelProxyActivity.onCreate, which shows whatever
     * fragment is stored here.
     */
    public static DialogFragment tmpFragment;
    /**
     * Static, so it blocks every DesignerPanel instance while any one is showing; only
     * onPanelDismiss sets it back to false.
     */
    private static boolean mPanelShowing = false;

    public void show() {
        if (!(context instanceof FragmentActivity)) {
            DesignerLog.error(TAG, "in DesignerPanel show, the context is not instanceof FragmentActivity!");
            return;
        }

        if (panelItemList == null || panelItemList.isEmpty()) {
            DesignerLog.error(TAG, "in DesignerPanel show, the panelItemList is null or empty!");
            return;
        }

        if (mPanelShowing) {
            DesignerLog.error(TAG, "in DesignerPanel show, the panel is showing, just return!");
            return;
        }

        mPanelShowing = true;

        String bizCode = panelBuilder.getBizCode();
        // "designer_pull_new" also counts as a photo-share biz for the item list but gets its own
        // fragment; any code outside these five uses the default fragment.
        if ("ihome_xuanpin_list".equalsIgnoreCase(bizCode)
                || "ihome_xuanpin".equalsIgnoreCase(bizCode)
                || "designer_share_couponlist".equalsIgnoreCase(bizCode) || "designer_shop".equalsIgnoreCase(bizCode)) {
            tmpFragment = ShareListPanelDialogFragment.newInstance(this);
        } else if ("designer_pull_new".equalsIgnoreCase(bizCode)) {
            tmpFragment = PullNewPanelDialogFragment.newInstance(this);
        } else {
            tmpFragment = DefaultShareDialogFragment.newInstance(this);
        }

        Nav.f(context.getApplicationContext()).A("talvario://m.talvario.com/panelProxy");
        if (panelBuilder != null && panelBuilder.getListener() != null){
            panelBuilder.getListener().onShow();
        }
    }
}
