/*
 * Displayed like state that LikeStatusManager.doLike flips in place.
 */
package com.taobao.android.community.like.status;

import java.util.HashMap;

/**
 * 点赞状态
 */
public class LikeStatus {

    public int likeCount;

    public boolean isLiked;

    public HashMap<String, String> paramMap;

}
