/*
 * Describes the publishing rules a business channel applies to a contribution. These cover minimum
 * and maximum counts of spaces, anchors and materials, daily and total post caps, and switches for
 * pre-audit, pinning, a required apartment or brand, and category checks. All fields are plain
 * public values with no validation. Counts default to 0 and flags to false when they are never
 * set.
 */
package com.talvario.android.contribution.model;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ContributionBizLimit implements IMTOPDataObject, Serializable {

    public String publishPlatform;
    public String roamType;
    public String bizCode;
    public String bizType;

    public String deliveryType;// 发布渠道
    public String bizTags;

    public List<String> roleTypeLimit;// 限制角色

    public int maxSpaceNum;// 允许带空间数量
    public int minSpaceNum;//最小空间数量
    public int maxAnchorNum;// 允许带坑位数量
    public int minAnchorNum;//最小坑位数量
    public int maxMaterialNumPerSpace;// 每个空间素材限制数量
    public int minMaterialNumPerSpace;//每个空间的最小素材数量
    public int maxAnchorNumPerMaterial;// 每个素材可带坑位数
    public int minAnchorNumPerMaterial;// 每个素材最小可带坑位数
    public int dailyPostLimitNum;// 每日发布上限
    public int totalPostLimitNum;// 总发布上限

    public boolean skipPoolCheck;

    public boolean isContainCommision;// 是否要求入驻佣金
    public boolean isPreAudit;// 是否进行预审
    public boolean isTop;// 是否允许置顶
    public boolean needApartment;// 是否需要空间
    public boolean apartmentCanBeNull;// 空间是否允许为空
    public boolean needStore;// 是否需要品牌
    public boolean storeCanBeNull;// 品牌是否允许为空
    public boolean itemCategoryCheck;// 选品类目是否开启限制

    public List<String> arrowPointsLimit;// 允许的箭头标签
}
