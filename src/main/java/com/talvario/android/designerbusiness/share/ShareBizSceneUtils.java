/*
 * Maps a share scene string to what each share flow needs: which channels are allowed, the
 * channelCode and _s parameters added to shared web links, the report entry category, and the page
 * name, click event and parameters for click tracking. Each method switches on the scene string,
 * so a null scene throws NullPointerException, while an unknown scene falls to a default branch.
 * trackShare joins the tracking helpers and sends an event only when both getPageName and
 * getShareClickEvent return non-empty values, with parameters built by buildShareTrackParams.
 */
package com.talvario.android.designerbusiness.share;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.talvario.android.designerbusiness.orange.DesignerConfig;
import com.talvario.cc.CCManager;
import com.talvario.panel.report.DesignerReportContent;
import com.talvario.panel.report.ReportEntry;
import com.talvario.panel.share.DesignerShareContent;
import com.talvario.utils.UTUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 业务场景相关的工具类
 */
public class ShareBizSceneUtils {


    /**
     * 判断该渠道是否允许分享：渠道不在配置的过滤列表中时返回true
     */
    public static boolean shouldFilterShare(String shareBizScene, String shareChannelId, DesignerShareContent content) {
        String filterKey;
        switch (shareBizScene) {
            case "biz_3dwork_detail":
            case "biz_mywork_detail":
                filterKey = "3dwork_filter";
                break;
            case "biz_h5":
                //h5内部的分享，根据配置云控开关控制
                filterKey = "h5_filter";
                break;
            case "designer_share_couponlist":
                //优惠券分享列表
                filterKey = "share_coupon_filter";
                break;
            case "ihome_xuanpin":
                //单个分享 单品分享
                filterKey = "share_single_filter";
                break;
            case "ihome_xuanpin_list":
                //分享列表
                filterKey = "share_list_filter";
                break;
            case "designer_shop":
                //店铺分享
                filterKey = "share_shop_filter";
                break;
            case "designer_pull_new":
                //拉新分享
                filterKey = "pull_new_filter";
                break;

            // Course and live scenes use the same fallback key as every unlisted scene.
            case "biz_course_detail":
            case "biz_live":
            default:
                filterKey = "default_filter";
                break;

        }
        return isFilteredOut(filterKey, shareChannelId);
    }

    /**
     * Returns true whenever the filter cannot be resolved: an empty key, no share_config value, or
     * no list under the key. Only a channel id found in the list gives false. Example: if
     * h5_filter lists channel id A, biz_h5 with A returns false and any other id returns true.
     */
    private static boolean isFilteredOut(String filterKey, String shareChannelId) {
        if (TextUtils.isEmpty(filterKey)) {
            return true;
        }
        // The cast is unchecked, so a config value of another type fails with ClassCastException
        // when the map is used.
        Map<String, List<String>> filterConfig = (Map<String, List<String>>) DesignerConfig.getInstance().getConfigValue("share_config");
        if (filterConfig == null) {
            return true;
        }
        List<String> filterChannel = filterConfig.get(filterKey);
        if (filterChannel == null) {
            return true;
        }
        return !filterChannel.contains(shareChannelId);
    }


    /**
     * 给H5地址添加相应的渠道参数
     */
    public static String appendShareParams(@NonNull String webUrl, @NonNull String shareBizScene, @NonNull String shareParam) {
        try {
            Uri uri = Uri.parse(webUrl);
            // Opaque URIs such as mailto: cannot take query parameters, so they are returned
            // unchanged.
            if (uri.isHierarchical()) {
                Uri.Builder builder = uri.buildUpon();

                // Only the four scenes known to getChannelCode get channelCode. For example,
                // biz_h5 with shareParam x turns a URL ending ?a=1 into one ending
                // ?a=1&channelCode=<its code>&_s=x.
                String channelCode = getChannelCode(shareBizScene);
                if (!TextUtils.isEmpty(channelCode)) {
                    builder.appendQueryParameter("channelCode", channelCode);
                }
                if (!TextUtils.isEmpty(shareParam)) {
                    builder.appendQueryParameter("_s", shareParam);
                }
                webUrl = builder.build().toString();
            }
        } catch (Exception e) {
        }
        // webUrl is reassigned only after a successful build, so any exception returns the
        // original string.
        return webUrl;
    }

    /**
     * 构建上报Entry
     */
    public static ReportEntry buildReportEntry(String shareBizScene, @NonNull DesignerReportContent reportContent) {
        switch (shareBizScene) {
            case "biz_course_detail":
                return new ReportEntry("COLLEGE", "LEARN", reportContent.getReportId(), reportContent.getReportContent());
            case "biz_3dwork_detail":
                return new ReportEntry("DESIGN", "3D", reportContent.getReportId(), reportContent.getReportContent());
            case "biz_live":
                return new ReportEntry("LIVE", "LIVE", reportContent.getReportId(), reportContent.getReportContent());
            // Scenes without a category get null type and subtype but still carry the report id
            // and content.
            default:
                return new ReportEntry(null, null, reportContent.getReportId(), reportContent.getReportContent());
        }
    }

    /**
     * A null result makes appendShareParams leave out channelCode.
     */
    public static String getChannelCode(String shareBizScene) {

        switch (shareBizScene) {
            case "biz_course_detail":
                return "2020080312178";
            case "biz_3dwork_detail":
                return "2020080312175";
            case "biz_live":
                return "2020080312179";
            case "biz_h5":
                return "2020080312177";
            default:
                return null;
        }

    }

    @NonNull
    public static String getShareClickEvent(String shareBizScene) {
        switch (shareBizScene) {
            case "biz_course_detail":
                return "courseShareClick";
            case "biz_2dwork_detail":
            case "biz_3dwork_detail":
                return "designShareClick";

            case "ihome_xuanpin_list":
            case "ihome_xuanpin":
            case "designer_shop":
            case "biz_mywork_detail":
                return "sharewechatClick";
            case "designer_pull_new":
                return "wechatSharingClick";
            default:
                return "";
        }
    }

    /**
     * share_channel is always present. Only designer_shop and biz_mywork_detail reach the
     * sharetype lookup, because every other case returns early.
     */
    public static Map<String, String> buildShareTrackParams(String shareBizScene, String shareChannelId, DesignerShareContent content) {
        Map<String, String> utParam = new HashMap<>();
        utParam.put("share_channel", shareChannelId);
        // biz_2dwork_detail reports "toppingVirtualPic" and biz_3dwork_detail reports
        // "hsToppingFullhouse".
        switch (shareBizScene) {
            case "biz_2dwork_detail":
                utParam.put("design_type", "toppingVirtualPic");
                // 2D设计类型，直接返回
                return utParam;
            case "biz_3dwork_detail":
                utParam.put("design_type", "hsToppingFullhouse");
                return utParam;

            case "designer_pull_new":
                //role_type字段：用户角色
                String role = (String) CCManager.callForValue("userAuth", "getRoleName", null, "role");
                utParam.put("role_type", role);
                return utParam;
            case "designer_shop":
                if ("designer_shop".equalsIgnoreCase(shareBizScene)) {
                    // Missing shop info throws inside the try and is only printed, so the map
                    // simply lacks shop_id.
                    try {
                        utParam.put("shop_id", content.getShopInfo().shopId);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
                break;
            case "biz_mywork_detail":
                break;
            default:
                return utParam;

        }
        // Reached only through the two break cases, and content is dereferenced here without a
        // null check.
        if (content.getExtParams() != null && content.getExtParams().containsKey("sharetype")) {
            utParam.put("sharetype", content.getExtParams().get("sharetype"));
        }
        return utParam;
    }

    @NonNull
    public static String getPageName(String shareBizScene) {
        switch (shareBizScene) {

            case "biz_course_detail":
                return "Page_courseDetail";
            case "biz_live":
                return "Page_designerLive";
            case "biz_h5":
                return "Page_h5";
            case "biz_2dwork_detail":
            case "biz_3dwork_detail":
                return "Page_designerDesignDetail";
            case "ihome_xuanpin_list":
                return "Page_posterviewer";
            case "ihome_xuanpin":
                return "Page_singleposterviewer";
            case "designer_pull_new":
                return "Page_invitePoster";
            case "designer_shop":
                return "Page_shopposterviewer";
            case "biz_mywork_detail":
                return "Page_myCaseDedail";
            default:
                return "";
        }
    }

    /**
     * 分享埋点
     */
    public static void trackShare(String shareBizScene, String shareChannelId, DesignerShareContent content) {
        // Example: ihome_xuanpin_list gives Page_posterviewer and sharewechatClick, so it is
        // tracked with share_channel plus any sharetype.
        String pageName = getPageName(shareBizScene);
        String clickEvent = getShareClickEvent(shareBizScene);
        if (!TextUtils.isEmpty(pageName) && !TextUtils.isEmpty(clickEvent)) {
            UTUtil.clickEventTrack(pageName, clickEvent, buildShareTrackParams(shareBizScene, shareChannelId, content));

        }
    }


}
