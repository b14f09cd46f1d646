/*
 * A serializable field-only model of a room, with public fields read and written directly. @Keep
 * stops code shrinking from stripping or renaming the fields, and fastjson maps JSON keys onto
 * them by name.
 */
package com.valrinor.hsdesign.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.valrinor.hsdesignapi.model.Author;

import java.io.Serializable;
import java.util.List;

@Keep
public class RoomBean implements Serializable {
    /**
     * The boxed Long types let these two fields stay null when the source data omits them.
     */
    public Long gmtCreate;
    public Long gmtModified;
    public String id;
    /**
     * On parsing, fastjson fills this field from either a "backgroundImgUrl" key or an "image"
     * key. It is serialized under "backgroundImgUrl".
     */
    @JSONField(name = "backgroundImgUrl", alternateNames = "image")
    public String backgroundImgUrl;
    public String configJson;
    public String roomName;
    public String originSceneJsonUrl;
    public String sceneJsonUrl;
    public String idmapJsonUrl;
    public String colorJsonArrayStr;
    public String collisonMeshUrl;
    public String type;
    public String idmapUrl;
    public String originRenderParamUrl;
    public String occlusionDataUrl;
    public String sceneAnchorCount;
    public String status;
    public boolean isMaterialReplace;
    public List<String> rgbColor;
    public Author author;
    public String giUrl;
    public String clientCoverUrl;
    public boolean includeFreeCamera;
    /**
     * As a primitive int, this field defaults to 0 when not set.
     */
    public int payType;
}
