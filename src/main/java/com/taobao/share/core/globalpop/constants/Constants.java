/*
 * Shared constants for the global share pop, kept as static fields. They hold an error message, a
 * display limit, two activity class names, tracking event keys, map keys for detail data and a
 * shared-preferences name and key. Only KEY_SHARE_PAGE_NAME is read by the code shown here.
 */
package com.taobao.share.core.globalpop.constants;

public class Constants {
    public static final String CONSTANT_SYSTEM_ERROR = "系统异常，请稍后再试";

    /**
     * Not final, so any code can reassign it at runtime; the value of 72 is not derived anywhere
     * here.
     */
    public static int DEFAULT_DISPLAY_LIMIT = 72;

    /**
     * Like DETAIL_ACTIVITY_CLASS below, this is public and non-final, so its value can be changed
     * at runtime.
     */
    public static String DETAIL_WRAPPER_ACTIVITY_CLASS = "com.taobao.android.detail.wrapper.activity.DetailActivity";

    public static String DETAIL_ACTIVITY_CLASS = "com.taobao.tao.detail.activity.DetailActivity";

    public static final String KEY_CHATBUBBLE_FRIEND_CLICK = "Page_Relation_Share_FollowBack_ChatBubble-Friend-Click";
    public static final String KEY_CHATBUBBLE_FRIEND_SHOW = "Page_Relation_Share_FollowBack_ChatBubble-Friend-Show";
    public static final String KEY_CHATBUBBLE_NOTFRIEND_CLICK = "Page_Relation_Share_FollowBack_ChatBubble-NotFriend-Click";
    public static final String KEY_CHATBUBBLE_NOTFRIEND_SHOW = "Page_Relation_Share_FollowBack_ChatBubble-NotFriend-Show";
    public static final String KEY_CVS_PARAM = "familyDetailUrl";
    public static final String KEY_DETAIL_ITEMID = "itemid";
    public static final String KEY_DETAIL_PIC = "pic";
    public static final String KEY_DETAIL_PRICE = "price";
    public static final String KEY_DETAIL_SHOP = "shop";
    public static final String KEY_DETAIL_TITLE = "title";
    public static final String KEY_DETAIL_URL = "url";
    /**
     * Passed as the page argument to TBS.Ext.commitEvent by SharePopContainerFactory and
     * SharePopHelper.
     */
    public static final String KEY_SHARE_PAGE_NAME = "Page_Share";
    public static final String KEY_TIP_VIEW = "tipView";
    /**
     * The literal contains a full-width colon; it must match exactly wherever this key is written
     * or read.
     */
    public static final String SP_KEY_AFFECTION_DETAIL = "key：detail_data_for_global_bubble";
    public static final String SP_NAME_AFFECTION_DETAIL = "TB_Detail";
}
