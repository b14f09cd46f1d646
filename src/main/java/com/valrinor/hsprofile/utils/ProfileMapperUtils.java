/*
 * Converts a ProfileBean into a UserProfileModel and turns a model's gender into a localized
 * label. map replaces null id, name, avatar and description strings with empty strings, maps
 * gender text case-insensitively to Female, Male or Unspecified, and defaults a null firstTabType
 * to 0. getGenderName turns the enum back into a string resource and treats a null model as
 * Unspecified.
 */
package com.valrinor.hsprofile.utils;

import com.valrinor.hsprofile.model.ProfileBean;
import com.valrinor.hsprofileapi.model.UserGender;
import com.valrinor.hsprofileapi.model.UserProfileModel;
import com.talvario.appinfo.AppGlobals;
import com.taobao.hsresource.R;

/**
 * Desc: Mapper Utils to map ProfileBean to UserProfileModel
 */
public class ProfileMapperUtils {

    /**
     * @param bean
     * Map profile bean to current user model.
     */
    public static UserProfileModel map(ProfileBean bean) {
        UserGender userGender;
        // Putting the constant first means a null gender falls through to Unspecified instead of
        // throwing. "FEMALE" and "Female" both map to Female, while any other text, such as
        // "other", maps to Unspecified.
        if ("female".equalsIgnoreCase(bean.getGender())) {
            userGender = UserGender.Female;
        } else if ("male".equalsIgnoreCase(bean.getGender())) {
            userGender = UserGender.Male;
        } else {
            userGender = UserGender.Unspecified;
        }
        // Arguments are positional, so their order must match the UserProfileModel constructor
        // exactly. One slot is filled with the literal 0 rather than a bean field.
        return new UserProfileModel(
                bean.getId() != null ? bean.getId() : "",
                bean.getValrinorId() != null ? bean.getValrinorId() : "",
                bean.getFirstName() != null ? bean.getFirstName() : "",
                bean.getLastName() != null ? bean.getLastName() : "",
                bean.getAvatar() != null ? bean.getAvatar() : "",
                userGender,
                bean.isHero(),
                bean.getDescription() != null ? bean.getDescription() : "",
                bean.getFollowingCount(),
                bean.getFollowersCount(),
                bean.getLikes(),
                bean.getDesignCount(),
                bean.isFollowing(),
                0,
                bean.isStylerMemberShip(),
                bean.getStylerMemberEndTime(),
                bean.isSubscriptionMember(),
                bean.getFixMonthDurationDay(),
                bean.getCreated(),
                bean.getMemberType(),
                bean.purposes,
                bean.totalScores,
                bean.firstTabType == null ? 0 : bean.firstTabType, //firstTabType：为空默认为0
                bean.getShareUrl()//shareUrl
        );
    }

    public static String getGenderName(UserProfileModel userProfileModel) {
        if (userProfileModel == null) {
            return AppGlobals.getApplication().getString(R.string.profile_edit_gender_name_unspecified);
        }
        switch (userProfileModel.getGender()) {
            case Female:
                return AppGlobals.getApplication().getString(R.string.profile_edit_gender_name_female);
            case Male:
                return AppGlobals.getApplication().getString(R.string.profile_edit_gender_name_male);
            case Unspecified:
            // The default branch also catches any gender constant not listed here and shows it as
            // unspecified.
            default:
                return AppGlobals.getApplication().getString(R.string.profile_edit_gender_name_unspecified);
        }
    }
}
