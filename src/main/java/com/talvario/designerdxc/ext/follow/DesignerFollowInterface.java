/*
 * Contract for a follow control: status from JSON, a follow id, and changeFollow.
 */
package com.talvario.designerdxc.ext.follow;

import com.alibaba.fastjson.JSONObject;

public interface DesignerFollowInterface {

    void setFollowStatus(JSONObject jsonObject);

    void setFollowKey(String followId);

    void changeFollow();
}
