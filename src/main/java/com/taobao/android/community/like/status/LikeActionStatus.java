/*
 * Per-resource like state: local intent, last server value and in-flight flag.
 */
package com.taobao.android.community.like.status;

import java.util.HashMap;

/**
 * 点赞动作状态
 */
public class LikeActionStatus {

    public boolean localIsLike;

    //真实远端数据状态
    public boolean netIsLike;

    public HashMap<String, String> paramMap;

    public boolean isRequesting;

    public String uniqueId;

}
