/*
 * Lists the record scenes, pairing each string key with the fragment class shown for it.
 * FollowTemplateFragmentV2 finishes TEMPLATE_LIST and jumps to SHOW_TEMPLATE.
 */
package com.taobao.taopai.business.fragment.record;

import com.taobao.taopai.business.edit.template.TemplatePoseFragmentGroup;
import com.taobao.taopai.business.fragment.FloatWeexFragmentV2;

public enum SenceType {
    TEMPLATE_LIST("template_list", FollowTemplateFragmentV2.class),
    SHOW_TEMPLATE("show_template", ShowTemplateFragment.class),
    GOODS_WEEX("goods_weex", FloatWeexFragmentV2.class),
    POSE_GROUP("pose_group", TemplatePoseFragmentGroup.class);
    public final String desc;
    /**
     * A raw Class. POSE_GROUP maps to a fragment group rather than a fragment.
     */
    public final Class senceClass;

    SenceType(String desc, Class clazz) {
        this.desc = desc;
        this.senceClass = clazz;
    }
}
