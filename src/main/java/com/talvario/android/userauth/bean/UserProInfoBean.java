/*
 * Serializable profile of a user as read by the auth flow: account type and state codes, role
 * data, display fields, group result and grade details. Almost every member is bare public data.
 * The boxed Boolean flags start at false and userTags at an empty string rather than null.
 * getRoleName is the only computed member.
 */
package com.talvario.android.userauth.bean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UserProInfoBean implements IMTOPDataObject, Serializable {

    public String oldRoleType;
    public String platform;
    //     * 主账号类型
    public Integer alipayUserType;
    //     * 商家入驻状态;
    public Integer status;
    //     * 角色类型
    public String preRoleType;
    //     * 是否确认过角色
    public boolean confirmed;
    //     * 用户id
    public String userId;
    //     * 用户角色
    public List<String> roleList;
    //     * 用户备注名
    public String nickName;
    //     * 用户备注
    public String remark;
    //     * 角色进驻阶段
    public String roleStage;

    public String avatarUrl;
    public Map<String, String> guideStage;


    public Integer alipayState;


    public GroupInfo groupGetResult;
    //  * 状态信息
    public Integer alimamaStage;

    //  * 达人加群维度配置地址
    public String dimensionUrl;
    //  * 是否跟踪设计运营
    public Boolean registered;

    //     * 进入类型
    public String enterType;
    //  * 主账号标识
    public Boolean mainAccount = false;
    public Boolean isShowRegistered = false;
    //  * 主账号是否进入
    public Boolean isMainAccountEnter = false;
    //  * 账号是否有群
    public Boolean isAccountHasGroup = false;
    //  * 角色是否发生过变更
    public Boolean isRoleChange = false;
    //  * 是否是代销家居设计师
    public Boolean isDealer = false;
    //  * 是否是轻店家居设计师
    public Boolean isLightShop = false;
    //  * 账号类型
    public String userTags = "";
    //  * 达人升级信息
    public UserSelectionGradeInfo userSelectionGradeInfo;
    //是否是自动入驻
    public Boolean isAutoEnter = false;

    public  String mainUserTags;

    public  Boolean isHSDesigner = false;

    /**
     * Maps the first entry of roleList to a display label: "seller" gives the merchant label,
     * "org" the design-agency label, and any other role or an empty list gives an empty string.
     * roleList must be set before calling, since size() is called on it directly.
     */
    public String getRoleName() {
        if (roleList.size() > 0) {
            // Only the first role counts; for example ["org", "seller"] yields the design-agency
            // label.
            String role = roleList.get(0);
            switch (role) {
                case "seller":
                    return"商家";
                case "org":
                    return"设计机构";
                default:
                    return "";
            }
        }
        return "";
    }

    /**
     * Grade details of a user; gradeLevel, growth and currentCommissionRate are primitive ints, so
     * they read 0 when never set, and the boolean flags read false.
     */
    public static class UserSelectionGradeInfo implements Serializable {

        public String userId;
        // 等级

        public int gradeLevel;
        // 成长值

        public int growth;
        // 等级描述

        public String gradeDesc;
        // 推广能力佣金率

        public int currentCommissionRate;
        // 推广能力描述

        public String currentCommissionRateDesc;
        // 是否处于保护期

        public boolean inProtection;
        // 是否满级

        public boolean maxGrade;
        // 是否是最低级

        public boolean minGrade;
        // 是否可以保级

        public boolean keepGrade;
        // 保护期描述

        public String countDownDays;
    }

    /**
     * Result of a group-join step: groupIdList holds the ids joined this time and groupList the
     * details of each group, plus two boolean flags that default to false.
     */
    public static class GroupInfo implements IMTOPDataObject, Serializable {
        /**
         * 本次用户加入加入群ID
         */
        public List<String> groupIdList;

        /**
         * 加群详情
         */
        public List<GroupOwner> groupList;

        public boolean hasGroup;

        public boolean hasGroupInfo;
    }

    /**
     * One group entry; every field, status included, is a plain string.
     */
    public static class GroupOwner implements IMTOPDataObject, Serializable {
        //        * 群id
        public String id;
        //  * 运营人员id
        public String owner;
        //  * 群名
        public String name;
        //  * 状态
        public String status;
        //  * 用户id
        public String domainId;
        //  * 加群流程id
        public String parentId;
    }

}
