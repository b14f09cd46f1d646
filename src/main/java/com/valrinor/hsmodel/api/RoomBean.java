/*
 * Holds fastjson-mapped data about a room material; fields are public and filled by name, and any
 * value absent from the JSON stays null, false or 0.
 */
package com.valrinor.hsmodel.api;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * Keep stops shrinking from renaming the fields, and JSON mapping by name depends on those names.
 */
@Keep
public class RoomBean implements Serializable {
    // 素材id
    public String id;
    // 类型
    public String type;
    // 作者信息
    public AuthorInfo author;
    // 素材状态
    public String status;

    public boolean includeFreeCamera;

    public String giUrl;

    public String sceneAnchorCount;

    public String originRenderParamUrl;

    public String idmapJsonUrl;

    public String originSceneJsonUrl;

    public String configJson;

    public boolean isMaterialReplace; //编辑模式

    public int payType;

    public String roomName;

    public String colorJsonArrayStr; //颜色列表

    /**
     * Filled from either the backgroundImgUrl key or the image key in the JSON.
     */
    @JSONField(name = "backgroundImgUrl", alternateNames = {"image"})
    public String backgroundImgUrl;

    /**
     * Boxed Long, so a missing timestamp stays null rather than becoming 0.
     */
    public Long gmtModified;

    public Long gmtCreate;

    public List<String> rgbColor;
    // 场景JSON
    public String sceneJsonUrl;
    // 碰撞mesh
    public String collisonMeshUrl;
    // 白模mesh
    public String occlusionDataUrl;

    // 客户端封面
    public String clientCoverUrl;
    // 房间id和位置信息的映射表
    public String idmapUrl;

}
