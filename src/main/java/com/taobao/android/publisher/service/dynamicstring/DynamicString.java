/*
 * Supplies UI text that can be overridden through OrangeConfig, falling back to built-in defaults.
 * Each KEY_ constant names a string and its DEFAULT_ constant is the local text; STR_MAP pairs
 * them once at class load. getString asks OrangeConfig for the key in the OARNGE_NS namespace and
 * passes the mapped default as the fallback. Adding a string needs a key, a default and a put into
 * STR_MAP, or else getString passes a null fallback.
 */
package com.taobao.android.publisher.service.dynamicstring;

import com.taobao.orange.OrangeConfig;

import java.util.HashMap;

public class DynamicString {

    /**
     * The value is the config namespace actually queried; changing it points every lookup at a
     * different namespace, while renaming the constant changes nothing remote.
     */
    public static final String OARNGE_NS = "ihome_publisher_dynamicstr";

    /**
     * Key values are the names looked up in the config, so they must match the entries set in that
     * namespace.
     */
    public static final String KEY_PICK_EMPTY_PHOTO = "pick_empty_photo";
    public static final String KEY_EDIT_TAG_TIP = "edit_tag_tip";
    public static final String KEY_EDIT_PREV_TAG_TIP = "edit_prev_tag_tip";
    public static final String KEY_POST_TIME = "post_time";
    public static final String KEY_POST_SPACE = "post_space";
    public static final String KEY_POST_EMOTION = "post_emotion";
    public static final String KEY_POST_ADDTAG = "post_addtag";
    public static final String KEY_POST_EDIT_HINT = "post_edit_hint";
    public static final String KEY_POST_SAVE = "post_save";
    public static final String KEY_POST_PUBLISH = "post_publish";
    public static final String KEY_POST_CIRCLE = "post_circle";

    public static final String KEY_POST_SPACE_TITLE = "post_space_title";
    public static final String KEY_POST_SPACE_DESC = "post_space_desc";

    public static final String KEY_POST_EMOTION_TITLE = "post_emotion_title";
    public static final String KEY_POST_EMOTION_DESC = "post_emotion_desc";

    public static final String KEY_POST_EMPTY_EMOTION = "post_empty_emotion";
    public static final String KEY_POST_EMPTY_SPACE = "post_empty_space";

    public static final String KEY_PICK_EMPTY_AVATAR = "pick_empty_avatar";

    /**
     * This default contains a newline, so it is two lines of text.
     */
    public static final String DEFAULT_PICK_EMPTY_PHOTO = "选择或拍摄照片\n记录你和家的故事";
    public static final String DEFAULT_EDIT_TAG_TIP = "点击图片添加标签";
    public static final String DEFAULT_EDIT_PREV_TAG_TIP = "添加标签";
    public static final String DEFAULT_POST_TIME = "时间";
    public static final String DEFAULT_POST_SPACE = "空间";
    public static final String DEFAULT_POST_EMOTION = "心情";
    public static final String DEFAULT_POST_ADDTAG = "标签";
    public static final String DEFAULT_POST_EDIT_HINT = "说说家的故事";
    public static final String DEFAULT_POST_SAVE = "存草稿";
    public static final String DEFAULT_POST_PUBLISH = "发布";
    public static final String DEFAULT_POST_CIRCLE = "话题";

    public static final String DEFAULT_POST_SPACE_TITLE = "选择空间";
    public static final String DEFAULT_POST_SPACE_DESC = "这个故事发生在哪个角落呢…";

    public static final String DEFAULT_POST_EMOTION_TITLE = "选择心情";
    public static final String DEFAULT_POST_EMOTION_DESC = "唯有家包容我所有的喜怒哀乐";

    public static final String DEFAULT_POST_EMPTY_EMOTION = "无";
    public static final String DEFAULT_POST_EMPTY_SPACE = "无";
    public static final String DEFAULT_PICK_EMPTY_AVATAR = "请选择头像照片";


    /**
     * Double-brace initialization makes an anonymous HashMap subclass that is filled when the
     * class loads; the field is public, static and not final, so code elsewhere can change or
     * replace the defaults getString falls back to.
     */
    public static HashMap<String, String> STR_MAP = new HashMap<String, String>() {
        {
            put(KEY_PICK_EMPTY_PHOTO, DEFAULT_PICK_EMPTY_PHOTO);
            put(KEY_EDIT_TAG_TIP, DEFAULT_EDIT_TAG_TIP);
            put(KEY_EDIT_PREV_TAG_TIP, DEFAULT_EDIT_PREV_TAG_TIP);
            put(KEY_POST_TIME, DEFAULT_POST_TIME);
            put(KEY_POST_SPACE, DEFAULT_POST_SPACE);
            put(KEY_POST_EMOTION, DEFAULT_POST_EMOTION);
            put(KEY_POST_ADDTAG, DEFAULT_POST_ADDTAG);
            put(KEY_POST_EDIT_HINT, DEFAULT_POST_EDIT_HINT);

            put(KEY_POST_SAVE, DEFAULT_POST_SAVE);
            put(KEY_POST_PUBLISH, DEFAULT_POST_PUBLISH);
            put(KEY_POST_CIRCLE, DEFAULT_POST_CIRCLE);

            put(KEY_POST_SPACE_TITLE, DEFAULT_POST_SPACE_TITLE);
            put(KEY_POST_SPACE_DESC, DEFAULT_POST_SPACE_DESC);

            put(KEY_POST_EMOTION_TITLE, DEFAULT_POST_EMOTION_TITLE);
            put(KEY_POST_EMOTION_DESC, DEFAULT_POST_EMOTION_DESC);

            put(KEY_POST_EMPTY_EMOTION, DEFAULT_POST_EMPTY_EMOTION);
            put(KEY_POST_EMPTY_SPACE, DEFAULT_POST_EMPTY_SPACE);

            put(KEY_PICK_EMPTY_AVATAR, DEFAULT_PICK_EMPTY_AVATAR);
        }
    };
    public static final String getString(String key) {
        // OrangeConfig.getInstance() is called on every lookup with no caching here; for a key
        // absent from STR_MAP the fallback passed is null.
        return OrangeConfig.getInstance().getConfig(OARNGE_NS, key, STR_MAP.get(key));
    }

}
