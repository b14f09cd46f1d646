/*
 * Constants shared by the contribution pages: status strings, publish-type values that the
 * activity list reads from its launch URI, publisher-type lists sent as request filters, and
 * lookup data such as role labels, space names, crop ratios and a pick limit. The publish-type
 * strings ("TopicalSceneV4", "Mix_Scene") and the publisher-type lists ("2d_multi_photo",
 * "mix_scene") are separate vocabularies. The list page pairs one with the other by tab position.
 */
package com.talvario.android.contribution.constants;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContributionConstants {

    public static final String INIT = "init";

    public static final String REGISTERED = "registered";

    public static final String REJECT = "reject";

    public static final String BASIC_FINISHED = "basicFinished";

    public static final String CONFIRM_FINISHED = "confirmFinished";

    public static final String CONFIRM_SUBMITTED = "confirmSubmitted";

    public static final String WIRELESS_BASIC_FINISHED = "wirelessBasicFinished";

    public static final String WIRELESS_CONFIRM_FINISHED = "wirelessConfirmFinished";

    public static final String WIRELESS_CONFIRM_SUBMITTED = "wirelessConfirmSubmitted";


    // 实拍图
    public static final String PUBLISH_TYPE_TOPICAL_SCENE_V4 = "TopicalSceneV4";
    // 长图文
    public static final String PUBLISH_TYPE_MIX_SCENE = "Mix_Scene";

    /**
     * 支持的主题文件类型
     */
    public static final List<String> SUPPORTED_PUBLISHER_TYPE = Arrays.asList("2d_multi_photo", "mix_scene");
    /**
     * Sent as the request filter for the activity list's tab 1; Arrays.asList is fixed-size, so
     * add or remove on it throws UnsupportedOperationException.
     */
    public static final List<String> PUBLISHER_TYPE_TOPICAL_SCENE_V4 = Arrays.asList("2d_multi_photo");
    public static final List<String> PUBLISHER_TYPE_MIX_SCENE = Arrays.asList("mix_scene");

    /**
     * final fixes only the reference; the static block fills it at class initialization with role
     * code keys mapped to display labels.
     */
    public static final Map<String, String> ROLE_TYPE = new HashMap<>();

    static {
        ROLE_TYPE.put("designer", "设计师");
        ROLE_TYPE.put("seller", "商家");
        ROLE_TYPE.put("daren", "达人");
        ROLE_TYPE.put("org", "设计机构");
        ROLE_TYPE.put("brand", "品牌商");
        ROLE_TYPE.put("decora", "装修公司");
    }


    /**
     * Twelve space names in display order.
     */
    public static final List<String> SPACE_SCENE = Arrays.asList(
            "玄关", "客厅", "厨房", "餐厅", "卫生间", "卧室", "次卧", "书房", "儿童房", "衣帽间", "阳台", "走廊");

    /**
     * 素材支持的固定裁剪尺寸
     */
    public static final List<String> DEFAULT_CROP_RATIOS = Arrays.asList("1:1", "3:4", "9:16", "4:3", "16:9");


    public static final int MAX_PICK_COUNT = 5;

}
