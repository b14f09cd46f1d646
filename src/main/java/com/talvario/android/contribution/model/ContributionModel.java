/*
 * Carries a whole contribution draft: tags, type, identifiers, title and summary, the image lists,
 * the chosen cover with its height and width, the house description and grouping data.
 * MultiImageContribution fills images, liteAppCover, height, width and sceneTags as photos are
 * picked and edited.
 */
package com.talvario.android.contribution.model;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.List;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ContributionModel implements IMTOPDataObject, Serializable {

    public List<String> contentTags;//内容标签

    public List<String> styleTags;//样式标签
    public List<String> sceneTags;//空间用途

    public String type;//素材类型
    public String sampleId; //样本ID
    public String status;

    public String id;
    public String summary;
    public String cover;
    public String itemStatus;
    public List<ContributionImage> images;
    public List<ContributionImage> materials;
    public ContributionImage liteAppCover;
    public String title;
    public ContributionHouseDesc houseDesc;
    public String activityId;
    public String materialId;
    public String bizType;
    public String webTag;
    public String publishPlatform;
    public String bizCode;
    public String roamType;
    public String groupId;
    public String groupOwnerId;//所属组长id
    public String draftId;
    public JSONArray groups;
    public int height;
    public int width;
    public String contentId;//内容ID
}
