/*
 * Rewrites incoming navigation URIs that carry one of three push marker parameters. For each
 * marker, it strips the marker from the URL, checks either the auth state or the cached user info,
 * and may start navigation to the cleaned URL through NavUtils; it then returns false. A URI with
 * a pushId parameter instead records that id as a global tracking property and returns true, as do
 * all other URIs and any exception. The markers are checked in a fixed order, so a URI holding
 * several of them is handled only by the first match.
 */
package com.talvario.android.designer;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.talvario.android.userauth.DesignerUserAuthManager;
import com.talvario.android.userauth.bean.UserProInfoBean;
import com.talvario.android.userauth.provider.UserAuthProvider;
import com.talvario.appinfo.AppGlobals;
import com.talvario.utils.NavUtils;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;

public class PushPreProcessor implements Nav.RedirectNavPreprocessor {

    public static final String PUSH_AUTH_TAG = "push_hasAuth=false";
    public static final String PUSH_ACTIVE_TAG = "push_userActive=false";
    public static final String PUSH_NEWGIFT_TAG = "push_userNewGift=false";
    public static final String PUSH_ID_TAG = "pushId=";

    public static final String SCHEME_HOME = "talvario://talvario.com?targetUrl=talvario://m.talvario.com/index";

    /**
     * Each marker has three regex variants, applied in this order: "?tag&" becomes "?", then a
     * bare "?tag" is removed, then "&tag" is removed. For example, "x?push_hasAuth=false&a=1"
     * becomes "x?a=1".
     */
    public static final String SCHEME_PUSH_AUTH_TAG0 = "\\?" + PUSH_AUTH_TAG + "&";
    public static final String SCHEME_PUSH_AUTH_TAG1 = "\\?" + PUSH_AUTH_TAG;
    public static final String SCHEME_PUSH_AUTH_TAG2 = "&" + PUSH_AUTH_TAG;

    public static final String SCHEME_PUSH_ACTIVE_TAG0 = "\\?" + PUSH_ACTIVE_TAG + "&";
    public static final String SCHEME_PUSH_ACTIVE_TAG1 = "\\?" + PUSH_ACTIVE_TAG;
    public static final String SCHEME_PUSH_ACTIVE_TAG2 = "&" + PUSH_ACTIVE_TAG;

    public static final String SCHEME_PUSH_NEWGIFT_TAG0 = "\\?" + PUSH_NEWGIFT_TAG + "&";
    public static final String SCHEME_PUSH_NEWGIFT_TAG1 = "\\?" + PUSH_NEWGIFT_TAG;
    public static final String SCHEME_PUSH_NEWGIFT_TAG2 = "&" + PUSH_NEWGIFT_TAG;

    public static final String TAG_NEW_GIFT = "fill_newuser_task_award_form";

    @Override
    public boolean a(Nav from, Intent intent) {
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                String urlString = uri.toString();
                if (urlString.contains(PUSH_AUTH_TAG)) {
                    // Running variant 0 first matters: if the bare "?tag" pattern ran first,
                    // "x?tag&a=1" would become "x&a=1" and lose its query separator.
                    urlString = urlString.replaceAll(SCHEME_PUSH_AUTH_TAG0, "\\?");
                    urlString = urlString.replaceAll(SCHEME_PUSH_AUTH_TAG1, "");
                    urlString = urlString.replaceAll(SCHEME_PUSH_AUTH_TAG2, "");
                    // The cleaned URL is launched only while auth is unfinished; otherwise nothing
                    // is launched, but false is still returned.
                    if (!DesignerUserAuthManager.isUserAuthFinished()) {
                        NavUtils.navigate(AppGlobals.getApplication(), urlString);
                    }
                    return false;
                } else if (urlString.contains(PUSH_ACTIVE_TAG)) {
                    urlString = urlString.replaceAll(SCHEME_PUSH_ACTIVE_TAG0, "\\?");
                    urlString = urlString.replaceAll(SCHEME_PUSH_ACTIVE_TAG1, "");
                    urlString = urlString.replaceAll(SCHEME_PUSH_ACTIVE_TAG2, "");
                    UserProInfoBean userProInfoBean = UserAuthProvider.queryUserInfoFromCache();
                    // Navigation happens when there is no cached user info, no grade info, or
                    // minGrade is set.
                    if (userProInfoBean == null || userProInfoBean.userSelectionGradeInfo == null || userProInfoBean.userSelectionGradeInfo.minGrade) {
                        NavUtils.navigate(AppGlobals.getApplication(), urlString);
                    }
                    return false;
                } else if (urlString.contains(PUSH_NEWGIFT_TAG)) {
                    urlString = urlString.replaceAll(SCHEME_PUSH_NEWGIFT_TAG0, "\\?");
                    urlString = urlString.replaceAll(SCHEME_PUSH_NEWGIFT_TAG1, "");
                    urlString = urlString.replaceAll(SCHEME_PUSH_NEWGIFT_TAG2, "");
                    // Navigation needs finished auth and no TAG_NEW_GIFT in the user tags; missing
                    // info or empty tags also navigate.
                    if (DesignerUserAuthManager.isUserAuthFinished()) {
                        UserProInfoBean userProInfoBean = UserAuthProvider.queryUserInfoFromCache();
                        if (userProInfoBean == null || TextUtils.isEmpty(userProInfoBean.userTags) || !userProInfoBean.userTags.contains(TAG_NEW_GIFT)) {
                            NavUtils.navigate(AppGlobals.getApplication(), urlString);
                        }
                    }
                    return false;
                } else if (urlString.contains(PUSH_ID_TAG)) {
                    //埋点：记录pushId
                    UTUtil.setGlobalProperty2("pushId", extractPushId(urlString));
                }
            }
        } catch (Exception e) {

        }
        // Unmatched URIs, a null data URI and any exception swallowed above all reach this line.
        return true;
    }

    @Override
    public boolean beforeNavTo(Intent intent) {
        return false;
    }

    /**
     * Returns the text after the first "pushId=" up to the next "&". For example,
     * "a?pushId=42&b=1" gives "42". It returns null for empty input and "" when the marker is
     * absent or has no value.
     */
    public static String extractPushId(String pageParams) {
        if (TextUtils.isEmpty(pageParams)) {
            return null;
        }
        String[] paramsLeft = pageParams.split(PUSH_ID_TAG);
        // split drops trailing empty strings, so "a?pushId=" yields a single element here.
        if (paramsLeft == null || paramsLeft.length < 2) {
            return "";
        }
        String rightParams = paramsLeft[1];
        if (TextUtils.isEmpty(rightParams)) {
            return "";
        }
        String[] pushIdParams = rightParams.split("&");
        // For "pushId=&", rightParams is "&", and splitting it yields an empty array.
        if (pushIdParams == null || pushIdParams.length <= 0) {
            return "";
        }
        return pushIdParams[0];
    }
}
