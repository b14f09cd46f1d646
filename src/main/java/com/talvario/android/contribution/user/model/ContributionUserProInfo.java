/*
 * Holds a user's professional profile and derives progress checks from its roleStage string. No
 * code here sets the fields beyond their defaults. Most Boolean flags start as false and userTags
 * starts as an empty string, while registered and every other field start as null. All four check
 * methods read only roleStage. A null stage counts as neither finished nor registered, yet it
 * still asks for the confirm guide.
 */
package com.talvario.android.contribution.user.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class ContributionUserProInfo implements IMTOPDataObject, Serializable {
    public Integer alipayState;

    public Map<String, String> guideStage;

    public String remark;

    public Boolean registered;

    public List<String> roleList;

    public Integer status;

    public Boolean mainAccount = false;

    public String platform;

    public String enterType;

    public String preRoleType;

    public String oldRoleType;

    public Integer alimamaStage;

    public Boolean isShowRegistered = false;

    public Boolean isMainAccountEnter = false;

    public Boolean isAccountHasGroup = false;

    // Is role change
    public Boolean isRoleChange = false;

    // Is dealer role
    public Boolean isDealer = false;

    // Is light store
    public Boolean isLightShop = false;

    public String userTags = "";
    public Boolean isAutoEnter = false;
    public Boolean isHSDesigner = false;
    /**
     * Nested group lookup; GroupInfo and GroupOwner below are plain holders with no logic.
     */
    public GroupInfo groupGetResult;
    public String avatarUrl;
    public String dimensionUrl;
    public String roleStage;

    /**
     * True only when roleStage is exactly confirmFinished. A switch on a null String throws
     * NullPointerException, which is why the null check has to come first.
     */
    public boolean isAuthFinished() {
        if (roleStage == null) {
            return false;
        }
        switch (roleStage) {
            case "confirmFinished":
                return true;
            default:
                return false;
        }
    }

    /**
     * True for confirmFinished, confirmSubmitted, basicFinished or reject, so a rejected stage
     * still counts as past the basic step. Any other value, or null, gives false.
     */
    public boolean isBasicFinished() {
        if (roleStage == null) {
            return false;
        }
        switch (roleStage) {
            case "confirmFinished":
                return true;
            case "confirmSubmitted":
                return true;
            case "basicFinished":
                return true;
            case "reject":
                return true;
            default:
                return false;
        }
    }

    /**
     * Any non-null stage other than init counts as registered. For example, reject gives true,
     * while null gives false.
     */
    public boolean isUserRegistered() {
        if (roleStage == null) {
            return false;
        }
        return !"init".equals(roleStage);
    }

    /**
     * Has no null guard, unlike the others: a null roleStage gives true, as does every stage but
     * confirmFinished. The result is therefore always the negation of isAuthFinished.
     */
    public boolean needConfirmGuide() {
        return !"confirmFinished".equals(roleStage);
    }

    //group
    public static class GroupInfo implements IMTOPDataObject, Serializable {
        public boolean hasGroup;
        public boolean hasGroupInfo;
        public List<String> groupIdList;
        public List<GroupOwner> groupList;
    }

    public static class GroupOwner implements IMTOPDataObject, Serializable {
        public String domainId;
        public String id;
        public String name;
        public String owner;
        public String status;
        public String parentId;

    }
}
