/*
 * Keeps one process-wide ExhibitionUserInfo and answers questions about the current user from it,
 * giving null, false or Default while nothing is stored. The instance is created on the first
 * getInstance call through the holder class. Callers store data with setExhibitionUserInfo and
 * clear it with reset, and getUserRollType maps the stored role string to a UserRoleType.
 */
package com.talvario.designermine;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.designermine.bean.ExhibitionUserInfo;

public class ExhibitionUserInfoManager {

    public enum UserRoleType {
        Default, Designer, Organization, Seller, Talent;

        /**
         * Exact, case-sensitive match: "org" gives Organization, while null, an empty string or
         * "Designer" in capitals all give Default.
         */
        @NonNull
        public static UserRoleType from(String role) {
            if (TextUtils.equals("designer", role)) {
                return Designer;
            } else if (TextUtils.equals("org", role)) {
                return Organization;
            } else if (TextUtils.equals("seller", role)) {
                return Seller;
            } else if (TextUtils.equals("daren", role)) {
                return Talent;
            }
            return Default;
        }

    }

    public ExhibitionUserInfo exhibitionUserInfo;

    private ExhibitionUserInfoManager() {
    }

    public static class InstanceHolder {
        public static final ExhibitionUserInfoManager INSTANCE = new ExhibitionUserInfoManager();
    }

    public static ExhibitionUserInfoManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void setExhibitionUserInfo(ExhibitionUserInfo exhibitionUserInfo) {
        this.exhibitionUserInfo = exhibitionUserInfo;
    }

    public void reset() {
        this.exhibitionUserInfo = null;
    }

    @Nullable
    public String getAvatar() {
        return exhibitionUserInfo != null ? exhibitionUserInfo.getAvatar() : null;
    }

    @Nullable
    public String getNickName() {
        return exhibitionUserInfo != null ? exhibitionUserInfo.getNick() : null;
    }

    /**
     * True only when info exists and its badge is neither null nor empty; getBadge can still
     * return an empty string.
     */
    public boolean hasBadge() {
        return exhibitionUserInfo != null && !TextUtils.isEmpty(exhibitionUserInfo.getBadge());
    }

    @Nullable
    public String getBadge() {
        return exhibitionUserInfo != null ? exhibitionUserInfo.getBadge() : null;
    }

    @NonNull
    public UserRoleType getUserRollType() {
        return exhibitionUserInfo != null ? UserRoleType.from(exhibitionUserInfo.getRoleType()) : UserRoleType.Default;
    }

}
