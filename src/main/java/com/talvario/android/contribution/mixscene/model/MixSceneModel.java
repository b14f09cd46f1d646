/*
 * Converts a ContributionModel into an editable mix-scene view and back. fromContribution splits
 * the flat material list into one standalone image, an optional link-scene entry and named groups
 * of images keyed by each image's groupId attribute. It also copies the title, house description
 * and cover details into SceneInfo and a cover image. toContribution reverses this into a model
 * supplied by the caller: it flattens group images back into materials and writes group ids, names
 * and child sceneIds as JSON. setLinkScene can replace the link-scene entry between the two calls.
 */
package com.talvario.android.contribution.mixscene.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvario.android.contribution.constants.ContributionConstants;
import com.talvario.android.contribution.model.ContributionHouseDesc;
import com.talvario.android.contribution.model.ContributionImage;
import com.talvario.android.contribution.model.ContributionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Fields are public and set directly. toContribution expects info, coverImage and groups to be
 * non-null, which fromContribution always ensures.
 */
public class MixSceneModel {

    public SceneInfo info;
    public ContributionImage coverImage;
    /**
     * The material that has no groupId attribute and is not of type Link_Scene; if several exist,
     * the last one read wins.
     */
    public ContributionImage image;
    public List<Group> groups;
    public ContributionImage linkSceneImage;

    public static MixSceneModel fromContribution(ContributionModel model) {
        MixSceneModel mixModel = new MixSceneModel();
        SceneInfo sceneInfo = new SceneInfo();
        mixModel.info = sceneInfo;
        sceneInfo.title = model.title;
        // Area, budget, style tag, room counts and apartment are read only when houseDesc exists.
        // Without it they keep their defaults, and the style tag stays null even if styleTags is
        // present.
        if (model.houseDesc != null) {
            sceneInfo.area = model.houseDesc.area;
            // Shrinks the stored budget by a factor of 1,000,000, so 3,000,000 becomes 3.0; zero
            // maps straight to 0.
            sceneInfo.budget = model.houseDesc.budget == 0 ? 0 : (model.houseDesc.budget / 100d) / 10000d;
            // Only the first style tag is kept.
            sceneInfo.styleTag = model.styleTags == null || model.styleTags.isEmpty() ? null : model.styleTags.get(0);
            sceneInfo.livingRoomCount = model.houseDesc.livingRoomCount;
            sceneInfo.bedRoomCount = model.houseDesc.bedRoomCount;
            sceneInfo.bathRoomCount = model.houseDesc.bathRoomCount;
            sceneInfo.apartment = ApartmentInfo.fromHouseDesc(model.houseDesc);
        }

        ContributionImage cover = new ContributionImage();
        mixModel.coverImage = cover;
        cover.url = model.cover;
        cover.summary = model.summary;
        cover.width = model.width;
        cover.height = model.height;

        mixModel.groups = new ArrayList<>();
        // Groups already stored in the model are recreated in order with empty image lists, and
        // entries that are not JSONObjects are skipped. Their children arrays are not read, since
        // membership is rebuilt from each image's groupId below.
        if (model.groups != null) {
            for (Object o : model.groups) {
                if (o instanceof JSONObject) {
                    Group group = new Group();
                    group.id = ((JSONObject) o).getString("id");
                    group.name = ((JSONObject) o).getString("name");
                    group.images = new ArrayList<>();
                    mixModel.groups.add(group);
                }
            }
        } else {
            // Without stored groups, one default group is created per SPACE_SCENE entry with a
            // fresh random id, so the ids differ on each call.
            for (String scene : ContributionConstants.SPACE_SCENE) {
                Group group = new Group();
                group.id = UUID.randomUUID().toString();
                group.name = scene;
                group.images = new ArrayList<>();
                mixModel.groups.add(group);
            }
        }

        if (model.materials != null) {
            for (ContributionImage image : model.materials) {
                // A Link_Scene material is held separately and never joins a group; if there are
                // several, the last one wins.
                if ("Link_Scene".equals(image.type)) {
                    mixModel.linkSceneImage = image;
                    continue;
                }

                if (image.attr != null && image.attr.containsKey("groupId")) {
                    String groupId = image.attr.getString("groupId");
                    Group group = null;
                    // Linear search by id; the first group with a matching id receives the image.
                    for (Group group1 : mixModel.groups) {
                        if (group1.id.equals(groupId)) {
                            group = group1;
                            break;
                        }
                    }

                    // A groupId not found among the groups creates a new group named by the
                    // image's groupName attribute and appended after the existing ones. Later
                    // images with the same id then join it.
                    if (group == null) {
                        group = new Group();
                        group.id = groupId;
                        group.name = image.attr.getString("groupName");
                        group.images = new ArrayList<>();
                        mixModel.groups.add(group);
                    }

                    group.images.add(image);
                } else {
                    mixModel.image = image;
                }
            }
        }

        return mixModel;
    }

    public ContributionModel toContribution(ContributionModel model) {
        // Materials are rebuilt from scratch in a fixed order: the standalone image, then the
        // link-scene image, then each group's images in group order.
        model.materials = new ArrayList<>();

        if (image != null) {
            model.materials.add(image);
        }

        if (linkSceneImage != null) {
            model.materials.add(linkSceneImage);
        }

        model.groups = new JSONArray();
        // Empty groups are still written, so they reappear when the model is read back with
        // fromContribution.
        for (Group group : groups) {
            JSONObject groupJson = new JSONObject();
            groupJson.put("id", group.id);
            groupJson.put("name", group.name);

            JSONArray ids = new JSONArray();
            for (ContributionImage image : group.images) {
                model.materials.add(image);
                // Each group image must carry a non-null attr. Its sceneId is listed as a child,
                // and its groupId attribute stays on the image for the next fromContribution.
                ids.add(image.attr.get("sceneId"));
            }
            groupJson.put("children", ids);

            model.groups.add(groupJson);
        }

        model.cover = coverImage.url;
        model.summary = coverImage.summary;
        model.width = coverImage.width;
        model.height = coverImage.height;

        // A fresh house description replaces the old one, so house fields not set below are not
        // carried over.
        model.houseDesc = new ContributionHouseDesc();
        // Without apartment info, the address, community and location fields keep the new object's
        // defaults.
        if (info.apartment != null) {
            info.apartment.copyTo(model.houseDesc);
        }
        model.houseDesc.bedRoomCount = info.bedRoomCount;
        model.houseDesc.bathRoomCount = info.bathRoomCount;
        model.houseDesc.livingRoomCount = info.livingRoomCount;
        model.title = info.title;
        model.houseDesc.area = info.area;
        // A null style tag leaves the model's existing styleTags untouched rather than clearing
        // them.
        if (info.styleTag != null) {
            model.styleTags = Collections.singletonList(info.styleTag);
        }
        // Inverse of the division in fromContribution. The result is rounded to the nearest unit,
        // so 12.5 gives 12,500,000.
        model.houseDesc.budget = Math.round(info.budget * 100d * 10000d);
        return model;
    }

    public void setLinkScene(JSONObject linkScene) {
        // sampleInfo is held as a JSON string inside linkScene and is parsed here. If parsing
        // yields null, the current linkSceneImage is kept.
        JSONObject sampleInfo = JSON.parseObject(linkScene.getString("sampleInfo"));
        if (sampleInfo == null) {
            return;
        }
        linkSceneImage = new ContributionImage();
        linkSceneImage.summary = sampleInfo.getString("indexDescription");
        linkSceneImage.title = sampleInfo.getString("title");
        linkSceneImage.type = "Link_Scene";
        linkSceneImage.relateId = linkScene.getString("contentId");
        linkSceneImage.relateType = sampleInfo.getString("type");
        // Details of the linked sample are copied into attr, with sampleId taken from the outer
        // object's id and relateId from its contentId.
        linkSceneImage.attr = new JSONObject();
        linkSceneImage.attr.put("cover", sampleInfo.get("cover"));
        linkSceneImage.attr.put("styleTags", sampleInfo.get("styleTags"));
        linkSceneImage.attr.put("houseDesc", sampleInfo.get("houseDesc"));
        linkSceneImage.attr.put("postTime", sampleInfo.get("postTime"));
        linkSceneImage.attr.put("sampleId", linkScene.get("id"));
        linkSceneImage.attr.put("label", "全屋漫游");
    }

    /**
     * Flat copy of the apartment and location part of a house description; copyTo writes it back.
     */
    public static class ApartmentInfo {

        public String address;
        public String communityName;
        public String communityId;
        public String apartmentId;
        public String houseMetaId;
        public String apartmentCover;
        public double latitude;
        public double longitude;
        public String provCode;
        public String cityCode;
        public String districtCode;

        public static ApartmentInfo fromJson(JSONObject json) {
            ApartmentInfo info = new ApartmentInfo();
            info.address = json.getString("address");
            info.communityName = json.getString("communityName");
            info.communityId = json.getString("communityId");
            // apartmentId is not read from the JSON; each call assigns a new random UUID.
            info.apartmentId = UUID.randomUUID().toString();
            // JSON keys differ from field names here and below: metaId, layoutPic, province, city
            // and district fill houseMetaId, apartmentCover and the three codes.
            info.houseMetaId = json.getString("metaId");
            info.apartmentCover = json.getString("layoutPic");
            info.latitude = json.getDouble("latitude");
            info.longitude = json.getDouble("longitude");
            info.provCode = json.getString("province");
            info.cityCode = json.getString("city");
            info.districtCode = json.getString("district");
            return info;
        }

        public static ApartmentInfo fromHouseDesc(ContributionHouseDesc houseDesc) {
            ApartmentInfo info = new ApartmentInfo();
            info.address = houseDesc.address;
            info.communityName = houseDesc.communityName;
            info.communityId = houseDesc.communityId;
            info.apartmentId = houseDesc.apartmentId;
            info.houseMetaId = houseDesc.houseMetaId;
            info.apartmentCover = houseDesc.apartmentCover;
            // Without lbsInfo, the coordinates stay 0 and the region codes stay null.
            if (houseDesc.lbsInfo != null) {
                info.latitude = houseDesc.lbsInfo.lat;
                info.longitude = houseDesc.lbsInfo.lon;
                info.provCode = houseDesc.lbsInfo.provCode;
                info.cityCode = houseDesc.lbsInfo.cityCode;
                info.districtCode = houseDesc.lbsInfo.districtCode;
            }
            return info;
        }

        public void copyTo(ContributionHouseDesc houseDesc) {
            houseDesc.address = address;
            houseDesc.communityName = communityName;
            houseDesc.communityId = communityId;
            houseDesc.apartmentId = apartmentId;
            houseDesc.houseMetaId = houseMetaId;
            houseDesc.apartmentCover = apartmentCover;
            // A new LBSInfo is always created, so a description read without one comes back with
            // zero coordinates and null codes.
            houseDesc.lbsInfo = new ContributionHouseDesc.LBSInfo();
            houseDesc.lbsInfo.lat = latitude;
            houseDesc.lbsInfo.lon = longitude;
            houseDesc.lbsInfo.provCode = provCode;
            houseDesc.lbsInfo.cityCode = cityCode;
            houseDesc.lbsInfo.districtCode = districtCode;
        }
    }

    /**
     * Editable scene summary. budget holds the stored budget divided by 1,000,000, and the room
     * counts are strings copied unchanged from the house description.
     */
    public static class SceneInfo {

        public ApartmentInfo apartment;
        public double area;
        public double budget;
        public String styleTag;
        public String livingRoomCount;
        public String bedRoomCount;
        public String bathRoomCount;
        public String title;
    }

    /**
     * A named set of images. id is matched against each image's groupId attribute, and the images'
     * sceneIds are written as the group's children on save.
     */
    public static class Group {

        public String id;
        public String name;
        public List<ContributionImage> images;
    }
}
