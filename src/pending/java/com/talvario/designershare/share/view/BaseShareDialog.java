/*
 * Base fragment for share sheets. setContent supplies the ShareData, and initShareData turns its
 * share type list into ShareItem entries. startShare sends a chosen item to its action: types 0
 * and 1 are the two WeChat targets, and 11 is report. Subclasses build the view, call
 * initShareData and dismiss through the shared ShareDialogCallback. setContent must come before
 * initShareData and any share action, because both read the content it stores.
 */
package com.talvario.designershare.share.view;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.talvario.appinfo.AppGlobals;
import com.talvario.designershare.report.ReportDataEntry;
import com.talvario.designershare.report.ReportFragment;
import com.talvario.designershare.share.data.ShareItem;
import com.talvario.designershare.share.util.WRKShareUtil;
import com.talvario.entry.ShareData;
import com.talvario.utils.UTUtil;
import com.taobao.ihomed.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseShareDialog extends Fragment {
    public interface ShareDialogCallback {
        void dismiss();
    }

    /**
     * Starts empty, so initShareData adds nothing until setContent replaces this list with the one
     * from the content.
     */
    public List<Integer> typeList = new ArrayList<>();

    private ShareData shareData;

    public ShareDialogCallback callback;

    public void setContent(ShareData shareData) {
        this.shareData = shareData;
        // The list is taken from shareData as it is, so shareData must be non-null here.
        typeList = shareData.getShareTypeList();
    }


    public void setShareDialogCallback(ShareDialogCallback callback) {
        this.callback = callback;
    }


    /**
     * initShareData appends without clearing first, so calling it twice adds every entry twice.
     */
    public List<ShareItem> mShareItems = new ArrayList<>();

    public void initShareData() {
        for (int i = 0; i < typeList.size(); i++) {
            // Types other than 0, 1 and 11 are skipped. Example: a list [1, 5, 11] yields two
            // items, WeChat then report, in that order.
            switch (typeList.get(i)) {
                case 0:
                    mShareItems.add(new ShareItem(0, getResources().getString(R.string.share_wechat_friends), R.drawable.share_wechat_friends));
                    break;
                case 1:
                    mShareItems.add(new ShareItem(1, getResources().getString(R.string.share_wechat), R.drawable.share_wechat));
                    break;
                case 11:
                    mShareItems.add(new ShareItem(11, getResources().getString(R.string.share_report), R.drawable.share_report));
                    break;
                default:
                    break;
            }
        }
    }

    public void startShare(ShareItem shareItem) {
        // The item type and the target passed to shareToWx differ. Type 1 calls shareToWechat,
        // which passes 0, and type 0 calls shareToWechatFriends, which passes 1.
        switch (shareItem.type) {
            case 1:
                shareToWechat();
                break;
            case 0:
                shareToWechatFriends();
                break;
            case 11:
                report();
                break;
            default:
        }
    }


    public void report() {
        // Without content nothing happens. Otherwise the four report fields are copied into a
        // ReportDataEntry, and the report page is opened from the host activity.
        if (shareData != null) {
            ReportDataEntry dataEntry = new ReportDataEntry();
            dataEntry.setContent(shareData.getReportContent());
            dataEntry.setPlatform(shareData.getReportPlatform());
            dataEntry.setSource(shareData.getReportSource());
            dataEntry.setSourceId(shareData.getReportSourceId());
            ReportFragment.goReport(getActivity(), dataEntry);
        }
    }


    public void shareToWechat() {
        // The share is sent only when WeChat is installed and supports the API, but the click
        // event below is tracked either way.
        if (WRKShareUtil.getInstance().isWeiXinAppInstall() && WRKShareUtil.getInstance().isWXAppSupportAPI()) {
            WRKShareUtil.getInstance().shareToWx(shareData, AppGlobals.getApplication(), 0);
        }
        //ut
        if (!TextUtils.isEmpty(shareData.getPageName())) {
            Map<String, String> params = new HashMap<>();
            params.put("DesignID", shareData.getId());
            UTUtil.clickEventTrack(shareData.getPageName(), "hsDesignerApp.designdetail.wechatMoments", params);
        }
    }


    public void shareToWechatFriends() {
        // Same steps as shareToWechat, with target 1 and the "wechatfriends" event name.
        if (WRKShareUtil.getInstance().isWeiXinAppInstall() && WRKShareUtil.getInstance().isWXAppSupportAPI()) {
            WRKShareUtil.getInstance().shareToWx(shareData, AppGlobals.getApplication(), 1);
        }
        //ut
        if (!TextUtils.isEmpty(shareData.getPageName())) {
            Map<String, String> params = new HashMap<>();
            params.put("DesignID", shareData.getId());
            UTUtil.clickEventTrack(shareData.getPageName(), "hsDesignerApp.designdetail.wechatfriends", params);
        }
    }

}
