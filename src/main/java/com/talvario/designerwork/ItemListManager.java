/*
 * Holds one work detail for the whole process and derives from it the purchased-item totals and
 * the list of rooms that have items, then opens the item list dialog and the share flow for that
 * work. Callers set the detail with setWorkDetail, which resets every total and runs computeTotals
 * before collectSpaceDetails; the second step depends on the first copying each room's items onto
 * its space entry. The dialog opens at an index into spaceDetails. Sharing either asks the user to
 * finish authentication first, or saves the work and shares a link built from the returned record
 * id, falling back to the detail's own share link.
 */
package com.talvario.designerwork;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talvario.android.designerbusiness.entry.DesignerItemEntry;
import com.talvario.android.designerbusiness.entry.DesignerWorkDetailEntry;
import com.talvario.android.designerbusiness.helper.OperationPanelManager;
import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.appinfo.AppGlobals;
import com.talvario.designerwork.fragment.WorkDetailItemListDialogFragment;
import com.talvario.designerwork.request.MyWorkSaveRequest;
import com.talvario.designerwork.utils.WorkUtils;
import com.talvario.network.TalvarioMtopfit;
import com.talvario.network.interf.IMtopResponse;
import com.talvario.network.interf.IRequestCallback;
import com.talvario.panel.builder.PanelBuilder;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.DesignerDialogUtil;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single shared instance, so the state that one screen sets is what later dialog and share calls
 * read.
 */
public class ItemListManager {

    /**
     * Rooms of the current detail that have purchased items, in sortedSpaceDetails order; indexes
     * into this list are the positions passed to the item list dialog. setWorkDetail rebuilds it
     * in place, so the list object itself never changes.
     */
    private List<DesignerWorkDetailEntry.DataBean.SpaceDetailsBean> spaceDetails = new ArrayList<>();
    /**
     * True while a save request is outstanding, so repeated share taps send only one request; both
     * callbacks clear it.
     */
    private boolean saving;
    private int itemCount;
    /**
     * Sums of the values returned by each item's fee getters; the next-level sums and
     * protectionFee cover only items that carry selectionUserCommission.
     */
    private long commissionFee;
    private long protectionFee;
    private long nextCommissionFee;
    private long nextProtectionFee;

    DesignerWorkDetailEntry.DataBean workDetail;

    public static ItemListManager getInstance() {
        return InstanceHolder.instance;
    }

    private ItemListManager() {
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that creation happen once.
     */
    private static class InstanceHolder {
        private static final ItemListManager instance = new ItemListManager();
    }


    /**
     * Saves the work on the server, then opens the share panel with the record id from the reply.
     * Does nothing without a work detail or while a save is in progress.
     */
    private void saveThenShare(final Context context) {
        if (workDetail == null) {
            return;
        }

        if (saving) {
            return;
        }

        saving = true;

        MyWorkSaveRequest request = new MyWorkSaveRequest();
        request.setHsDesignId(workDetail.hsDesignId);
        TalvarioMtopfit.sendRawRequest(request, new IRequestCallback<IMtopResponse>() {
            @Override
            public void onError(Throwable throwable) {
                saving = false;
                // On a failed request the panel still opens, with an empty record id, so the
                // detail's own share link and design-id URL are used.
                showSharePanel(context, "");
            }

            @Override
            public void onSuccess(IMtopResponse iMtopResponse) {
                saving = false;
                // When the reply is missing or not API-successful, saving is cleared but no panel
                // opens.
                if (null != iMtopResponse && iMtopResponse.isApiSuccess()) {
                    // The record id sits in a data object nested inside the response data.
                    String recId = iMtopResponse.getData().getJSONObject("data").getString("recId");
                    showSharePanel(context, recId);
                }
            }
        });
    }



    /**
     * Builds the share content for the current work and shows it in the operation panel; expects
     * workDetail to be set, since its fields are read without a check.
     */
    private void showSharePanel(Context context, String recId) {
        Map<String, String> args = new HashMap<>();
        args.put("bedroomNum", workDetail.bedRoomNum);
        args.put("livingRoomNum", workDetail.livingRoomNum);
        args.put("bathRoomNum", workDetail.bathRoomNum);
        args.put("area", workDetail.roomArea);
        args.put("itemTotal", String.valueOf(itemCount));
        // sharetype is 2 when there are items and positive commission, 1 for items without
        // commission, and 3 with no items; for example itemCount 4 and commissionFee 0 gives 1.
        if (itemCount > 0 && commissionFee > 0) {
            args.put("sharetype", "2");
        } else if (itemCount > 0){
            args.put("sharetype", "1");
        } else {
            args.put("sharetype", "3");
        }

        PanelBuilder builder = new PanelBuilder("biz_mywork_detail");
        // A non-empty record id switches both the H5 link and the app URL to the new detail pages;
        // otherwise the H5 link comes from shareData and the app URL from hsDesignId.
        builder.setShareContent(new DesignerShareContent(
                workDetail.shareData.title,
                workDetail.shareData.description,
                !TextUtils.isEmpty(recId) ? WorkUtils.getH5NewWorkDetailUrl(recId) : workDetail.shareData.link,
                !TextUtils.isEmpty(recId) ? WorkUtils.getNewWorkDetailUrl(recId) : WorkUtils.getWorkDetailUrl(workDetail.hsDesignId),
                workDetail.shareData.coverUrl,
                "biz_mywork_detail",
                args
        ));
        
        OperationPanelManager.showPanel(context, builder);
    }


    /**
     * Returns an empty string when no detail has been set.
     */
    public String getCaseId() {
        if (workDetail != null) {
            return workDetail.caseId;
        }
        return "";
    }

    public int getItemCount() {
        return itemCount;
    }

    public List<DesignerWorkDetailEntry.DataBean.SpaceDetailsBean> getSpaceDetails() {
        return spaceDetails;
    }

    public long getCommissionFee() {
        return commissionFee;
    }


    public long getProtectionFee() {
        return protectionFee;
    }

    public long getNextCommissionFee() {
        return nextCommissionFee;
    }

    public long getNextProtectionFee() {
        return nextProtectionFee;
    }


    public DesignerWorkDetailEntry.DataBean getWorkDetail() {
        return workDetail;
    }


    /**
     * Opens the item list dialog starting at currentPosition, an index into spaceDetails passed
     * through the fragment arguments. The dialog is shown only when the context is a
     * FragmentActivity; any other context shows nothing.
     */
    public void showItemListDialog(Context context, int currentPosition) {
        Bundle bundle = new Bundle();
        bundle.putInt("currentPosition", currentPosition);

        WorkDetailItemListDialogFragment fragment = new WorkDetailItemListDialogFragment();
        fragment.setArguments(bundle);
        if (context instanceof FragmentActivity) {
            fragment.show(((FragmentActivity) context).getSupportFragmentManager(), "itemList");
        }
    }

    /**
     * Finds the room's position in spaceDetails by a case-insensitive roomId match and opens the
     * dialog there; a null room or no match opens at 0. For example, if the third entry matches,
     * the dialog opens at index 2.
     */
    public void showItemListForRoom(Context context, DesignerWorkDetailEntry.DataBean.SpaceDetailsBean spaceDetailsBean) {
        int index = 0;
        if (spaceDetailsBean != null) {
            if (spaceDetails != null && !spaceDetails.isEmpty()) {
                for (int i = 0; i < spaceDetails.size(); i++) {
                    DesignerWorkDetailEntry.DataBean.SpaceDetailsBean compared = spaceDetails.get(i);
                    if ((compared != null) && compared.roomId.equalsIgnoreCase(spaceDetailsBean.roomId)) {
                        index = i;
                        break;
                    }
                }
            }

        }

        showItemListDialog(context, index);
    }

    /**
     * When user authentication is finished, saves and then shares. Otherwise shows a notice dialog
     * whose confirm button starts authentication and whose cancel button shares at once without
     * saving, using an empty record id.
     */
    public void shareWork(Context context) {
        if (DesignerUserAuthManager.isUserAuthFinished()) {
            saveThenShare(context);
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("完成最后一步入驻").append("\n").append("就能开始带货赚佣金啦");
            // The notice layout is inflated from the application context with no parent, not from
            // the caller's context.
            View view = LayoutInflater.from(AppGlobals.getApplication()).inflate(R.layout.layout_work_detail_notice, null);

            DesignerDialogBuilder dialogBuilder = new DesignerDialogBuilder();
            dialogBuilder.setDesc(builder.toString());
            dialogBuilder.setCustomView(view);
            dialogBuilder.setConfirmButton("立即入驻", new BaseDialogInterface() {
                @Override
                public void bindView(DialogFragment dialog, View clickedView) {
                    UTUtil.clickEventTrack("Page_myCaseDedail", "settleinClick", null);
                    DesignerUserAuthManager.doUserAuth();
                    dialog.dismissAllowingStateLoss();
                }
            });

            dialogBuilder.setCancelButton("仅分享方案", new BaseDialogInterface() {
                @Override
                public void bindView(DialogFragment dialog, View clickedView) {
                    UTUtil.clickEventTrack("Page_myCaseDedail", "shareonly", null);
                    showSharePanel(context, "");
                    dialog.dismissAllowingStateLoss();
                }
            });

            DesignerDialogUtil.show(dialogBuilder.build());
        }
    }

    /**
     * Replaces the current detail and clears the room list and every total before recomputing,
     * because computeTotals only adds to the current sums; passing null leaves the list empty and
     * every total zero.
     */
    public void setWorkDetail(DesignerWorkDetailEntry.DataBean workDetail) {
        this.workDetail = workDetail;
        spaceDetails.clear();
        itemCount = 0;
        commissionFee = 0l;
        protectionFee = 0l;
        nextCommissionFee = 0l;
        nextProtectionFee = 0l;
        // Must run before collectSpaceDetails, which keeps only the rooms whose item lists
        // computeTotals has copied onto them.
        computeTotals();
        collectSpaceDetails();


    }


    /**
     * For each sorted room with a roomId, finds the goods entries with the same roomId and a
     * non-empty item list, copies that list and count onto the room, and adds the fees of each
     * item in it. If spaceGoodsDetailList is null or empty, it returns before adding anything.
     */
    public void computeTotals() {
        if (workDetail == null) {
            return;
        }
        if (workDetail.sortedSpaceDetails != null && !workDetail.sortedSpaceDetails.isEmpty()) {

            for (int i = 0; i < workDetail.sortedSpaceDetails.size(); i++) {
                if (workDetail.spaceGoodsDetailList == null || workDetail.spaceGoodsDetailList.isEmpty()) {
                    return;
                }
                DesignerWorkDetailEntry.DataBean.SpaceDetailsBean spaceDetail = workDetail.sortedSpaceDetails.get(i);
                if (spaceDetail != null && !TextUtils.isEmpty(spaceDetail.roomId)) {

                    String roomId = spaceDetail.roomId;
                   //每个房间循环采购商品的 逻辑
                    for (int j = 0; j < workDetail.spaceGoodsDetailList.size(); j++) {
                        DesignerWorkDetailEntry.DataBean.SpaceGoodsDetail spaceGoodsDetail = workDetail.spaceGoodsDetailList.get(j);
                        if (spaceGoodsDetail != null && spaceGoodsDetail.selectionItemResp != null && !spaceGoodsDetail.selectionItemResp.isEmpty()) {
                            String spaceGoodsRoomId = spaceGoodsDetail.roomId;
                            if (!roomId.equals(spaceGoodsRoomId)) {
                                continue;
                            }
                            //有采购的商品
                            spaceDetail.selectionItemResp = spaceGoodsDetail.selectionItemResp;
                            spaceDetail.count = spaceGoodsDetail.count;
                            // itemCount sums the count fields of matched goods entries, not the
                            // lengths of their item lists.
                            itemCount += spaceGoodsDetail.count;

                            int size = spaceDetail.selectionItemResp.size();
                            //采购商品 数量
                            for (int k = 0; k < size; k++) {
                                DesignerItemEntry selectionItemResp = spaceDetail.selectionItemResp.get(k);
                                if (selectionItemResp == null) {
                                    continue;
                                }

                                if (selectionItemResp.skuList != null && !selectionItemResp.skuList.isEmpty()) {
                                    // Defaults each item's selected SKU to the first in its
                                    // skuList; items with no SKUs keep their current selection.
                                    selectionItemResp.selectedSkuId = selectionItemResp.skuList.get(0).skuId;
                                }

                                //计算当前等级的佣金收益之和
                                commissionFee += selectionItemResp.getSkuCommissionFee();

                                // Next-level fees and the protection fee are added only for items
                                // with selectionUserCommission; for example a protection fee of
                                // 500 and a grade commission fee of 300 add 200 to protectionFee.
                                if (selectionItemResp.selectionUserCommission != null) {
                                    //计算下个等级的佣金佣金 保证金收益之和
                                    nextCommissionFee += selectionItemResp.getSkuNextCommissionFee();
                                    nextProtectionFee += selectionItemResp.getSkuNextGradeProtectionFee();
                                    //当前保证金收益之和 - 当前佣金收益之和
                                    protectionFee += (selectionItemResp.getSkuProtectionFee() - selectionItemResp.getSkuGradeCommissionFee());
                                }
                            }
                        }
                    }

                }


            }

        }
    }


    /**
     * Appends to spaceDetails each non-null sorted room that has a non-empty item list, keeping
     * sorted order; it does not clear the list first, which setWorkDetail does before calling it.
     */
    public void collectSpaceDetails() {
        if (workDetail != null) {
            if (workDetail.sortedSpaceDetails != null && !workDetail.sortedSpaceDetails.isEmpty()) {
                for (int i = 0; i < workDetail.sortedSpaceDetails.size(); i++) {
                    DesignerWorkDetailEntry.DataBean.SpaceDetailsBean spaceDetailsBean = workDetail.sortedSpaceDetails.get(i);
                    if (spaceDetailsBean != null) {
                        //只加入有商品的房间
                        if (spaceDetailsBean.selectionItemResp != null && !spaceDetailsBean.selectionItemResp.isEmpty()) {
                            spaceDetails.add(spaceDetailsBean);
                        }
                    }
                }

            }
        }
    }

}
