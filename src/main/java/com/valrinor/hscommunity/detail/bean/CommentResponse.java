package com.valrinor.hscommunity.detail.bean;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a design's comments; paging carries "hasMore".
 */
@Keep
public class CommentResponse implements Serializable {

    public List<DesignCommentInfo> data;

    public JSONObject paging;
}
