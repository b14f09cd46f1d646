/*
 * Holds the per-business-scene settings for the designer share panel. Each lookup switch maps a
 * business key to one of these: a channel code, a tracking page name, a click event name,
 * click-tracking parameters, report entry categories, or which share types are hidden.
 * configureShareLinkBusinessParams adds the scene's channel code and a source value to a share
 * URL. onClickShareItemUt combines the page, event and parameter lookups into one click-tracking
 * call. The three static blacklists are filled once by the static initializer and read by
 * businessSceneShareSupported.
 */
package com.talvario.designergroupshare.utils;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvario.cc.CCManager;
import com.talvario.designergroupshare.customops.report.ReportEntry;
import com.talvario.panel.report.DesignerReportContent;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.UTUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设计师端分享面板业务场景相关工具类
 * 
 */
public class DesignerPanelBusinessSceneUtils {

    // shareList 黑名单
    public static List<String> shareListFilter = new ArrayList<>();
    // invitePoster 黑名单
    public static List<String> pullNewFilter = new ArrayList<>();

    /**
     * Blacklist for every business key that businessSceneShareSupported does not match by name; it
     * holds the same four share types as shareListFilter.
     */
    public static List<String> defaultFilter = new ArrayList<>();

    static {
        // pullNewFilter leaves out "designerAppWeixin", so of the listed types only
        // "designer_pull_new" keeps that share type available.
        shareListFilter.add("wechat_moment");
        shareListFilter.add("qq_friend");
        shareListFilter.add("weibo");
        shareListFilter.add("designerAppWeixin");
        pullNewFilter.add("wechat_moment");
        pullNewFilter.add("qq_friend");
        pullNewFilter.add("weibo");
        defaultFilter.add("wechat_moment");
        defaultFilter.add("qq_friend");
        defaultFilter.add("weibo");
        defaultFilter.add("designerAppWeixin");
    }

    public static String configureShareLinkBusinessParams(@NonNull String shareLink,
            @NonNull String businessScene,
            @NonNull String source) {
        // If parsing or building fails, the original link is returned unchanged. A null
        // businessScene also lands here, because the string switch in getSceneChannelCode throws
        // on null.
        try {
            Uri shareUri = Uri.parse(shareLink);
            if (shareUri.isHierarchical()) {
                Uri.Builder shareUriBuilder = shareUri.buildUpon();

                String channelCode = getSceneChannelCode(businessScene);
                if (!TextUtils.isEmpty(channelCode)) {
                    shareUriBuilder.appendQueryParameter("channelCode", channelCode);
                }

                if (!TextUtils.isEmpty(source)) {
                    shareUriBuilder.appendQueryParameter("_s", source);
                }

                return shareUriBuilder.build().toString();
            } else {
                return shareLink;
            }
        } catch (Exception e) {
            return shareLink;
        }
    }

    public static void onPanelShowUt(String type) {
    }

    /**
     * Tracking is sent only when both the page and the event name are non-empty. "live" has a page
     * but an empty event name, so live share clicks are never tracked.
     */
    public static void onClickShareItemUt(String businessKey, String shareType) {
        String shareElement = getSceneUTClickShareEventName(businessKey);
        String page = getSceneUTPageName(businessKey);
        if (!TextUtils.isEmpty(page) && !TextUtils.isEmpty(shareElement)) {
            Map<String, String> shareParams = getSceneUTClickShareParams(businessKey, shareType);
            UTUtil.clickEventTrack(page, shareElement, shareParams);
        }
    }



    /**
     * Only four scenes have a channel code. Every other key, such as "2dWork" or "shareList",
     * yields null, which configureShareLinkBusinessParams treats as no parameter.
     */
    public static String getSceneChannelCode(String businessKey) {
        switch (businessKey) {
            case "live":
                return "2020080312179";
            case "courseDetail":
                return "2020080312178";
            case "3dWork":
                return "2020080312175";
            case "h5":
                return "2020080312177";
            default:
                return null;
        }

    }


    /**
     * Returns "" rather than null for unknown keys, so the TextUtils.isEmpty check in
     * onClickShareItemUt filters them out.
     */
    @NonNull
    public static String getSceneUTPageName(String businessKey) {
        switch (businessKey) {
            case "live":
                return "Page_designerLive";
            case "courseDetail":
                return "Page_courseDetail";
            case "2dWork":
            case "3dWork":
                return "Page_designerDesignDetail";
            case "shareList":
                return "Page_posterviewer";
            case "h5":
                return "Page_h5";
            case "designer_pull_new":
                return "Page_invitePoster";
            default:
                return "";
        }
    }

    @NonNull
    public static String getSceneUTClickShareEventName(String businessKey) {
        switch (businessKey) {
            case "live":
                return "";
            case "courseDetail":
                return "courseShareClick";
            case "2dWork":
            case "3dWork":
                return "designShareClick";
            case "shareList":
                return "sharewechatClick";
            case "designer_pull_new":
                return "wechatSharingClick";
            default:
                return "";
        }
    }

    /**
     * "share_channel" is always set, and the key adds at most one more entry. For example,
     * ("3dWork", "weibo") gives {share_channel=weibo, design_type=hsToppingFullhouse}.
     */
    public static Map<String, String> getSceneUTClickShareParams(String businessKey, String shareType) {
        Map<String, String> params = new HashMap<>();
        params.put("share_channel", shareType);
        switch (businessKey) {
            case "2dWork":
                params.put("design_type", "toppingVirtualPic");
                break;
            case "3dWork":
                params.put("design_type", "hsToppingFullhouse");
                break;
            case "designer_pull_new":
                // The role is fetched through CCManager each time this is called, so it reflects
                // the role at the moment of the click.
                String role = (String) CCManager.callForValue("userAuth", "getRoleName", null, "role");
                params.put("role_type", role);
        }
        return params;
    }

    /**
     * 设置可以分享的分享平台，根据 valueKey 为key
     * 
     * @param businessKey
     * @param shareType
     * @param shareContent
     * @return
     */
    public static boolean businessSceneShareSupported(String businessKey, String shareType, DesignerShareContent shareContent) {
        // shareContent is not read, so the result depends only on the key and the type. For
        // example, ("designer_pull_new", "designerAppWeixin") gives true, while ("shareList",
        // "designerAppWeixin") gives false.
        switch (businessKey) {
            case "shareList":
            case "shareSingle":
                return !shareListFilter.contains(shareType);
            case "designer_pull_new":
                return !pullNewFilter.contains(shareType);
            default:
                return !defaultFilter.contains(shareType);
        }
    }

    public static ReportEntry getBusinessReportEntry(String businessKey,  @NonNull DesignerReportContent reportContent) {
        switch (businessKey){
            case "courseDetail":
                return new ReportEntry("COLLEGE", "LEARN", reportContent.getReportId(), reportContent.getReportContent());
            case "3dWork":
                return new ReportEntry("DESIGN", "3D", reportContent.getReportId(), reportContent.getReportContent());
            case "live":
                return new ReportEntry("LIVE", "LIVE", reportContent.getReportId(), reportContent.getReportContent());
            case "h5":
            default:
                // "h5" and unknown keys share this entry, with both categories null; only the
                // report id and content are carried over.
                return new ReportEntry(null, null, reportContent.getReportId(), reportContent.getReportContent());
        }
    }
}
